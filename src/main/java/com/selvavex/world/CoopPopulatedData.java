/*
 * Keeps one server-wide set of coop positions whose chickens have already been spawned, each
 * stored as the long that m_121878_ packs from the BlockPos. get always goes through
 * m_7654_().m_129783_(), so every ServerLevel passed in resolves to the same instance. The set is
 * read from and written to the "positions" long array.
 */
package com.selvavex.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists which coop structure positions have had their starting chickens spawned.
 * Keyed by the template position of the coop piece.
 */
public class CoopPopulatedData extends SavedData {

    private static final String DATA_NAME = "selvavex_coop_populated";
    private final Set<Long> populated = new HashSet<>();

    private static CoopPopulatedData load(CompoundTag tag) {
        CoopPopulatedData d = new CoopPopulatedData();
        // A missing "positions" entry leaves the set empty, so a new world starts with no coop
        // populated.
        for (long l : tag.m_128467_("positions")) d.populated.add(l);
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128388_("positions",
                populated.stream().mapToLong(Long::longValue).toArray());
        return tag;
    }

    public boolean isPopulated(BlockPos pos) {
        return populated.contains(pos.m_121878_());
    }

    public void markPopulated(BlockPos pos) {
        populated.add(pos.m_121878_());
        // The set changes before m_77762_ is called, so the new entry is included in the next
        // save.
        m_77762_();
    }

    public static CoopPopulatedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(CoopPopulatedData::load, CoopPopulatedData::new, DATA_NAME);
    }
}
