// Stand-in for Minecraft's Entity: position, motion with plain block collision (no stepping up), riding, saving and dimension change.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Level level;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public float f_19859_;
    public float f_19789_;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private EntityDimensions dimensions;
    private AABB bb;
    private boolean onGround;
    private boolean removed;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable private Entity vehicle;
    @Nullable private Component customName;
    @Nullable private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> key) {}

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RandomSource m_217043_() { return f_19796_; }

    @Nullable
    public MinecraftServer m_20194_() { return level instanceof ServerLevel serverLevel ? serverLevel.m_7654_() : null; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public AABB m_20191_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    protected void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = dimensions.f_20377_ / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_146922_(yRot);
        m_146926_(xRot);
        m_6034_(x, y, z);
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }

    public void m_6210_() {
        // Always sizes for STANDING; Minecraft uses the entity's current pose.
        this.dimensions = m_6972_(Pose.STANDING);
        m_6034_(x, y, z);
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /**
     * Always false; Minecraft reads a no-gravity flag from the synced data.
     */
    public boolean m_20068_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public void m_274367_(float maxUpStep) {}
    public boolean m_6094_() { return false; }
    public boolean m_6072_() { return true; }
    public int m_6078_() { return 1; }

    public void m_7601_(BlockState state, Vec3 multiplier) {
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = multiplier;
    }

    public void m_20095_() { this.remainingFireTicks = 0; }
    public void m_7311_(int ticks) { this.remainingFireTicks = ticks; }
    public boolean m_6060_() { return remainingFireTicks > 0; }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public void m_6593_(@Nullable Component name) { this.customName = name; }
    @Nullable public Component m_7770_() { return customName; }
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    public void m_213846_(Component message) {}

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void m_146870_() { m_142687_(); }

    public void m_142687_() {
        m_20153_();
        m_8127_();
        this.removed = true;
        level.removeEntity(this);
    }

    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }

    @Nullable public ItemEntity m_19983_(ItemStack stack) { return m_19984_(stack, 0.0F); }

    @Nullable
    public ItemEntity m_19984_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        item.m_32060_();
        level.m_7967_(item);
        return item;
    }

    // Riding

    public List<Entity> m_20197_() { return passengers; }
    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20363_(Entity passenger) { return passengers.contains(passenger); }
    @Nullable public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    @Nullable public LivingEntity m_6688_() { return null; }

    public boolean m_20329_(Entity vehicle) { return m_7998_(vehicle, false); }

    public boolean m_7998_(Entity vehicle, boolean force) {
        // Refuses only itself and a vehicle in another level, and force goes unused; Minecraft
        // instead refuses riding loops and, unless forced, vehicles that cannot take this rider.
        if (vehicle == this || vehicle.m_9236_() != level) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        this.vehicle = null;
    }

    public void m_20153_() {
        for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_();
    }

    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }

    protected void m_19956_(Entity passenger, MoveFunction callback) {
        if (!m_20363_(passenger)) return;
        // Seats the rider at this entity's full height; Minecraft adds the vehicle's riding
        // offset, by default three quarters of the height, plus the rider's own offset.
        callback.m_20372_(passenger, x, y + m_20206_(), z);
    }

    public boolean m_6109_() {
        LivingEntity controller = m_6688_();
        return controller instanceof Player player ? player.m_7578_() : !level.f_46443_;
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    // Ticking and movement

    public void m_8119_() { m_6075_(); }

    public void m_6075_() {
        f_19797_++;
        f_19859_ = yRot;
        // Fire only counts down here; Minecraft's burning also deals damage.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) vehicle.m_7332_(this);
    }

    protected boolean standsOn(BlockPos pos) {
        // Any non-empty collision shape makes the whole cell solid; Minecraft collides with the
        // shape itself.
        return !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
    }

    private boolean blocked(AABB box) {
        for (int bx = (int) Math.floor(box.f_82288_); bx < box.f_82291_; bx++)
            for (int by = (int) Math.floor(box.f_82289_); by < box.f_82292_; by++)
                for (int bz = (int) Math.floor(box.f_82290_); bz < box.f_82293_; bz++)
                    if (standsOn(new BlockPos(bx, by, bz))) return true;
        return false;
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        if (stuckSpeedMultiplier.m_82553_() > 1.0E-7) {
            movement = movement.m_82542_(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            m_20256_(Vec3.f_82478_);
        }
        double dx = movement.f_82479_, dy = movement.f_82480_, dz = movement.f_82481_;
        double newY = y + dy;
        boolean landed = false;
        // Only downward motion is tested, against the cells below, landing on top of the first
        // blocked one; upward motion passes through ceilings, where Minecraft clips every axis.
        if (dy < 0) {
            float w = dimensions.f_20377_ / 2.0F;
            for (int by = (int) Math.floor(y - 1.0E-6); by >= Math.floor(newY) && !landed; by--) {
                if (by + 1 > y + 1.0E-6) continue;
                landed = blocked(new AABB(x - w, by, z - w, x + w, by + 0.5, z + w));
                if (landed) newY = by + 1;
            }
        }
        onGround = landed;
        // X is always tested before Z, and a blocked axis loses its whole step; Minecraft tests
        // the larger of the two first and stops at the face.
        AABB box = bb.m_82386_(dx, newY - y, 0).m_82400_(-1.0E-4);
        boolean hitX = dx != 0 && blocked(box);
        if (hitX) dx = 0;
        boolean hitZ = dz != 0 && blocked(bb.m_82386_(dx, newY - y, dz).m_82400_(-1.0E-4));
        if (hitZ) dz = 0;
        m_6034_(x + dx, newY, z + dz);
        if (landed || hitX || hitZ)
            m_20334_(hitX ? 0 : deltaMovement.f_82479_, landed ? 0 : deltaMovement.f_82480_, hitZ ? 0 : deltaMovement.f_82481_);
        if (landed) {
            if (f_19789_ > 0) m_142535_(f_19789_, 1.0F, level.m_269111_().m_268989_());
            f_19789_ = 0;
        } else if (dy < 0) {
            f_19789_ -= (float) dy;
        }
        m_20101_();
    }

    protected void m_20101_() {
        AABB box = bb.m_82400_(-1.0E-3);
        for (int bx = (int) Math.floor(box.f_82288_); bx <= Math.floor(box.f_82291_); bx++)
            for (int by = (int) Math.floor(box.f_82289_); by <= Math.floor(box.f_82292_); by++)
                for (int bz = (int) Math.floor(box.f_82290_); bz <= Math.floor(box.f_82293_); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()) state.m_60734_().m_7892_(state, level, pos, this);
                    if (removed) return;
                }
    }

    // Saving

    public CompoundTag m_20240_(CompoundTag tag) {
        // Writes separate position, motion and rotation keys and a plain-text name; Minecraft
        // writes Pos, Motion and Rotation lists and the name as JSON, and load here reads only
        // these keys.
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        m_20334_(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
    }

    public void m_20361_(Entity other) { m_20258_(other.m_20240_(new CompoundTag())); }

    // Dimension change

    @Nullable
    public Entity m_5489_(ServerLevel destination) { return changeDimension(destination, new ITeleporter() {}); }

    @Nullable
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        // Posts no travel event, unlike Forge, which lets listeners cancel the change.
        if (!(level instanceof ServerLevel current) || removed || !m_6072_()) return null;
        m_8127_();
        m_20153_();
        Entity moved = teleporter.placeEntity(this, current, destination, yRot, spawnPortal -> {
            Entity copy = type.m_20615_(destination);
            if (copy == null) return null;
            copy.m_20361_(this);
            destination.m_7967_(copy);
            return copy;
        });
        this.removed = true;
        current.removeEntity(this);
        return moved;
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + id + " " + x + ", " + y + ", " + z + "]"; }
}
