/*
 * Per-player quest lookup whose two methods throw UnsupportedOperationException on every call. Any
 * caller must therefore not reach them, and the private constructor means no instance can be made
 * outside this class.
 */
package com.selvavex.quest;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

// NOTE: Minimal stub. Full quest system not yet implemented.

public class QuestManager {
    private QuestManager() {}

    public static QuestManager get(ServerPlayer player) {
        throw new UnsupportedOperationException("QuestManager not yet implemented");
    }

    public List<Quest> getActiveQuests(UUID playerId) {
        throw new UnsupportedOperationException("QuestManager not yet implemented");
    }
}
