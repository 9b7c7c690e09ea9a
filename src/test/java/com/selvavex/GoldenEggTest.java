/*
 * Exercises the golden egg path from crafting to the arena and back. It covers the 3x3 recipe, the
 * thrown egg that builds a portal frame, and the feather throne that becomes a portal when fed one
 * of each rare egg. It also covers travel to the arena dimension and back through the return
 * portal, the arena layout and spawn rules, and the chat warning for a winner left behind. The
 * player's persistent data carries the return point between the outbound and return trips.
 * backToOverworld clears that data, discards winners and moves the player home, so each test
 * starts in the overworld.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selvavex.block.GoldenPortalBlock;
import com.selvavex.block.ModBlocks;
import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.FactionChicken;
import com.selvavex.entity.ModEntities;
import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;

import com.mojang.authlib.GameProfile;
import com.selvavex.world.FactionGameData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GoldenEggTest {
    /**
     * Both levels come from TestGame and last across all tests; ARENA is the dimension named by
     * GoldenPortalBlock.GOLDEN_EGG_DIM.
     */
    private static final ServerLevel OVERWORLD = TestGame.level(Level.f_46428_);
    private static final ServerLevel ARENA = TestGame.level(GoldenPortalBlock.GOLDEN_EGG_DIM);

    @AfterEach
    void backToOverworld() {
        ServerPlayer player = TestGame.player();
        player.m_8127_();
        // Clearing every persistent key drops the saved return dimension and coordinates, so a
        // return portal in a later test finds no data unless that test writes it.
        player.getPersistentData().m_128431_().clear();
        TestGame.discardWinners();
        TestGame.moveTo(OVERWORLD, 0.5, -60, 0.5);
    }

    /**
     * Places the four portal blocks as a 2 by 2 square at height y. i = 0, 1, 2, 3 go to (x, z),
     * (x+1, z), (x, z+1), (x+1, z+1), and each takes the quadrant at the same index in
     * Quadrant.values().
     */
    static void setPortal(ServerLevel level, int x, int y, int z) {
        GoldenPortalBlock.Quadrant[] quadrants = GoldenPortalBlock.Quadrant.values();
        for (int i = 0; i < 4; i++)
            level.m_7731_(new BlockPos(x + i % 2, y, z + i / 2), ModBlocks.GOLDEN_PORTAL.get().m_49966_().m_61124_(GoldenPortalBlock.QUADRANT, quadrants[i]), 3);
    }

    /**
     * Builds a Light winner owned by the player, at the player's current y so it stands on the
     * same floor.
     */
    static FactionChicken winnerFor(ServerPlayer player, ServerLevel level, double x, double z) {
        FactionChicken chicken = ModEntities.FACTION_CHICKEN.get().m_20615_(level);
        chicken.setFaction(FactionChicken.Faction.LIGHT);
        chicken.initAsMountFor(player.m_20148_());
        chicken.m_7678_(x, player.m_20186_(), z, 0, 0);
        level.m_7967_(chicken);
        return chicken;
    }

    @Test
    void goldenEggRecipeNeedsTheFullGrid() {
        // Eggs go in the middle column, positions 1, 4 and 7 (i % 3 == 1), holding silver, ruby
        // and platinum from top to bottom. The six other cells get feathers of
        // ChickenColor.values()[8 + i % 6], so positions 0, 2, 3, 5, 6 and 8 use indices 8, 10,
        // 11, 13, 8 and 10.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        ChickenColor[] eggs = { ChickenColor.SILVER, ChickenColor.RUBY, ChickenColor.PLATINUM };
        for (int i = 0; i < 9; i++)
            grid.m_6836_(i, i % 3 == 1 ? ColoredEgg.create(eggs[i / 3]) : ColoredFeather.create(ChickenColor.values()[8 + i % 6]));
        // A null crafting menu is enough for matching, and the result must be a golden egg.
        var recipe = TestGame.server().m_129894_().getCraftingRecipeFor(grid, OVERWORLD);
        assertTrue(recipe.isPresent());
        assertTrue(recipe.get().m_5874_(grid, null).m_150930_(ModItems.GOLDEN_EGG.get()));
        // A red feather in the first cell breaks the match.
        grid.m_6836_(0, ColoredFeather.create(ChickenColor.RED));
        assertFalse(TestGame.server().m_129894_().getCraftingRecipeFor(grid, OVERWORLD).isPresent());
        // With a pink feather there and a second silver egg in the centre in place of ruby, the
        // grid is still refused.
        grid.m_6836_(0, ColoredFeather.create(ChickenColor.PINK));
        grid.m_6836_(4, ColoredEgg.create(ChickenColor.SILVER));
        assertFalse(TestGame.server().m_129894_().getCraftingRecipeFor(grid, OVERWORLD).isPresent());
        // The first four cells copied into a 2 by 2 grid never match, because the recipe needs all
        // nine.
        TransientCraftingContainer small = new TransientCraftingContainer(null, 2, 2);
        for (int i = 0; i < 4; i++) small.m_6836_(i, grid.m_8020_(i));
        assertFalse(TestGame.server().m_129894_().getCraftingRecipeFor(small, OVERWORLD).isPresent());
    }

    @Test
    void thrownGoldenEggBuildsTheFrameAroundTheCellAboveTheStruckBlockKeepingOccupiedCells() {
        // The player looks straight down (pitch 90) from x 7000.5, z 0.5, so the egg thrown
        // through m_7203_ strikes the block at y -61, and the frame is built at y -60. Stone at
        // the corner (6999, -60, -1) is set first to check that occupied cells are kept.
        ServerPlayer player = TestGame.moveTo(OVERWORLD, 7000.5, -60, 0.5);
        player.m_146926_(90);
        OVERWORLD.m_7731_(new BlockPos(6999, -60, -1), Blocks.STONE.m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GOLDEN_EGG.get()));
        player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(OVERWORLD, player, InteractionHand.MAIN_HAND);
        TestGame.tick(3);
        // Throwing used up the held egg.
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertSame(Blocks.STONE, OVERWORLD.m_8055_(new BlockPos(6999, -60, -1)).m_60734_());
        GoldenPortalBlock.Quadrant[] quadrants = GoldenPortalBlock.Quadrant.values();
        // Checks the 4 by 4 square from x 6999 to 7002 and z -1 to 2, skipping the stone corner.
        // The inner 2 by 2 at x 7000 to 7001, z 0 to 1 is portal with quadrant index dx + 2 * dz,
        // the same order setPortal uses. The other eleven rim cells are egg white.
        for (int dx = -1; dx <= 2; dx++) for (int dz = -1; dz <= 2; dz++) {
            if (dx == -1 && dz == -1) continue;
            BlockState state = OVERWORLD.m_8055_(new BlockPos(7000 + dx, -60, dz));
            boolean yolk = dx >= 0 && dx <= 1 && dz >= 0 && dz <= 1;
            assertSame(yolk ? ModBlocks.GOLDEN_PORTAL.get() : ModBlocks.EGG_WHITE.get(), state.m_60734_());
            if (yolk) assertEquals(quadrants[dx + 2 * dz], state.m_61143_(GoldenPortalBlock.QUADRANT));
        }
    }

    /**
     * Drops count eggs of one color as a single item entity at y -60.
     */
    static ItemEntity dropEgg(ChickenColor color, int count, double x, double z) {
        ItemStack stack = ColoredEgg.create(color);
        stack.m_41764_(count);
        ItemEntity item = new ItemEntity(OVERWORLD, x, -60, z, stack);
        OVERWORLD.m_7967_(item);
        return item;
    }

    @Test
    void featherThroneTakesOneOfEachRareEggAndBecomesAPortal() {
        // Two thrones stand 100 blocks apart. throne gets silver, three ruby and platinum on the
        // cells around it; lonely gets only silver and ruby.
        BlockPos throne = new BlockPos(7100, -60, 0), lonely = new BlockPos(7200, -60, 0);
        OVERWORLD.m_7731_(throne, ModBlocks.FEATHER_THRONE.get().m_49966_(), 3);
        OVERWORLD.m_7731_(lonely, ModBlocks.FEATHER_THRONE.get().m_49966_(), 3);
        ItemEntity silver = dropEgg(ChickenColor.SILVER, 1, 7101.5, 1.5);
        ItemEntity ruby = dropEgg(ChickenColor.RUBY, 3, 7099.5, 0.5);
        ItemEntity platinum = dropEgg(ChickenColor.PLATINUM, 1, 7100.5, -0.5);
        ItemEntity partial = dropEgg(ChickenColor.SILVER, 1, 7200.5, 1.5);
        dropEgg(ChickenColor.RUBY, 1, 7200.5, -0.5);
        // After 21 ticks the complete throne is a portal and has taken exactly one egg of each
        // color: the silver and platinum items are gone and the ruby stack drops from 3 to 2.
        TestGame.tick(21);
        assertSame(ModBlocks.GOLDEN_PORTAL.get(), OVERWORLD.m_8055_(throne).m_60734_());
        assertTrue(silver.m_213877_() && platinum.m_213877_());
        assertEquals(2, ruby.m_32055_().m_41613_());
        // The throne missing platinum stays a throne, and its silver egg stays on the ground.
        assertSame(ModBlocks.FEATHER_THRONE.get(), OVERWORLD.m_8055_(lonely).m_60734_());
        assertFalse(partial.m_213877_());
    }

    @Test
    void portalsCarryThePlayerAndMountThereAndBackBesideTheSavedPortal() {
        // The player rides a Light winner on the portal square at (8000, -60, 0).
        ServerPlayer player = TestGame.moveTo(OVERWORLD, 8000.5, -60, 0.5);
        setPortal(OVERWORLD, 8000, -60, 0);
        FactionChicken mount = winnerFor(player, OVERWORLD, 8000.5, 0.5);
        player.m_7998_(mount, true);
        // Forty ticks on the portal give the player the MobEffects.f_19597_ effect but no travel
        // yet.
        TestGame.tick(40);
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertSame(OVERWORLD, player.m_9236_());
        // f_20899_ is held for one tick, and omg_suck_count then reads 0. Reaching the arena takes
        // a tickUntil value of at least 80.
        player.f_20899_ = true;
        TestGame.tick(1);
        player.f_20899_ = false;
        assertEquals(0, player.getPersistentData().m_128451_("omg_suck_count"));
        assertTrue(TestGame.tickUntil(() -> player.m_9236_() == ARENA, 300) >= 80);
        TestGame.tick(1);
        // One tick after arrival, persistent data records the dimension to return to and the
        // portal's x.
        CompoundTag data = player.getPersistentData();
        assertEquals("minecraft:overworld", data.m_128461_("omg_return_dim"));
        assertEquals(8000, data.m_128451_("omg_portal_x"));
        // The mount came along: the player still rides it, now in the arena, at z 38.5.
        FactionChicken carried = (FactionChicken) player.m_20202_();
        assertSame(ARENA, carried.m_9236_());
        assertEquals(38.5, carried.m_20189_());

        // Return trip: the player gets off and stands in the return portal at (0, 7, 36). After a
        // tickUntil value of at least 120 it is back in the overworld at (8000.5, -59, -0.5). That
        // spot is one block above the portal's floor and one block outside its z range of 0 to 1.
        player.m_8127_();
        TestGame.moveTo(ARENA, 0.5, 7, 36.5);
        assertTrue(TestGame.tickUntil(() -> player.m_9236_() == OVERWORLD, 150) >= 120);
        assertEquals(8000.5, player.m_20185_());
        assertEquals(-59, player.m_20186_());
        assertEquals(-0.5, player.m_20189_());
    }

    @Test
    void returnPortalUsesTheSavedPositionWithoutAPortalAndDoesNothingWithoutReturnData() {
        // Standing 85 ticks in the return portal with no saved data leaves the player in the
        // arena.
        ServerPlayer player = TestGame.moveTo(ARENA, 1.5, 7, 36.5);
        TestGame.tick(85);
        assertSame(ARENA, player.m_9236_());
        CompoundTag data = player.getPersistentData();
        // Only the dimension and the omg_return_x, y and z keys are written, with no portal at the
        // saved point; the return then lands at that x and z.
        data.m_128359_("omg_return_dim", "minecraft:overworld");
        data.m_128347_("omg_return_x", 8100.5);
        data.m_128347_("omg_return_y", -60);
        data.m_128347_("omg_return_z", 3.5);
        TestGame.moveTo(ARENA, 1.5, 7, 36.5);
        TestGame.tickUntil(() -> player.m_9236_() == OVERWORLD, 150);
        assertEquals(8100.5, player.m_20185_());
        assertEquals(3.5, player.m_20189_());
    }

    @Test
    void arenaHasItsFloorExitPortalChickenPairAndBoundaryAndRefusesOtherSpawns() {
        // A second player joins straight into the arena through the player list. One tick later it
        // owns a chicken pair, and the floor, exit portal and boundary below can be checked.
        ServerPlayer guest = new ServerPlayer(TestGame.server(), ARENA, new GameProfile(UUID.randomUUID(), "Guest"));
        guest.m_7678_(0.5, 8, 0.5, 0, 0);
        TestGame.server().m_6846_().placeNewPlayer(guest, ARENA);
        TestGame.tick(1);
        // Egg white stands at (43, 7, -43), while (44, 7, 0) and (0, 6, 0) are air. The return
        // portal is at (0, 7, 36), with egg white beside it at (-1, 7, 35).
        assertSame(ModBlocks.EGG_WHITE.get(), ARENA.m_8055_(new BlockPos(43, 7, -43)).m_60734_());
        assertTrue(ARENA.m_8055_(new BlockPos(44, 7, 0)).m_60795_() && ARENA.m_8055_(new BlockPos(0, 6, 0)).m_60795_());
        assertSame(ModBlocks.RETURN_PORTAL.get(), ARENA.m_8055_(new BlockPos(0, 7, 36)).m_60734_());
        assertSame(ModBlocks.EGG_WHITE.get(), ARENA.m_8055_(new BlockPos(-1, 7, 35)).m_60734_());
        List<FactionChicken> pair = ARENA.m_6443_(FactionChicken.class, new AABB(-200, 0, -200, 200, 20, 200), c -> guest.m_20148_().equals(c.getOwnerUUID()));
        // Each player's pair is offset 5 blocks in x per slot: Light at -25.5 + 5 * slot, Dark at
        // 25.5 + 5 * slot, both at y 8 and z 0.5. For example, slot 2 gives -15.5 and 35.5.
        int slot = FactionGameData.get(ARENA).getOrAssignSlot(guest.m_20148_());
        assertEquals(2, pair.size());
        for (FactionChicken chicken : pair) {
            double x = (chicken.getFaction() == FactionChicken.Faction.LIGHT ? -25.5 : 25.5) + 5 * slot;
            assertEquals(x + ",8.0,0.5", chicken.m_20185_() + "," + chicken.m_20186_() + "," + chicken.m_20189_());
        }
        // One more tick must not add a second pair.
        TestGame.tick(1);
        assertEquals(2, ARENA.m_6443_(FactionChicken.class, new AABB(-200, 0, -200, 200, 20, 200), c -> guest.m_20148_().equals(c.getOwnerUUID())).size());
        // Moving the guest out to (50, 8, 0) gets it put back at z 38.5 on the next tick.
        guest.m_7678_(50, 8, 0, 0, 0);
        TestGame.tick(1);
        assertEquals(38.5, guest.m_20189_());
        // Spawn finalization is cancelled for a colored chicken in the arena, but not for the
        // guest's faction chicken there, nor for a colored chicken in the overworld.
        var spawn = MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(ModEntities.COLORED_CHICKEN.get().m_20615_(ARENA), ARENA));
        assertTrue(spawn.isSpawnCancelled());
        assertFalse(MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(pair.get(0), ARENA)).isSpawnCancelled());
        assertFalse(MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(ModEntities.COLORED_CHICKEN.get().m_20615_(OVERWORLD), OVERWORLD)).isSpawnCancelled());
    }

    @Test
    void abandonedWinnerComplainsUnlessItIsInTheNewLevel() {
        // Twenty-one ticks run before the winner exists, and before is read after it is spawned,
        // so only packets sent from the move onward are counted.
        ServerPlayer player = TestGame.player();
        TestGame.tick(21);
        winnerFor(player, OVERWORLD, 9000.5, 0.5);
        int before = player.f_8906_.sent.size();
        TestGame.moveTo(ARENA, 0.5, 8, 38.5);
        TestGame.tick(21);
        // Exactly one packet follows the move: a system chat line whose text starts with the
        // prefix checked here.
        List<?> said = player.f_8906_.sent.subList(before, player.f_8906_.sent.size());
        assertEquals(1, said.size());
        assertTrue(((ClientboundSystemChatPacket) said.get(0)).content().getString().startsWith("§e[Your Chicken]§r"));
        // Back in the overworld beside the winner, another 21 ticks send nothing, so the total
        // stays at before + 1.
        TestGame.moveTo(OVERWORLD, 9000.5, -60, 0.5);
        TestGame.tick(21);
        assertEquals(before + 1, player.f_8906_.sent.size());
    }
}
