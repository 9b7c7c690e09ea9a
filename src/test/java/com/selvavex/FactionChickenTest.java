/*
 * Drives faction chickens in a live server level through the shared TestGame helpers. It covers
 * feather delivery and growth, the fifty-feather win, save and reload of the chicken and of
 * FactionGameData, the winner mount's riding, following and portal travel, the dark mount on lava,
 * and mount eggs. Each test builds its chickens with chicken() at its own x range, from 12000 to
 * 12500, so tests do not meet. Results are read through getters, the name tag and the last chat
 * packet. resetPlayer undoes the player state that tests touch, because the player and level are
 * static and shared by every test.
 */
package com.selvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.selvavex.block.GoldenPortalBlock;
import com.selvavex.entity.ChickenColor;
import com.selvavex.entity.FactionChicken;
import com.selvavex.entity.FactionChicken.Faction;
import com.selvavex.entity.ModEntities;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;
import com.selvavex.world.FactionGameData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FactionChickenTest {
    /**
     * Both fields are static, so every test here works in the same level with the same owner id;
     * every chicken built by chicken() is owned by DEV.
     */
    private static final ServerLevel LEVEL = TestGame.level(Level.f_46428_);
    private static final UUID DEV = TestGame.player().m_20148_();

    /**
     * Runs after each test. It sets back m_8127_, m_20260_, the f_20899_ and f_20902_ fields that
     * the riding tests drive, and the main hand, then discards winners and moves the player home,
     * so one test's inputs or held egg cannot leak into the next.
     */
    @AfterEach
    void resetPlayer() {
        ServerPlayer player = TestGame.player();
        player.m_8127_();
        player.m_20260_(false);
        player.f_20899_ = false;
        player.f_20902_ = 0;
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.discardWinners();
        TestGame.moveTo(LEVEL, 0.5, -60, 0.5);
    }

    /**
     * Winners get setFaction plus initAsMountFor, which later tests read as a full 50-feather
     * mount. Other chickens get initForPlayer with the owner name "Dev", which shows up in their
     * tags and announcements, and are set sitting.
     */
    static FactionChicken chicken(Faction faction, boolean winner, double x, double z) {
        FactionChicken chicken = ModEntities.FACTION_CHICKEN.get().m_20615_(LEVEL);
        if (winner) {
            chicken.setFaction(faction);
            chicken.initAsMountFor(DEV);
        } else {
            chicken.initForPlayer(faction, DEV, "Dev");
            chicken.setSitting(true);
        }
        // The position is set before the spawn call, so the chicken enters the level already at
        // the test's coordinates.
        chicken.m_7678_(x, -60, z, 0, 0);
        LEVEL.m_7967_(chicken);
        return chicken;
    }

    /**
     * The thrower id decides whether a chicken takes the stack: a stack thrown by a random id is
     * left lying beside the chicken.
     */
    static ItemEntity feathers(Entity near, int count, UUID thrower) {
        ItemEntity item = new ItemEntity(LEVEL, near.m_20185_(), near.m_20186_(), near.m_20189_(), ColoredFeather.create(ChickenColor.RED, count));
        item.setThrower(thrower);
        LEVEL.m_7967_(item);
        return item;
    }

    /**
     * Only the most recent packet is inspected. Anything other than a system chat packet yields an
     * empty string, so contains() checks on it fail.
     */
    static String said(ServerPlayer player) {
        return player.f_8906_.sent.get(player.f_8906_.sent.size() - 1) instanceof ClientboundSystemChatPacket chat ? chat.content().getString() : "";
    }

    @Test
    void ownersDroppedFeathersGrowTheChickenAfterADelayAndResetTheOtherFaction() {
        // The player stands at z 0.5 with the light chicken one block away at z 1.5, while the
        // dark chicken is twenty blocks off in x.
        ServerPlayer player = TestGame.moveTo(LEVEL, 12000.5, -60, 0.5);
        FactionChicken light = chicken(Faction.LIGHT, false, 12000.5, 1.5);
        FactionChicken dark = chicken(Faction.DARK, false, 12020.5, 0.5);
        // The dark chicken first reaches 5 feathers, so the later reset to 0 can be seen.
        feathers(dark, 5, DEV);
        TestGame.tickUntil(() -> dark.getFeatherCount() == 5, 25);
        // Three feathers from an unknown thrower lie beside the light chicken and must never be
        // counted.
        ItemEntity stranger = feathers(light, 3, UUID.randomUUID());
        player.drop(ColoredFeather.create(ChickenColor.BLUE, 12), false);
        // The light chicken gains feathers only once the value tickUntil returns is at least 10.
        // It then holds exactly the player's 12 blue feathers, giving 12 rather than 15.
        assertTrue(TestGame.tickUntil(() -> light.getFeatherCount() > 0, 30) >= 10);
        assertEquals(12, light.getFeatherCount());
        assertEquals("§e12/50 feathers", light.m_7770_().getString());
        // Scale grows linearly with feathers: 0.9 + 12 / 50 * 1.5 = 0.9 + 0.36 = 1.26.
        assertEquals(0.9f + 12 / 50f * 1.5f, light.getEntityScale(), 1e-6);
        // Feeding the light chicken reset the dark one from 5 to 0, and its tag now reads 0/50.
        assertEquals(0, dark.getFeatherCount());
        assertEquals("§50/50 feathers", dark.m_7770_().getString());
        // Twenty more ticks show that the stranger's stack is still not picked up and the count
        // stays 12.
        TestGame.tick(20);
        assertFalse(stranger.m_213877_());
        assertEquals(12, light.getFeatherCount());
    }

    @Test
    void fiftyFeathersWinRemoveTheOtherFactionEndTheGameAndAnnounce() {
        FactionChicken light = chicken(Faction.LIGHT, false, 12100.5, 0.5);
        FactionChicken dark = chicken(Faction.DARK, false, 12110.5, 0.5);
        // 45 feathers arrive first, then 8 more; 45 + 8 = 53, but the count stops at 50.
        feathers(light, 45, DEV);
        TestGame.tickUntil(() -> light.getFeatherCount() == 45, 25);
        feathers(light, 8, DEV);
        TestGame.tickUntil(light::isWinner, 25);
        assertEquals(50, light.getFeatherCount());
        // Once the chicken wins, its tag switches from the feather counter to the owner name.
        assertTrue(light.m_7770_().getString().startsWith("§eDev"));
        // Winning removes the other faction's chicken, marks the game over for DEV in
        // FactionGameData and sends the announcement to the player.
        assertTrue(dark.m_213877_());
        assertTrue(FactionGameData.get(LEVEL).isGameOver(DEV));
        assertTrue(said(TestGame.player()).contains("Dev has tamed a Light Chicken"));
        // The winner's box is scaled 2.4 times: height 0.7 * 2.4 = 1.68 and width 0.4 * 2.4 =
        // 0.96.
        assertEquals(0.7f * 2.4f, light.m_20206_(), 1e-5);
        assertEquals(0.4f * 2.4f, light.m_20205_(), 1e-5);
        TestGame.player().m_7998_(light, true);
        // A rider sits 0.2 above the top of that box, at chicken y + 1.68 + 0.2.
        assertEquals(light.m_20186_() + light.m_20206_() + 0.2, TestGame.player().m_20186_(), 1e-5);
    }

    @Test
    void chickenTagAndFactionGameDataSurviveSaveAndLoad() {
        // A sitting Dark winner with items in slots 0, 1 and 5 is written to a fresh CompoundTag
        // and read into a newly created chicken. Faction, winner state, sitting, the count of 50,
        // owner, tag and inventory must all come back.
        FactionChicken saved = chicken(Faction.DARK, true, 12200.5, 0.5);
        saved.setSitting(true);
        saved.getInventory().m_6836_(0, new ItemStack(Items.EGG));
        saved.getInventory().m_6836_(1, new ItemStack(ModItems.FEATHER_BACKPACK.get()));
        saved.getInventory().m_6836_(5, new ItemStack(Items.WHEAT_SEEDS, 7));
        FactionChicken loaded = ModEntities.FACTION_CHICKEN.get().m_20615_(LEVEL);
        loaded.m_20258_(saved.m_20240_(new CompoundTag()));
        assertEquals(Faction.DARK, loaded.getFaction());
        assertTrue(loaded.isWinner() && loaded.isSitting() && loaded.getFeatherCount() == 50);
        assertEquals(DEV, loaded.getOwnerUUID());
        assertEquals(saved.m_7770_(), loaded.m_7770_());
        // A sitting winner's tag is the owner name followed by "(sitting)".
        assertEquals("§5Dev (sitting)", loaded.m_7770_().getString());
        assertEquals(7, loaded.getInventory().m_8020_(5).m_41613_());
        // The backpack in slot 1 is what hasBackpack reports, and slot 0 is read through
        // getInventorySlot0.
        assertTrue(loaded.hasBackpack() && loaded.getInventorySlot0().m_150930_(Items.EGG));

        // The level's own storage is swapped for one backed by the map disk and put back in
        // finally. This part therefore touches only the map, and later tests get the original
        // storage again.
        DimensionDataStorage original = LEVEL.m_8895_();
        Map<String, CompoundTag> disk = new HashMap<>();
        try {
            LEVEL.setDataStorage(new DimensionDataStorage(disk));
            UUID a = UUID.randomUUID(), b = UUID.randomUUID();
            FactionGameData data = FactionGameData.get(LEVEL);
            // Slots are handed out in order of first request: b asks first and gets 0, then a gets
            // 1.
            data.markHasChickens(a);
            data.markGameOver(b);
            assertEquals(0, data.getOrAssignSlot(b));
            assertEquals(1, data.getOrAssignSlot(a));
            // The first storage is given m_78151_ before a second storage is built over the same
            // map; the reload sees only what that call left in disk.
            LEVEL.m_8895_().m_78151_();
            LEVEL.setDataStorage(new DimensionDataStorage(disk));
            FactionGameData reloaded = FactionGameData.get(LEVEL);
            // The reload yields a new object that keeps both sets: a has chickens and b is game
            // over, and a flag set for one id does not show on the other.
            assertTrue(reloaded != data && reloaded.hasChickens(a) && !reloaded.hasChickens(b) && reloaded.isGameOver(b));
            assertEquals(1, reloaded.getOrAssignSlot(a));
            // The slot counter survives too: a keeps 1 and a new id gets 2, not 0.
            assertEquals(2, reloaded.getOrAssignSlot(UUID.randomUUID()));
        } finally {
            LEVEL.setDataStorage(original);
        }
    }

    @Test
    void winnerMountObeysItsOwnerFollowsRidesHopsAndIsCarriedThroughDimensions() {
        // The player stands on the winner's spot. guest is a second player that is not placed
        // through the player list and serves only as a non-owner.
        ServerPlayer player = TestGame.moveTo(LEVEL, 12300.5, -60, 0.5);
        FactionChicken light = chicken(Faction.LIGHT, true, 12300.5, 0.5);
        ServerPlayer guest = new ServerPlayer(TestGame.server(), LEVEL, new GameProfile(UUID.randomUUID(), "Guest"));
        // Interacting with a non-winner returns PASS, and so does a non-owner interacting with the
        // winner.
        assertEquals(InteractionResult.PASS, player.m_36157_(chicken(Faction.LIGHT, false, 12301.5, 0.5), InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.PASS, guest.m_36157_(light, InteractionHand.MAIN_HAND));
        // With m_20260_ set to true, each interaction toggles sitting: first on, then off.
        player.m_20260_(true);
        player.m_36157_(light, InteractionHand.MAIN_HAND);
        assertTrue(light.isSitting());
        player.m_36157_(light, InteractionHand.MAIN_HAND);
        player.m_20260_(false);
        assertFalse(light.isSitting());
        // Without it, the owner's interaction succeeds and puts the player on the chicken.
        assertEquals(InteractionResult.SUCCESS, player.m_36157_(light, InteractionHand.MAIN_HAND));
        assertSame(light, player.m_20202_());

        // The rider faces yaw 90 with f_20902_ at 1. After 10 ticks the mount has moved more than
        // 2.5 blocks toward smaller x from 12300.5 and has taken the rider's yaw.
        player.m_146922_(90);
        player.f_20902_ = 1;
        TestGame.tick(10);
        assertTrue(light.m_20185_() < 12298);
        assertEquals(90, light.m_146908_());
        player.f_20902_ = 0;
        assertTrue(light.m_20096_());
        // Once m_20096_ holds, setting f_20899_ for one tick gives a vertical speed of (1.2 -
        // 0.08) * 0.98 = 1.0976.
        player.f_20899_ = true;
        TestGame.tick(1);
        assertEquals((1.2 - 0.08) * 0.98, light.m_20184_().f_82480_, 1e-6);
        player.f_20899_ = false;
        double before = light.m_20184_().f_82480_;
        // m_6135_ on the rider adds 0.7 to the mount's current vertical speed, while on the
        // chicken itself it gives 0.42 + 0.7 = 1.12.
        player.m_6135_();
        assertEquals(before + 0.7, light.m_20184_().f_82480_, 1e-6);
        light.m_6135_();
        assertEquals(0.42 + 0.7, light.m_20184_().f_82480_, 1e-6);
        // The guest's hit for 100 is refused.
        assertFalse(light.m_6469_(LEVEL.m_269111_().m_269075_(guest), 100));

        // Follow check: the player gets off and the chicken is put 40 blocks away with no motion.
        // Within 40 ticks it must be under 30 blocks away (squared distance below 900). Placed
        // again 15 blocks off, after 30 ticks it has closed more than 2.5 further blocks.
        player.m_8127_();
        light.m_7678_(12340.5, -60, 0.5, 0, 0);
        light.m_20256_(Vec3.f_82478_);
        TestGame.tickUntil(() -> light.m_20280_(player) < 30 * 30, 40);
        light.m_7678_(12315.5, -60, 0.5, 0, 0);
        light.m_20256_(Vec3.f_82478_);
        TestGame.tick(30);
        assertTrue(light.m_20185_() < 12313);

        // The player remounts and the chicken alone is sent to the golden egg dimension. m_5489_
        // returns the entity now living there, and the player is moved beside it afterwards.
        player.m_7998_(light, true);
        Entity moved = light.m_5489_(TestGame.level(GoldenPortalBlock.GOLDEN_EGG_DIM));
        TestGame.tick(1);
        TestGame.moveTo(moved.m_9236_() instanceof ServerLevel arena ? arena : null, 0.5, 8, 38.5);
        // After 18 ticks in the arena the player still rides nothing; by 20 ticks the carried
        // chicken has picked its owner up again.
        TestGame.tick(18);
        assertSame(null, player.m_20202_());
        TestGame.tick(2);
        assertSame(moved, player.m_20202_());
    }

    @Test
    void darkMountPutsOutItsRiderStandsOnLavaAndOnlyDarkHopsLow() {
        // Lava fills x 12399 to 12403 at y -60, and both winners are then placed one block above
        // it, at y -59.
        ServerPlayer player = TestGame.moveTo(LEVEL, 12400.5, -60, 0.5);
        FactionChicken dark = chicken(Faction.DARK, true, 12400.5, 0.5);
        FactionChicken light = chicken(Faction.LIGHT, true, 12402.5, 0.5);
        for (int x = 12399; x <= 12403; x++) LEVEL.m_7731_(new BlockPos(x, -60, 0), Blocks.LAVA.m_49966_(), 3);
        dark.m_7678_(12400.5, -59, 0.5, 0, 0);
        light.m_7678_(12402.5, -59, 0.5, 0, 0);
        player.m_7998_(dark, true);
        // The rider gets m_7311_(100); after 15 ticks on the dark mount, m_6060_ is false. The
        // dark chicken still stands at y -59 with m_20096_ holding over lava, while the lava fluid
        // check fails for the light one.
        player.m_7311_(100);
        TestGame.tick(15);
        assertFalse(player.m_6060_());
        assertEquals(-59, dark.m_20186_());
        assertTrue(dark.m_20096_() && dark.m_203441_(Blocks.LAVA.m_49966_().m_60819_()));
        assertFalse(light.m_203441_(Blocks.LAVA.m_49966_().m_60819_()));
        // The dark mount's hop is lower: (0.6 - 0.08) * 0.98 = 0.5096 after one tick, against
        // 1.0976 for the light mount.
        player.f_20899_ = true;
        TestGame.tick(1);
        assertEquals((0.6 - 0.08) * 0.98, dark.m_20184_().f_82480_, 1e-6);
        double before = dark.m_20184_().f_82480_;
        // Unlike on the light mount, m_6135_ on the rider adds nothing here.
        player.m_6135_();
        assertEquals(before, dark.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void mountEggsSpawnAnOwnedWinnerBesideTheClickedFaceOnlyWithAPlayer() {
        // The player holds a dark mount egg, and the hit is on the top face of the block at y -61.
        ServerPlayer player = TestGame.moveTo(LEVEL, 12500.5, -60, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DARK_MOUNT_EGG.get()));
        BlockHitResult top = new BlockHitResult(new Vec3(12505.5, -60, 0.5), Direction.UP, new BlockPos(12505, -61, 0), false);
        ItemStack egg = player.m_21120_(InteractionHand.MAIN_HAND);
        // A use context with no player fails. With the player it returns CONSUME and spawns
        // exactly one Dark winner owned by DEV.
        assertEquals(InteractionResult.FAIL, egg.m_41720_().m_6225_(new UseOnContext(LEVEL, null, InteractionHand.MAIN_HAND, egg, top)));
        assertEquals(InteractionResult.CONSUME, egg.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, top)));
        var spawned = LEVEL.m_45976_(FactionChicken.class, new net.minecraft.world.phys.AABB(12500, -64, -5, 12510, 0, 5));
        assertEquals(1, spawned.size());
        FactionChicken mount = spawned.get(0);
        assertTrue(mount.isWinner() && mount.getFaction() == Faction.DARK && DEV.equals(mount.getOwnerUUID()));
        // Positions are compared as strings: the chicken stands at the hit's x and z, at y -59.
        assertEquals(new Vec3(12505.5, -59, 0.5).toString(), mount.m_20182_().toString());
        assertTrue(said(player).contains("Dev has tamed a Dark Chicken"));
        // Spawning used up the held egg, so its stack is empty.
        assertTrue(egg.m_41619_());
        // With the player's f_35937_ flag on, a light egg is used without shrinking its stack. The
        // flag is reset before the assert, so a failed check cannot leave it set for later tests.
        player.m_150110_().f_35937_ = true;
        ItemStack kept = new ItemStack(ModItems.LIGHT_MOUNT_EGG.get());
        kept.m_41720_().m_6225_(new UseOnContext(LEVEL, player, InteractionHand.MAIN_HAND, kept, top));
        player.m_150110_().f_35937_ = false;
        assertEquals(1, kept.m_41613_());
    }
}
