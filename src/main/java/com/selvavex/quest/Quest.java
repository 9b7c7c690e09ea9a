/*
 * Base class for a quest with a fixed id and a completion flag; subclasses supply its text,
 * faction, event handling, rewards and NBT save and load. The flag starts false, and nothing in
 * this class sets it, so only a subclass can mark a quest done.
 */
package com.selvavex.quest;

import com.selvavex.faction.ChickenFaction;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public abstract class Quest {
    protected final String id;
    protected boolean completed = false;

    protected Quest(String id) {
        this.id = id;
    }

    public abstract Component getTitle();
    public abstract Component getDescription();
    public abstract ChickenFaction getFaction();
    public abstract void onEvent(ServerPlayer player, Object event);
    public boolean isCompleted() { return completed; }
    public abstract void grantRewards(ServerPlayer player);
    public abstract CompoundTag save();
    public abstract void load(CompoundTag tag);
}
