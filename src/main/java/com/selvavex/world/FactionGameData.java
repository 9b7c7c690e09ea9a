/*
 * Keeps persistent, server-wide per-player faction state: who has chickens, whose game is over,
 * and a numbered slot for each player. Every change goes through a mark method or getOrAssignSlot,
 * which calls m_77762_ so the change is saved. load and m_7176_ mirror each other, using the keys
 * players_with_chickens, players_game_over, player_slots and next_slot.
 */
package com.selvavex.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class FactionGameData extends SavedData {

    private static final String DATA_NAME = "selvavex_faction_game";

    private final Set<UUID> playersWithChickens = new HashSet<>();
    private final Set<UUID> playersGameOver = new HashSet<>();
    private final Map<UUID, Integer> playerSlots = new HashMap<>();
    /**
     * Next slot to hand out; it only increases, so slots are never reused.
     */
    private int nextSlot = 0;

    private static FactionGameData load(CompoundTag tag) {
        FactionGameData d = new FactionGameData();
        // Type 8 is the NBT string tag, matching the StringTag entries written by m_7176_.
        ListTag withChickens = tag.m_128437_("players_with_chickens", 8);
        for (int i = 0; i < withChickens.size(); i++) {
            d.playersWithChickens.add(UUID.fromString(withChickens.m_128778_(i)));
        }
        ListTag gameOver = tag.m_128437_("players_game_over", 8);
        for (int i = 0; i < gameOver.size(); i++) {
            d.playersGameOver.add(UUID.fromString(gameOver.m_128778_(i)));
        }
        // Type 10 is the NBT compound tag; each entry holds a "uuid" string and a "slot" int.
        ListTag slots = tag.m_128437_("player_slots", 10);
        for (int i = 0; i < slots.size(); i++) {
            CompoundTag entry = slots.m_128728_(i);
            d.playerSlots.put(UUID.fromString(entry.m_128461_("uuid")), entry.m_128451_("slot"));
        }
        // next_slot is restored separately rather than worked out from the loaded slots, so it has
        // to be saved with them.
        d.nextSlot = tag.m_128451_("next_slot");
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag withChickens = new ListTag();
        // HashSet order is unspecified, so the list order can differ between saves.
        for (UUID uuid : playersWithChickens) {
            withChickens.add(StringTag.m_129297_(uuid.toString()));
        }
        tag.m_128365_("players_with_chickens", withChickens);

        ListTag gameOver = new ListTag();
        for (UUID uuid : playersGameOver) {
            gameOver.add(StringTag.m_129297_(uuid.toString()));
        }
        tag.m_128365_("players_game_over", gameOver);

        ListTag slots = new ListTag();
        for (Map.Entry<UUID, Integer> entry : playerSlots.entrySet()) {
            CompoundTag e = new CompoundTag();
            e.m_128359_("uuid", entry.getKey().toString());
            e.m_128405_("slot", entry.getValue());
            slots.add(e);
        }
        tag.m_128365_("player_slots", slots);

        tag.m_128405_("next_slot", nextSlot);
        return tag;
    }

    public boolean hasChickens(UUID playerUUID) {
        return playersWithChickens.contains(playerUUID);
    }

    public void markHasChickens(UUID playerUUID) {
        // Adding a UUID that is already present changes nothing, but the data is still marked for
        // saving.
        playersWithChickens.add(playerUUID);
        m_77762_();
    }

    public boolean isGameOver(UUID playerUUID) {
        return playersGameOver.contains(playerUUID);
    }

    public void markGameOver(UUID playerUUID) {
        playersGameOver.add(playerUUID);
        m_77762_();
    }

    /**
     * A player gets a slot once and keeps it; for example, the first new player gets 0 and the
     * next gets 1, and a repeat call for either returns the same number.
     */
    public int getOrAssignSlot(UUID playerUUID) {
        return playerSlots.computeIfAbsent(playerUUID, k -> {
            int slot = nextSlot++;
            // Marking happens only inside the lambda, so only a newly assigned slot is saved.
            m_77762_();
            return slot;
        });
    }

    public static FactionGameData get(ServerLevel level) {
        // Always uses the data storage of m_129783_, so the result is the same for any ServerLevel
        // passed in.
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(FactionGameData::load, FactionGameData::new, DATA_NAME);
    }
}
