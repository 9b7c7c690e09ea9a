/*
 * A portal block that a player must stay inside for SUCK_TICKS counted ticks before being sent to
 * a fixed spot in the golden_egg dimension. The player can be on foot or riding a FactionChicken.
 * The entry handler first lets a jumping player hover out and damps motion. Then, on the server,
 * it keeps the last counted tick, a running count and a cooldown end in the player's persistent
 * data, so these follow the player across every portal block. When the count is reached, it stores
 * the return position and dimension and the portal's position. It then moves the player, then the
 * chicken, and remounts them one tick later. The block has a full outline but no collision.
 */
package com.selvavex.block;

import com.selvavex.entity.FactionChicken;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.util.ITeleporter;

public class GoldenPortalBlock extends Block {

    // 4-quadrant voxel property
    public enum Quadrant implements StringRepresentable {
        /**
         * Four corner values for the quadrant property. The lowercase strings are the names it
         * serializes to.
         */
        NW("nw"), NE("ne"), SW("sw"), SE("se");
        private final String name;
        Quadrant(String name) { this.name = name; }
        @Override public String m_7912_() { return name; }
    }

    /**
     * Block-state property over Quadrant.
     */
    public static final EnumProperty<Quadrant> QUADRANT =
            EnumProperty.m_61587_("quadrant", Quadrant.class);

    // Destination: selvavex:golden_egg dimension
    public static final ResourceKey<Level> GOLDEN_EGG_DIM =
            ResourceKey.m_135785_(Registries.f_256858_,
                    ResourceLocation.fromNamespaceAndPath("selvavex", "golden_egg"));

    /**
     * Keys in the player's persistent tag, not on the block. The cooldown and suction count
     * therefore carry over between different portal blocks.
     */
    private static final String COOLDOWN_KEY  = "omg_portal_cd";
    private static final String SUCK_LAST_KEY = "omg_suck_last";
    private static final String SUCK_COUNT_KEY= "omg_suck_count";
    /**
     * At 20 ticks per second, 60 ticks is 3 seconds and 80 ticks is 4 seconds.
     */
    private static final int COOLDOWN_TICKS = 60; // 3 seconds cooldown after teleport
    private static final int SUCK_TICKS     = 80; // 4 seconds = 80 ticks to fully suck

    // Destination spawn position
    private static final double DEST_X = 0.5;
    /**
     * Every arrival uses the same point. X 0.5 and Z 38.5 sit at the centre of a block column.
     */
    private static final double DEST_Y = 8.0;
    private static final double DEST_Z = 38.5;

    public GoldenPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New states default to quadrant NW.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(QUADRANT, Quadrant.NW));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(QUADRANT);
    }

    // --- Full outline, no collision ---

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Full-cube outline, so the block can still be targeted even though it has no collision.
        return Shapes.m_83144_();
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_(); // player can walk into the block
    }

    // --- Block entry effects ---
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Find the player: the entity itself or the one controlling it
        Player riddenPlayer = null;
        // A player on foot counts directly. On a mount, the mount's controlling passenger is used
        // if that is a player.
        if (entity instanceof Player p) {
            riddenPlayer = p;
        } else if (entity.m_146895_() instanceof Player cp) {
            riddenPlayer = cp;
        }

        // Holding space — safe exit, hover upward
        if (riddenPlayer != null && riddenPlayer.f_20899_) {
            // Each tick inside with jump held adds 0.5 upward velocity. On the server the suction
            // count is set to 0, so the four-second pull starts over on the next entry.
            entity.m_20256_(entity.m_20184_().m_82520_(0, 0.5, 0));
            if (!level.f_46443_ && riddenPlayer instanceof ServerPlayer sp) {
                sp.getPersistentData().m_128405_(SUCK_COUNT_KEY, 0); // cancel any suction
            }
            return;
        }

        // Momentum suppressed while inside
        entity.m_7601_(state, new Vec3(0.25, 0.05, 0.25));

        // Everything below runs only on the server side.
        if (level.f_46443_) return;

        // Resolve the ServerPlayer that owns the portal logic for both suction and teleportation
        ServerPlayer player;
        // A FactionChicken counts only when it is steered by a ServerPlayer. Any other mount or
        // non-player entity returns here, with no suction and no teleport.
        if (entity instanceof FactionChicken chicken
                && chicken.m_146895_() instanceof ServerPlayer rider) {
            player = rider;
        } else if (entity instanceof ServerPlayer p) {
            player = p;
        } else {
            return;
        }

        // All per-player portal state below lives in this tag.
        var data = player.getPersistentData();
        long now = level.m_46467_();

        // Cooldown check
        if (data.m_128441_(COOLDOWN_KEY) && now < data.m_128454_(COOLDOWN_KEY)) return;

        // --- Cartoon-vacuum suction ---
        // Track consecutive ticks spent inside portal
        long lastTick = data.m_128454_(SUCK_LAST_KEY);
        // The handler can run several times in one tick, for example when the entity overlaps two
        // portal blocks, or when a chicken and its rider both trigger it for the same player. The
        // tick comparison makes sure the count goes up at most once per tick.
        if (now > lastTick) { // only count ONCE per game tick max
            data.m_128356_(SUCK_LAST_KEY, now);
            // A gap of more than 2 ticks means the player left. If the last count was at tick 100,
            // ticks 101 and 102 continue the count, while tick 103 starts again at 1.
            if (now > lastTick + 2) data.m_128405_(SUCK_COUNT_KEY, 0); // reset if left & came back
            // The first counted tick gives 1, and the 80th consecutive one reaches SUCK_TICKS and
            // falls through to the teleport.
            int count = data.m_128451_(SUCK_COUNT_KEY) + 1;
            data.m_128405_(SUCK_COUNT_KEY, count);

            // Slow the player while being pulled in
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 1, false, false));

            // Sparkle particles every 5 ticks
            if (count % 5 == 0 && level instanceof ServerLevel sl) {
                // Sparkles appear at counts 5, 10, 15 and so on.
                sl.m_8767_(ParticleTypes.f_123780_, pos.m_123341_()+.5, pos.m_123342_()+.5, pos.m_123343_()+.5,
                        4, 0.3, 0.2, 0.3, 0.01);
            }

            // Not inside long enough yet
            if (count < SUCK_TICKS) return;
        } else {
            // This tick was already counted by another call, so nothing more happens.
            return;
        }

        // Fully sucked in: reset counter, set cooldown & save return data
        data.m_128405_(SUCK_COUNT_KEY, 0);
        // Until now plus 60 ticks, the cooldown check above returns before any counting.
        data.m_128356_(COOLDOWN_KEY, now + COOLDOWN_TICKS);
        // The player's position before the teleport, the source dimension id and the portal's
        // block position overwrite any values saved on earlier trips.
        data.m_128347_("omg_return_x", player.m_20185_());
        data.m_128347_("omg_return_y", player.m_20186_());
        data.m_128347_("omg_return_z", player.m_20189_());
        data.m_128359_("omg_return_dim", level.m_46472_().m_135782_().toString());
        data.m_128405_("omg_portal_x", pos.m_123341_());
        data.m_128405_("omg_portal_y", pos.m_123342_());
        data.m_128405_("omg_portal_z", pos.m_123343_());

        // Teleport player AND their mounted chicken to the golden egg dimension
        var server = player.m_20194_();
        // If the server or the dimension is missing, the count is already reset and the cooldown
        // already set. The player stays put, waits 60 ticks, and must sit through a full 80
        // counted ticks again.
        if (server == null) return;
        var destLevel = server.m_129880_(GOLDEN_EGG_DIM);
        if (destLevel == null) return;

        // Capture current vehicle before any teleport
        Entity vehicle = player.m_20202_();

        // Teleport player to the fixed destination position
        player.changeDimension(destLevel, new ITeleporter() {
            // Whatever position the entity arrives with is replaced by the fixed destination
            // point.
            @Override public Entity placeEntity(Entity e, ServerLevel cur,
                    ServerLevel dest, float yaw, Function<Boolean, Entity> repos) {
                Entity en = repos.apply(false);
                en.m_6021_(DEST_X, DEST_Y, DEST_Z);
                return en;
            }
            // Reports this teleporter as not vanilla.
            @Override public boolean isVanilla() { return false; }
        });

        // Teleport + remount chicken separately, after player has landed
        if (vehicle instanceof FactionChicken chicken && !chicken.m_213877_()) {
            Entity newChicken = chicken.changeDimension(destLevel, new ITeleporter() {
                @Override public Entity placeEntity(Entity e, ServerLevel cur,
                        ServerLevel dest, float yaw, Function<Boolean, Entity> repos) {
                    Entity en = repos.apply(false);
                    en.m_6021_(DEST_X, DEST_Y, DEST_Z);
                    return en;
                }
                @Override public boolean isVanilla() { return false; }
            });
            if (newChicken != null) {
                // Remount on the next server tick
                server.m_6937_(new TickTask(server.m_129921_() + 1, () -> {
                    player.m_7998_(newChicken, true);
                    destLevel.m_7726_().m_8394_(newChicken,
                            new ClientboundTeleportEntityPacket(newChicken));
                    player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(
                            newChicken.m_19879_(), newChicken.m_20184_()));
                    // Resync the player's position after remounting
                    player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            player.m_146908_(), player.m_146909_());
                }));
            }
        }
    }
}
