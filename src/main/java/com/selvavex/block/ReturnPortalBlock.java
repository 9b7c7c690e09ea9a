/*
 * Pulls a player standing in the block, or riding a FactionChicken in it, toward a return trip.
 * Each server tick spent inside adds one to a counter kept in the player's persistent data, with a
 * short effect and periodic particles along the way. At 80 counted ticks the player is sent to the
 * dimension and position stored under the omg_return_* and omg_portal_* keys, and a cooldown in
 * the same data blocks new counting for 60 ticks. A mounted FactionChicken is moved to the same
 * spot, and the player is put back on it one server tick later by a scheduled task.
 */
package com.selvavex.block;

import com.selvavex.entity.FactionChicken;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ITeleporter;

public class ReturnPortalBlock extends Block {

    /**
     * Keys in the player's persistent data: COOLDOWN_KEY holds the tick before which the block
     * does nothing, SUCK_LAST_KEY the last tick that was counted, and SUCK_COUNT_KEY the running
     * count of counted ticks.
     */
    private static final String COOLDOWN_KEY = "omg_portal_cd";
    private static final String SUCK_LAST_KEY = "omg_suck_last";
    private static final String SUCK_COUNT_KEY = "omg_suck_count";
    /**
     * COOLDOWN_TICKS is added to now when a trip fires; SUCK_TICKS is the count that must be
     * reached, so an unbroken stay needs 80 counted ticks.
     */
    private static final int COOLDOWN_TICKS = 60;
    private static final int SUCK_TICKS = 80;

    public ReturnPortalBlock(BlockBehaviour.Properties props) {
        super(props);
        // QUADRANT starts as NW; the property itself is defined by GoldenPortalBlock and shared
        // with it.
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(GoldenPortalBlock.QUADRANT, GoldenPortalBlock.Quadrant.NW));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) {
        b.m_61104_(GoldenPortalBlock.QUADRANT);
    }

    /**
     * Both shape overrides return fixed shapes that ignore state, position and context.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83144_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Runs for every entity touching the block and before the f_46443_ check, so it is applied
        // on both sides; everything after that check runs only when f_46443_ is false.
        entity.m_7601_(state, new Vec3(0.25, 0.05, 0.25));
        if (level.f_46443_) return;

        // Extract player from entity (works for both FactionChicken mount & direct player)
        ServerPlayer player;
        // A chicken and its rider both reach this method, and both resolve to the same player
        // here, which is why the per-tick guard below is needed.
        if (entity instanceof FactionChicken chicken && chicken.m_146895_() instanceof ServerPlayer ridingPlayer) {
            player = ridingPlayer;
        } else if (entity instanceof ServerPlayer sp) {
            player = sp;
        } else {
            return;
        }

        CompoundTag data = player.getPersistentData();
        long now = level.m_46467_();

        // Cooldown check
        if (data.m_128441_(COOLDOWN_KEY) && now < data.m_128454_(COOLDOWN_KEY)) return;

        // --- Deduplicate: only count once per player per tick ---
        // entityInside fires every tick; use gameTime to make it idempotent per tick
        long lastSuckTick = data.m_128454_(SUCK_LAST_KEY);
        // Example: with a saved last tick of 100, a second call at now = 100 returns here, so the
        // count rises by at most one per tick whichever entity triggers it.
        if (now <= lastSuckTick) return; // already processed this tick (wait until next tick)
        // Record this tick
        data.m_128356_(SUCK_LAST_KEY, now);

        // If more than 2 ticks passed since the last suck (entity left & re-entered portal), reset count
        if (now > lastSuckTick + 2) {
            // Example: last counted tick 100; a call at 102 keeps the count and a call at 103
            // starts again from zero, so a gap of one or two ticks does not break the pull.
            data.m_128405_(SUCK_COUNT_KEY, 0);
        }

        int count = data.m_128451_(SUCK_COUNT_KEY) + 1;
        data.m_128405_(SUCK_COUNT_KEY, count);

        // Slow the player while being pulled in
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 1, false, false));

        // Portal particles
        if (count % 5 == 0 && level instanceof ServerLevel sl) {
            // Fires when count is 5, 10, up to 80, giving sixteen bursts centred on the block
            // during a full pull.
            sl.m_8767_(ParticleTypes.REVERSE_PORTAL,
                pos.m_123341_()+0.5, pos.m_123342_()+0.5, pos.m_123343_()+0.5,
                4, 0.3, 0.2, 0.3, 0.01);
        }

        // Everything below runs once per pull, on the tick the count reaches 80.
        if (count < SUCK_TICKS) return;

        // === TELEPORT ===
        data.m_128405_(SUCK_COUNT_KEY, 0);
        // The count reset and cooldown are written before the destination checks, so a player with
        // missing or unusable return data still waits 60 ticks and then a fresh 80-tick pull
        // before anything is tried again.
        data.m_128356_(COOLDOWN_KEY, now + COOLDOWN_TICKS);

        // Check if we have return dimension data
        if (!data.m_128441_("omg_return_dim")) return;

        // tryParse yields null for text that is not a valid resource location, and the trip is
        // then dropped.
        ResourceLocation dimLoc = ResourceLocation.tryParse(data.m_128461_("omg_return_dim"));
        if (dimLoc == null) return;

        ResourceKey<Level> returnDim = ResourceKey.m_135785_(Registries.f_256858_, dimLoc);

        // These saved coordinates are only the fallback destination, used when no omg_portal_x
        // entry exists.
        final double rx = data.getDouble("omg_return_x");
        final double ry = data.getDouble("omg_return_y");
        final double rz = data.getDouble("omg_return_z");

        MinecraftServer server = player.m_20194_();
        if (server == null) return;
        // The key is looked up among the server's levels; a null result ends the trip here.
        ServerLevel returnLevel = server.m_129880_(returnDim);
        if (returnLevel == null) return;

        // The mount is read before the player changes dimension, so it can still be moved and
        // remounted afterwards.
        Entity vehicle = player.m_20202_();

        // Use the saved portal position if there is one
        final double destX, destY, destZ;
        // Example: a saved portal at (10, 64, -5) whose north neighbour in the return level is not
        // a GOLDEN_PORTAL block gives (10.5, 65, -5.5). If all four neighbours are portal blocks,
        // the centre (10.5, 65, -4.5) is kept. Only neighbours at the saved height are checked,
        // not the block at py + 1.
        if (data.m_128441_("omg_portal_x")) {
            int px = data.m_128451_("omg_portal_x");
            int py = data.m_128451_("omg_portal_y");
            int pz = data.m_128451_("omg_portal_z");
            // Find a safe spot adjacent to the portal (not inside a portal block)
            double fx = px + 0.5, fz = pz + 0.5;
            BlockPos yolkPos = new BlockPos(px, py, pz);
            for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                BlockPos adj = yolkPos.m_121945_(dir);
                if (!returnLevel.m_8055_(adj).m_60713_(ModBlocks.GOLDEN_PORTAL.get())) {
                    fx = adj.m_123341_() + 0.5;
                    fz = adj.m_123343_() + 0.5;
                    break;
                }
            }
            destX = fx;
            destY = py + 1; // one block above the saved portal position
            destZ = fz;
        } else {
            destX = rx;
            destY = ry;
            destZ = rz;
        }

        // Use Forge's ITeleporter-based dimension change
        player.changeDimension(returnLevel, new ITeleporter() {
            @Override
            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                                     float yaw, Function<Boolean, Entity> repositionEntity) {
                // The entity returned by repositionEntity is the one moved to the chosen
                // destination and handed back; the yaw argument is not used.
                Entity placed = repositionEntity.apply(false);
                placed.m_6021_(destX, destY, destZ);
                return placed;
            }
            @Override
            public boolean isVanilla() { return false; }
        });

        // Move the mount chicken as well, then remount the player after a 1-tick delay.
        if (vehicle instanceof FactionChicken chicken && !chicken.m_213877_()) {
            // Only a FactionChicken mount is carried over, with the same destination, so chicken
            // and player land on the same coordinates.
            Entity newVehicle = chicken.changeDimension(returnLevel, new ITeleporter() {
                @Override
                public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                                         float yaw, Function<Boolean, Entity> repositionEntity) {
                    Entity placed = repositionEntity.apply(false);
                    placed.m_6021_(destX, destY, destZ);
                    return placed;
                }
                @Override
                public boolean isVanilla() { return false; }
            });
            if (newVehicle != null) {
                // Queued for the next server tick and skipped when changeDimension returned null.
                // It uses newVehicle, the entity returned by changeDimension, rather than the old
                // chicken reference. It then sends a teleport packet for newVehicle through the
                // return level, and a motion packet plus the player's current position and
                // rotation through f_8906_.
                server.m_6937_(new TickTask(server.m_129921_() + 1, () -> {
                    player.m_7998_(newVehicle, true);
                    returnLevel.m_7726_().m_8394_(newVehicle,
                        new ClientboundTeleportEntityPacket(newVehicle));
                    player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(
                        newVehicle.m_19879_(), newVehicle.m_20184_()));
                    player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(),
                        player.m_20189_(), player.m_146908_(), player.m_146909_());
                }));
            }
        }
    }
}
