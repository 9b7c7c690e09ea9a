/*
 * Placeholder per-player lookup with a private constructor, so no instance is ever made, and get
 * throws UnsupportedOperationException on every call.
 */
package com.selvavex.faction;

import net.minecraft.server.level.ServerPlayer;

public class FactionManager {
    private FactionManager() {}

    /** Not implemented yet; always throws. */
    public static FactionManager get(ServerPlayer player) {
        throw new UnsupportedOperationException("FactionManager not yet implemented");
    }
}
