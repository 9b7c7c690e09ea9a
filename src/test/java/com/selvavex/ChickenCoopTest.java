/*
 * Places a chicken coop and checks that its 2 to 4 chickens appear once the player comes close
 * enough. It also checks that the coop's spawned record lives in the level's data storage: the
 * record survives a save and a reload from the same map, and it is lost when the storage is
 * replaced with an empty one.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvavex.entity.ColoredChicken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChickenCoopTest {
    private static final ServerLevel OVERWORLD = TestGame.level(Level.f_46428_);
    /**
     * Kept so that restore can put the level's own storage back after the test swaps in its own.
     */
    private final DimensionDataStorage original = OVERWORLD.m_8895_();

    @AfterEach
    void restore() {
        OVERWORLD.setDataStorage(original);
        TestGame.moveTo(OVERWORLD, 0.5, -60, 0.5);
    }

    static List<ColoredChicken> chickens() {
        return OVERWORLD.m_6443_(ColoredChicken.class, new AABB(10230, -64, -10, 10270, 0, 30), e -> true);
    }

    @Test
    void coopGetsTwoToFourChickensOnItsFloorOnceAlsoAfterSaveAndLoad() {
        Map<String, CompoundTag> saved = new HashMap<>();
        OVERWORLD.setDataStorage(new DimensionDataStorage(saved));
        // Chunk 640 spans x 10240 to 10255 and starts at z 0, so the coop's centre is (10248, 8).
        OVERWORLD.m_215010_().placeStructure(new ResourceLocation("selvavex", "chicken_coop"), new ChunkPos(640, 0));
        // The coop's centre is (10248, 8): 33 blocks off, nothing spawns.
        TestGame.moveTo(OVERWORLD, 10248.5, -60, 41.5);
        TestGame.tick(41);
        assertTrue(chickens().isEmpty());

        // The player is now 31.5 blocks from the centre, so chickens must appear within 40 ticks.
        TestGame.moveTo(OVERWORLD, 10248.5, -60, 39.5);
        TestGame.tickUntil(() -> !chickens().isEmpty(), 40);
        List<ColoredChicken> spawned = chickens();
        assertTrue(spawned.size() >= 2 && spawned.size() <= 4, "spawned " + spawned.size());
        for (ColoredChicken c : spawned) {
            assertEquals(-60, c.m_20186_());
            // Each chicken must stand on the coop's floor, x 10242 to 10254 and z 2 to 14.
            assertTrue(c.m_20185_() >= 10242 && c.m_20185_() < 10255 && c.m_20189_() >= 2 && c.m_20189_() < 15);
            assertEquals(1, c.getChickenColor().getTier());
        }
        // The chickens are removed, and 80 more ticks must bring none back, so the coop spawns
        // only once.
        spawned.forEach(ColoredChicken::m_146870_);
        TestGame.tick(80);
        assertTrue(chickens().isEmpty());

        // The old storage writes to the shared map and a new one loads from it; the coop must
        // still count as done.
        OVERWORLD.m_8895_().m_78151_();
        OVERWORLD.setDataStorage(new DimensionDataStorage(saved));
        TestGame.tick(80);
        assertTrue(chickens().isEmpty());

        // An empty storage has no record of the coop, so chickens spawn again.
        OVERWORLD.setDataStorage(new DimensionDataStorage(new HashMap<>()));
        TestGame.tick(40);
        assertTrue(chickens().size() >= 2);
    }
}
