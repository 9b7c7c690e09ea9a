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

/**
 * Portal block that pulls in a player, on foot or riding a FactionChicken. After SUCK_TICKS
 * counted ticks it sends them to the dimension and position saved in their persistent data.
 */
public class ReturnPortalBlock extends Block {

    private static final String COOLDOWN_KEY = "omg_portal_cd";
    private static final String SUCK_LAST_KEY = "omg_suck_last";
    private static final String SUCK_COUNT_KEY = "omg_suck_count";
    /**
     * 60 ticks is 3 seconds at 20 ticks per second. The portal ignores the player until it
     * expires.
     */
    private static final int COOLDOWN_TICKS = 60;
    /**
     * Counted ticks needed before the teleport: 80 ticks, 4 seconds of standing inside.
     */
    private static final int SUCK_TICKS = 80;

    public ReturnPortalBlock(BlockBehaviour.Properties props) {
        super(props);
        this.registerDefaultState(this.stateDefinition.any()
            .setValue(GoldenPortalBlock.QUADRANT, GoldenPortalBlock.Quadrant.NW));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        b.add(GoldenPortalBlock.QUADRANT);
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // No collision, so entities can move into the block and entityInside fires. getShape still
        // gives a full cube for the outline.
        return Shapes.empty();
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.block();
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Runs before the client-side return so the client predicts the same slowdown as the
        // server.
        entity.makeStuckInBlock(state, new Vec3(0.25, 0.05, 0.25));
        if (level.isClientSide) return;

        // Extract player from entity (works for both FactionChicken mount & direct player)
        ServerPlayer player;
        // When mounted, the chicken is the entity inside the block, so the passenger is used. Only
        // the first passenger is checked.
        if (entity instanceof FactionChicken chicken && chicken.getFirstPassenger() instanceof ServerPlayer ridingPlayer) {
            player = ridingPlayer;
        } else if (entity instanceof ServerPlayer sp) {
            player = sp;
        } else {
            return;
        }

        CompoundTag data = player.getPersistentData();
        long now = level.getGameTime();

        // Cooldown check
        if (data.contains(COOLDOWN_KEY) && now < data.getLong(COOLDOWN_KEY)) return;

        // --- Deduplicate: only count once per player per tick ---
        // entityInside fires every tick; use gameTime to make it idempotent per tick
        long lastSuckTick = data.getLong(SUCK_LAST_KEY);
        // The chicken and the player can both trigger this in one tick for the same player. The
        // count rises at most once per game tick. An absent key reads as 0, so a first visit
        // passes.
        if (now <= lastSuckTick) return; // already processed this tick (wait until next tick)
        // Record this tick
        data.putLong(SUCK_LAST_KEY, now);

        // If more than 2 ticks passed since the last suck (entity left & re-entered portal), reset count
        if (now > lastSuckTick + 2) {
            data.putInt(SUCK_COUNT_KEY, 0);
        }

        int count = data.getInt(SUCK_COUNT_KEY) + 1;
        data.putInt(SUCK_COUNT_KEY, count);

        // Slow the player while being pulled in
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 10, 1, false, false));

        // Portal particles
        if (count % 5 == 0 && level instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.REVERSE_PORTAL,
                pos.getX()+0.5, pos.getY()+0.5, pos.getZ()+0.5,
                4, 0.3, 0.2, 0.3, 0.01);
        }

        // The teleport fires on the 80th counted tick.
        if (count < SUCK_TICKS) return;

        // === TELEPORT ===
        data.putInt(SUCK_COUNT_KEY, 0);
        data.putLong(COOLDOWN_KEY, now + COOLDOWN_TICKS);

        // Check if we have return dimension data
        if (!data.contains("omg_return_dim")) return;

        ResourceLocation dimLoc = ResourceLocation.tryParse(data.getString("omg_return_dim"));
        if (dimLoc == null) return;

        ResourceKey<Level> returnDim = ResourceKey.create(Registries.DIMENSION, dimLoc);

        final double rx = data.getDouble("omg_return_x");
        final double ry = data.getDouble("omg_return_y");
        final double rz = data.getDouble("omg_return_z");

        MinecraftServer server = player.getServer();
        if (server == null) return;
        ServerLevel returnLevel = server.getLevel(returnDim);
        if (returnLevel == null) return;

        // The mount is read before the player changes dimension, because it is moved separately
        // afterwards.
        Entity vehicle = player.getVehicle();

        // Use the saved portal position if there is one
        final double destX, destY, destZ;
        // A saved portal position wins over the saved return coordinates, which are used only when
        // it is absent.
        if (data.contains("omg_portal_x")) {
            int px = data.getInt("omg_portal_x");
            int py = data.getInt("omg_portal_y");
            int pz = data.getInt("omg_portal_z");
            // Find a safe spot adjacent to the portal (not inside a portal block)
            double fx = px + 0.5, fz = pz + 0.5;
            BlockPos yolkPos = new BlockPos(px, py, pz);
            // Takes the first of N, S, E, W that is not a golden portal block. If all four are
            // portal blocks, the player lands on the saved block's centre column.
            for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                BlockPos adj = yolkPos.relative(dir);
                if (!returnLevel.getBlockState(adj).is(com.selvavex.block.ModBlocks.GOLDEN_PORTAL.get())) {
                    fx = adj.getX() + 0.5;
                    fz = adj.getZ() + 0.5;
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
                // false asks Forge not to place a vanilla exit portal. The position comes from
                // teleportTo right after.
                Entity placed = repositionEntity.apply(false);
                placed.teleportTo(destX, destY, destZ);
                return placed;
            }
            @Override
            public boolean isVanilla() { return false; }
        });

        // Move the mount chicken as well, then remount the player after a 1-tick delay.
        if (vehicle instanceof FactionChicken v && !v.isRemoved()) {
            // The mount goes to the same destination the player was sent to.
            Entity newVehicle = ((FactionChicken) vehicle).changeDimension(returnLevel, new ITeleporter() {
                @Override
                public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                                         float yaw, Function<Boolean, Entity> repositionEntity) {
                    Entity placed = repositionEntity.apply(false);
                    placed.teleportTo(destX, destY, destZ);
                    return placed;
                }
                @Override
                public boolean isVanilla() { return false; }
            });
            if (newVehicle != null) {
                final Entity finalVehicle = newVehicle;
                // Remounting waits one server tick so both entities are in the new level first.
                // Then trackers get the vehicle's position, the rider gets its motion, and the
                // player's own position is resent.
                server.tell(new TickTask(server.getTickCount() + 1, () -> {
                    player.startRiding(finalVehicle, true);
                    returnLevel.getChunkSource().broadcast(finalVehicle,
                        new ClientboundTeleportEntityPacket(finalVehicle));
                    player.connection.send(new ClientboundSetEntityMotionPacket(
                        finalVehicle.getId(), finalVehicle.getDeltaMovement()));
                    player.connection.teleport(player.getX(), player.getY(),
                        player.getZ(), player.getYRot(), player.getXRot());
                }));
            }
        }
    }
}
