package com.selvavex.registry;

import net.minecraftforge.eventbus.api.IEventBus;

public class ModDimensions {

    /**
     * Private constructor: only the static register hook is used.
     */
    private ModDimensions() {}

    /**
     * No custom dimensions currently defined.
     */
    public static void register(IEventBus modEventBus) {
    }
}
