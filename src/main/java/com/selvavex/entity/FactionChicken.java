/*
 * Runs a player-owned chicken entity in one of two factions, LIGHT or DARK, whose synced data
 * (faction, feather count, scale, winner flag, color, sitting flag and copies of two inventory
 * slots) drives its name, size and behavior. On the server, a chicken that has not yet won scans
 * every 10 ticks for colored-feather item entities thrown by its owner within 3 blocks. It absorbs
 * each one after it has been seen for 10 ticks, grows linearly with its count, and zeroes the
 * owner's nearby chickens of the other faction. At 50 feathers it becomes the winner: it records
 * game over for the owner in FactionGameData, removes those other chickens and announces the
 * result to all players. A winner follows its owner, can be ridden or made to sit, and carries its
 * rider across dimensions with a remount delayed through pendingRemount. Its state and inventory
 * are written to and read back from NBT tags.
 */
package com.selvavex.entity;

import com.mojang.logging.LogUtils;
import com.selvavex.block.ModBlocks;
import com.selvavex.item.FeatherBackpack;
import com.selvavex.item.ModItems;
import com.selvavex.world.FactionGameData;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * FactionChicken - player-owned faction chicken (light or dark).
 *
 * Grows by collecting colored feathers thrown by its owner; at the maximum
 * feather count it becomes the owner's mount and removes the owner's chickens
 * of the opposite faction nearby.
 */
public class FactionChicken extends Animal implements HasCustomInventoryScreen {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Stored in DATA_FACTION as 0 for LIGHT and 1 for DARK; getFaction maps any nonzero value to
     * DARK.
     */
    public enum Faction { LIGHT, DARK }

    // ── Synced Data ───────────────────────────────────────────────────────────

    private static final EntityDataAccessor<Integer>   DATA_FACTION      =
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135028_);
    /**
     * Kept within 0 to MAX_FEATHERS by setFeatherCount, which also recomputes DATA_SCALE from it.
     */
    private static final EntityDataAccessor<Integer>   DATA_FEATHER_COUNT =
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135028_);
    /**
     * Derived from the feather count and read by m_6972_ to size the hitbox; it starts at
     * MIN_SCALE.
     */
    private static final EntityDataAccessor<Float>     DATA_SCALE         =
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135029_);
    /**
     * Set by onWin or initAsMountFor. It stops feather pickup and enables riding, owner following
     * and the sit toggle.
     */
    private static final EntityDataAccessor<Boolean>   DATA_IS_WINNER     =
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135035_);
    /** Copies of inventory slots 0 and 1, synced to the client. */
    private static final EntityDataAccessor<ItemStack> DATA_SLOT0 =
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135033_);
    /**
     * Slot 1 is the slot checked for a FeatherBackpack, which decides whether slots 2 to 7 may
     * hold items.
     */
    private static final EntityDataAccessor<ItemStack> DATA_SLOT1 =
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135033_);
    /**
     * Holds a ChickenColor ordinal. The WHITE default is replaced by YELLOW or PURPLE whenever
     * setFaction runs or a save is loaded.
     */
    private static final EntityDataAccessor<Integer>   DATA_COLOR = 
            SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135028_);
    /**
     * While true it blocks the stroll and look goals, owner following and mounting; a winner's
     * name shows "(sitting)".
     */
    private static final EntityDataAccessor<Boolean> DATA_SITTING = 
        SynchedEntityData.m_135353_(FactionChicken.class, EntityDataSerializers.f_135035_);
    // ── Constants ─────────────────────────────────────────────────────────────

    private static final int   MAX_FEATHERS           = 50;
    /**
     * Scale rises linearly from MIN_SCALE at 0 feathers to MAX_SCALE at 50; for example, 25
     * feathers give 0.9 + 0.5 × 1.5 = 1.65.
     */
    private static final float MIN_SCALE              = 0.9f;
    private static final float MAX_SCALE              = 2.4f;
    /**
     * Half-width of the pickup cube, so the box is 6 blocks on each side, centred on the chicken.
     */
    private static final double PICKUP_RANGE          = 3.0;
    /**
     * Serves both as the scan interval in ticks and as the minimum wait between first seeing a
     * feather and taking it.
     */
    private static final int   FEATHER_APPROACH_DELAY = 10;
    /**
     * Multiplied by the scale in m_6972_; at 2.4 the hitbox is 0.96 wide and 1.68 tall.
     */
    private static final float BASE_WIDTH             = 0.4f;
    private static final float BASE_HEIGHT            = 0.7f;
    /**
     * Lowest vertical velocity allowed while airborne, so a falling chicken glides at 0.1 blocks
     * per tick.
     */
    private static final double MAX_FALL_SPEED        = -0.1;

    // ── State ─────────────────────────────────────────────────────────────────

    @Nullable private UUID   ownerUUID = null;
    /**
     * Used only for the display name and the announcement; when it is null the name shows "???"
     * and no announcement is sent.
     */
    @Nullable private String ownerName = null;
    /** A remount after a dimension change, run from this chicken's tick once its tick comes. */
    @Nullable private TickTask pendingRemount = null;
    /**
     * Eight slots, built through createInventory so the change listener is attached from the
     * start.
     */
    private final SimpleContainer inventory = createInventory();

    /**
     * Forwards every change of the container to onInventoryChanged.
     */
    private SimpleContainer createInventory() {
        SimpleContainer inv = new SimpleContainer(8);
        inv.m_19164_(new ContainerListener() {
            @Override public void m_5757_(Container container) {
                FactionChicken.this.onInventoryChanged(container);
            }
        });
        return inv;
    }
    /**
     * Maps an item entity id to the value of f_19797_ when this chicken first saw that feather;
     * pruned on each scan and cleared by resetProgress.
     */
    private final Map<Integer, Integer> itemFirstSeenTick = new HashMap<>();

    // ── Goals ─────────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence, so floating comes first and following the owner outranks
        // wandering; each overridden goal refuses to start while m_20160_ is true or the chicken
        // sits.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new OwnerFollowGoal());
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0) {
            @Override public boolean m_8036_() {
                return !FactionChicken.this.m_20160_() && !FactionChicken.this.isSitting() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0f) {
            @Override public boolean m_8036_() {
                return !FactionChicken.this.m_20160_() && !FactionChicken.this.isSitting() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
            @Override public boolean m_8036_() {
                return !FactionChicken.this.m_20160_() && !FactionChicken.this.isSitting() && super.m_8036_();
            }
        });
    }
    /**
     * Starts from Chicken's attribute set and overrides f_22279_ with 0.35, the value m_245547_
     * returns as ridden speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Chicken.m_28263_()
            .m_22268_(Attributes.f_22279_, 0.35);
    }

    public FactionChicken(EntityType<? extends FactionChicken> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.m_274367_(1.5F);
    }

    // ── Data Sync ─────────────────────────────────────────────────────────────

    @Override
    protected void m_8097_() {
        // Registers every synced accessor with its default: LIGHT, 0 feathers, MIN_SCALE, not a
        // winner, empty slots, WHITE, not sitting.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FACTION,       0);
        this.f_19804_.m_135372_(DATA_FEATHER_COUNT, 0);
        this.f_19804_.m_135372_(DATA_SCALE,      MIN_SCALE);
        this.f_19804_.m_135372_(DATA_IS_WINNER,   false);
        this.f_19804_.m_135372_(DATA_SLOT0, ItemStack.f_41583_);
        this.f_19804_.m_135372_(DATA_SLOT1, ItemStack.f_41583_);
        this.f_19804_.m_135372_(DATA_COLOR,         ChickenColor.WHITE.ordinal());
        this.f_19804_.m_135372_(DATA_SITTING, false);
    }

    // ── Getters ───────────────────────────────────────────────────────────────

    public Faction getFaction()          { return f_19804_.m_135370_(DATA_FACTION) == 0 ? Faction.LIGHT : Faction.DARK; }

    /**
     * Also sets the faction color and refreshes the name, whose color code depends on the faction.
     */
    public void setFaction(Faction faction) {
        this.f_19804_.m_135381_(DATA_FACTION, faction == Faction.LIGHT ? 0 : 1);
        // Set color based on faction
        setChickenColor(faction == Faction.LIGHT ? ChickenColor.YELLOW : ChickenColor.PURPLE);
        updateName();
    }
    public int  getFeatherCount()        { return this.f_19804_.m_135370_(DATA_FEATHER_COUNT); }
    public float getEntityScale()        { return this.f_19804_.m_135370_(DATA_SCALE); }
    // ChickenColor getters/setters
    public ChickenColor getChickenColor() {
        // Converts the stored ordinal back through ChickenColor.byIndex.
        return ChickenColor.byIndex(this.f_19804_.m_135370_(DATA_COLOR));
    }

    public void setChickenColor(ChickenColor color) {
        // Only the ordinal is synced, and the color is not saved; loading recomputes it from the
        // faction.
        this.f_19804_.m_135381_(DATA_COLOR, color.ordinal());
    }
    public boolean isSitting() {
        return this.f_19804_.m_135370_(DATA_SITTING);
    }
    
    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(DATA_SITTING, sitting);
        // The name is refreshed because a winner's name shows its sitting state.
        updateName();
    }

    /**
     * Returns no AgeableMob for any partner.
     */
    @Nullable @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) { return null; }
    public boolean     isWinner()         { return this.f_19804_.m_135370_(DATA_IS_WINNER); }
    @Nullable public UUID getOwnerUUID(){ return ownerUUID; }
    public SimpleContainer getInventory() { return inventory; }

    public ItemStack getInventorySlot0() { return this.f_19804_.m_135370_(DATA_SLOT0); }
    public ItemStack getInventorySlot1() { return this.f_19804_.m_135370_(DATA_SLOT1); }

    public boolean hasBackpack() {
        // Reads the live inventory, applying the same FeatherBackpack test as onInventoryChanged.
        return this.inventory.m_8020_(1).m_41720_() instanceof FeatherBackpack;
    }

    // ── Inventory ─────────────────────────────────────────────────────────────

    private void onInventoryChanged(Container container) {
        // Works only on the server; client-side containers change nothing here.
        if (this.m_9236_().f_46443_) return;
        ItemStack newSlot0 = container.m_8020_(0);
        ItemStack newSlot1 = container.m_8020_(1);
        // Mirrors slots 0 and 1 into synced data so the client can read them through
        // getInventorySlot0 and getInventorySlot1.
        this.f_19804_.m_135381_(DATA_SLOT0, newSlot0.m_41777_());
        this.f_19804_.m_135381_(DATA_SLOT1, newSlot1.m_41777_());
        boolean backpackOnChest = newSlot1.m_41720_() instanceof FeatherBackpack;
        // Without a backpack in slot 1, each item in slots 2 to 7 is cleared and spawned half a
        // block above the chicken. Clearing a slot notifies this listener again, and the nested
        // call may drop the remaining slots; the outer loop then finds them empty, so each stack
        // drops once.
        if (!backpackOnChest) {
            for (int i = 2; i < 8; i++) {
                ItemStack dropped = container.m_8020_(i);
                if (!dropped.m_41619_()) {
                    container.m_6836_(i, ItemStack.f_41583_);
                    ItemEntity ie = new ItemEntity(this.m_9236_(),
                            this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                            dropped.m_41777_());
                    this.m_9236_().m_7967_(ie);
                }
            }
        }
    }

@Override
public void m_213583_(Player player) {
    System.out.println("CHICKEN INVENTORY OPEN CALLED");
    // Opens only on the server, for a ServerPlayer passing the m_20363_ check. This chicken's
    // entity id is written into the extra data sent with the open request.
    if (!this.m_9236_().f_46443_ && m_20363_(player)) {
        if (player instanceof ServerPlayer serverPlayer) {
            net.minecraftforge.network.NetworkHooks.openScreen(serverPlayer,
                new net.minecraft.world.SimpleMenuProvider(
                    (windowId, playerInv, p) -> new com.selvavex.menu.FactionChickenMenu(windowId, playerInv, this),
                    net.minecraft.network.chat.Component.m_237115_("container.selvavex.faction_chicken")),
                buf -> buf.writeInt(this.m_19879_()));
        }
    }
}
    // ── Factory Init ──────────────────────────────────────────────────────────

    public void initAsMountFor(UUID playerUUID) {
        // Makes the chicken a winner at once without changing its faction. The owner's name is
        // found only if they are online; if they are not, no announcement is sent.
        this.ownerUUID = playerUUID;
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            ServerPlayer sp = serverLevel.m_7654_().m_6846_().m_11259_(playerUUID);
            if (sp != null) this.ownerName = sp.m_7755_().getString();
        }
        // The winner flag is set before setFeatherCount so that its updateName call shows the
        // owner's name rather than a feather count.
        this.f_19804_.m_135381_(DATA_IS_WINNER, true);
        setFeatherCount(MAX_FEATHERS);
        broadcastTamedAnnouncement();
    }
    private void broadcastTamedAnnouncement() {
    // Runs on the server only. The message is chosen by faction and sent through the server's
    // player list to everyone.
    if (!(m_9236_() instanceof ServerLevel server)) return;
    if (ownerName == null) return;
    
    String message = getFaction() == Faction.LIGHT
        ? "§6🎉 " + ownerName + " has tamed a Light Chicken! The island awaits! 🐔✨"
        : "§5🎉 " + ownerName + " has tamed a Dark Chicken! Darkness rises! 🐔🔥";
    
    server.m_7654_().m_6846_().m_240416_(
        net.minecraft.network.chat.Component.m_237113_(message), false);
}

    /**
     * Sets ownership and faction without firing the announcement broadcast.
     */
    public void initForPlayer(Faction faction, UUID playerUUID, String playerName) {
        // The owner name is stored before setFaction because setFaction refreshes the name.
        this.ownerUUID = playerUUID;
        this.ownerName = playerName;
        setFaction(faction);
    }

    private void setFeatherCount(int count) {
        // Clamps, then scales; for example, 60 becomes 50 and scale 2.4, -5 becomes 0 and scale
        // 0.9, and 10 gives t = 0.2 and scale 1.2. It then calls m_6210_, as m_7350_ does on the
        // client when the scale arrives.
        int clamped = Math.max(0, Math.min(MAX_FEATHERS, count));
        this.f_19804_.m_135381_(DATA_FEATHER_COUNT, clamped);
        float t     = (float) clamped / MAX_FEATHERS;
        float scale = MIN_SCALE + t * (MAX_SCALE - MIN_SCALE);
        this.f_19804_.m_135381_(DATA_SCALE, scale);
        this.m_6210_();
        updateName();
    }

  
    private void updateName() {
        // Uses §e for LIGHT and §5 for DARK. A winner shows the owner's name plus "(sitting)" when
        // it sits; any other chicken shows, for example, "12/50 feathers".
        String colorCode = getFaction() == Faction.LIGHT ? "§e" : "§5";
        if (isWinner()) {
            String displayName = ownerName != null ? ownerName : "???";
            String sitting = isSitting() ? " (sitting)" : "";
            m_6593_(net.minecraft.network.chat.Component.m_237113_(colorCode + displayName + sitting));
        } else {
            m_6593_(net.minecraft.network.chat.Component.m_237113_(colorCode + getFeatherCount() + "/" + MAX_FEATHERS + " feathers"));
        }
    }
    // ── Ridability ────────────────────────────────────────────────────────────

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // The client gets the scale as synced data, so its hitbox and rider seat follow it here.
        if (DATA_SCALE.equals(key)) this.m_6210_();
        super.m_7350_(key);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The hitbox grows with the chicken, so the rider sits on top of the scaled body.
        return EntityDimensions.m_20395_(BASE_WIDTH, BASE_HEIGHT).m_20388_(getEntityScale());
    }

    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        // Passengers failing the m_20363_ check are not moved. Others are placed 0.2 above the
        // chicken's y plus m_20206_ at its x and z, and living ones take its m_146908_ rotation.
        if (!this.m_20363_(passenger)) return;
        callback.m_20372_(passenger, this.m_20185_(), this.m_20186_() + this.m_20206_() + 0.2, this.m_20189_());
        if (passenger instanceof LivingEntity living) living.m_5618_(this.m_146908_());
    }

    // ── Tick ─────────────────────────────────────────────────────────────────

   @Override
public void m_8119_() {
        super.m_8119_();
        // Runs on both sides before the server-only return. For example, a downward velocity of
        // -0.5 while airborne becomes -0.1, with x and z kept.
        if (!m_20096_()) {
            Vec3 motion = m_20184_();
            if (motion.f_82480_ < MAX_FALL_SPEED) {
                this.m_20334_(motion.f_82479_, MAX_FALL_SPEED, motion.f_82481_);
            }
        }
        if (this.m_9236_().f_46443_) return;
        // Fires once the server tick count reaches the tick stored in the TickTask. The field is
        // cleared before running so that the remount cannot run twice.
        if (pendingRemount != null && this.m_20194_().m_129921_() >= pendingRemount.m_136254_()) {
            TickTask remount = pendingRemount;
            pendingRemount = null;
            remount.run();
        }
        if (isWinner()) handleWinnerTick();
}

    private void handleWinnerTick() {
    // Acts only while m_20160_ is true; a DARK chicken calls m_20095_ on its first passenger every
    // server tick.
    if (!this.m_20160_()) return;
    if (getFaction() == Faction.DARK) {
        Entity riderEntity = this.m_146895_();
        if (riderEntity != null) riderEntity.m_20095_();
    }
}

    @Override
public void m_8107_() {
        super.m_8107_();
        // Only chickens that have not won gather feathers, on the server and on each tick where
        // f_19797_ is a multiple of 10.
        if (this.m_9236_().f_46443_ || isWinner()) return;
        if (this.f_19797_ % FEATHER_APPROACH_DELAY == 0) pickupNearbyFeathers();
}

   private void pickupNearbyFeathers() {
    // Without an owner no feather can qualify, so the scan is skipped.
    if (ownerUUID == null) return;
    double cx = this.m_20185_(), cy = this.m_20186_(), cz = this.m_20189_();
    AABB pickupArea = new AABB(cx - PICKUP_RANGE, cy - PICKUP_RANGE, cz - PICKUP_RANGE,
                               cx + PICKUP_RANGE, cy + PICKUP_RANGE, cz + PICKUP_RANGE);
    List<ItemEntity> items = this.m_9236_().m_6443_(ItemEntity.class, pickupArea,
        e -> !e.m_213877_() && e.m_32055_().m_150930_(ModItems.COLORED_FEATHER.get()));

    // Drops map entries for feathers no longer in the box, so the map stays small and a feather
    // that leaves and returns starts its wait again.
    itemFirstSeenTick.keySet().retainAll(
        items.stream().map(Entity::m_19879_).collect(Collectors.toSet()));

    for (ItemEntity itemEntity : items) {
        if (itemEntity.m_213877_()) continue;
        Entity thrower = itemEntity.m_19749_();
        // Only a Player thrower whose UUID matches the owner counts; other feathers are never
        // timed or taken.
        if (!(thrower instanceof Player player)) continue;
        if (!ownerUUID.equals(player.m_20148_())) continue;
        int id        = itemEntity.m_19879_();
        // The first scan records the current tick, and the scan 10 ticks later passes because 10
        // is not less than 10. A feather is therefore taken on the second scan that sees it.
        int firstSeen = itemFirstSeenTick.computeIfAbsent(id, k -> this.f_19797_);
        if (this.f_19797_ - firstSeen < FEATHER_APPROACH_DELAY) continue;
        itemFirstSeenTick.remove(id);
        // The whole stack counts and is removed. For example, 47 feathers plus a stack of 5 gives
        // 50, and the 2 extra are lost.
        int added = itemEntity.m_32055_().m_41613_();
        itemEntity.m_146870_();
        int newCount = Math.min(getFeatherCount() + added, MAX_FEATHERS);
        setFeatherCount(newCount);
        // Every pickup zeroes the owner's chickens of the other faction, so only one faction per
        // owner can hold progress.
        resetOpposingFaction();
        // After the win the loop stops, and any remaining feathers stay on the ground because
        // winners no longer scan.
        if (newCount >= MAX_FEATHERS) { onWin(); break; }
    }
}

    private void resetOpposingFaction() {
        Faction opposite = getFaction() == Faction.LIGHT ? Faction.DARK : Faction.LIGHT;
        // The search box reaches 200 blocks horizontally and 64 vertically, and matches only
        // chickens with the same owner.
        AABB searchArea = new AABB(this.m_20185_()-200, this.m_20186_()-64, this.m_20189_()-200,
                                   this.m_20185_()+200, this.m_20186_()+64, this.m_20189_()+200);
        this.m_9236_().m_6443_(FactionChicken.class, searchArea,
            e -> e != this && e.getFaction() == opposite && ownerUUID != null && ownerUUID.equals(e.getOwnerUUID()))
          .forEach(FactionChicken::resetProgress);
    }

    /**
     * Also forgets pending feathers, so that chicken's wait on them restarts; its scale drops back
     * to 0.9.
     */
    private void resetProgress() { itemFirstSeenTick.clear(); setFeatherCount(0); }

    private void onWin() {
    // The winner flag is set first so that updateName shows the owner's name. Then game over is
    // recorded, the owner's other-faction chickens are removed, and effects and the announcement
    // follow.
    this.f_19804_.m_135381_(DATA_IS_WINNER, true);
    updateName();
    if (m_9236_() instanceof ServerLevel serverLevel && ownerUUID != null) {
        FactionGameData.get(serverLevel).markGameOver(ownerUUID);
    }
    
    Faction opposite = getFaction() == Faction.LIGHT ? Faction.DARK : Faction.LIGHT;
    AABB searchArea = new AABB(this.m_20185_()-200, this.m_20186_()-64, this.m_20189_()-200,
                               this.m_20185_()+200, this.m_20186_()+64, this.m_20189_()+200);
    this.m_9236_().m_6443_(FactionChicken.class, searchArea,
        e -> e != this && e.getFaction() == opposite && ownerUUID != null && ownerUUID.equals(e.getOwnerUUID()))
        .forEach(FactionChicken::killWithParticles);
    
    if (this.m_9236_() instanceof ServerLevel serverLevel) {
        serverLevel.m_8767_(ParticleTypes.f_123750_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 30, 0.6, 0.6, 0.6, 0.1);
        serverLevel.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12496_, SoundSource.NEUTRAL, 1.0f, 1.0f);
    }
    
    // Broadcast to all players!
    broadcastTamedAnnouncement();
}

    private void killWithParticles() {
        // Shows particles on the server, then calls m_146870_ directly rather than applying
        // damage.
        if (this.m_9236_() instanceof ServerLevel serverLevel)
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    5, 0.5, 0.5, 0.5, 0.1);
        this.m_146870_();
    }

    /**
     * Distances are squared: it starts beyond 10 blocks, stops within 2 and teleports beyond 30.
     */
    private class OwnerFollowGoal extends Goal {
        private static final double START_DIST_SQ    = 100.0;
        private static final double STOP_DIST_SQ     = 4.0;
        private static final double TELEPORT_DIST_SQ = 900.0;
        @Nullable private Player target;
        private int recalcTimer;
        OwnerFollowGoal() { this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }
        @Override
        public boolean m_8036_() {
            // Starts only for a winner that is not ridden, not sitting and has an owner present in
            // its level.
            if (!FactionChicken.this.isWinner() || FactionChicken.this.m_20160_()|| FactionChicken.this.isSitting() ||  FactionChicken.this.ownerUUID == null) return false;
            this.target = findOwner();
            return this.target != null && FactionChicken.this.m_20280_(this.target) > START_DIST_SQ;
        }
        @Override
        public boolean m_8045_() {
            // Ends as soon as the chicken is ridden or sits, or when the target is removed or
            // close enough.
            if (FactionChicken.this.m_20160_()|| FactionChicken.this.isSitting()) return false;
            return this.target != null && !this.target.m_213877_()
                   && FactionChicken.this.m_20280_(this.target) > STOP_DIST_SQ;
        }
        @Override public void m_8056_()  { this.recalcTimer = 0; }
        /**
         * Clears the target and calls m_26573_ on the navigation.
         */
        @Override public void m_8041_()  { this.target = null; FactionChicken.this.m_21573_().m_26573_(); }
        @Override
        public void m_8037_() {
            if (this.target == null) return;
            FactionChicken.this.m_21563_().m_24960_(this.target, 10.0f, FactionChicken.this.m_8132_());
            // Jumps to the owner's y and to a random point up to 1.5 blocks from the owner on x
            // and z, skipping pathing that tick.
            if (FactionChicken.this.m_20280_(this.target) > TELEPORT_DIST_SQ) {
                FactionChicken.this.m_7678_(
                    this.target.m_20185_() + (FactionChicken.this.f_19796_.m_188500_() - 0.5) * 3.0,
                    this.target.m_20186_(),
                    this.target.m_20189_() + (FactionChicken.this.f_19796_.m_188500_() - 0.5) * 3.0,
                    FactionChicken.this.m_146908_(), 0.0f);
                return;
            }
            // Because m_8056_ zeroes the timer, the first tick paths immediately, and the path is
            // then recomputed every 10 ticks.
            if (--this.recalcTimer <= 0) {
                this.recalcTimer = 10;
                FactionChicken.this.m_21573_().m_5624_(this.target, 1.0);
            }
        }
        @Nullable
        private Player findOwner() {
            if (FactionChicken.this.ownerUUID == null) return null;
            // Looks only through players in the chicken's own level, so an owner in another level
            // yields null.
            for (Player p : FactionChicken.this.m_9236_().m_6907_())
                if (p.m_20148_().equals(FactionChicken.this.ownerUUID)) return p;
            return null;
        }
    }

    // ── Ride ──────────────────────────────────────────────────────────────────

    @Nullable
    public LivingEntity m_6688_() {
        Entity passenger = m_146895_();
        // Only a winner's first passenger, and only a Player, counts here.
        if (this.isWinner() && passenger instanceof Player player) return player;
        return null;
    }

    @Override
    public boolean m_6109_() {
        LivingEntity passenger = m_6688_();
        // With a player controlling, the result is that player's m_7578_; otherwise the parent
        // decides.
        if (passenger instanceof Player player) return player.m_7578_();
        return super.m_6109_();
    }

    @Override
public InteractionResult m_6071_(Player player, InteractionHand hand) {
    // Chickens that have not won and players other than the owner get PASS.
    if (!this.isWinner()) return InteractionResult.PASS;
    if (this.ownerUUID == null || !this.ownerUUID.equals(player.m_20148_())) return InteractionResult.PASS;
    
    // SNEAK + right click toggles sitting
    if (player.m_36341_() && !this.m_20160_() && hand == InteractionHand.MAIN_HAND) {
        // The sitting state changes only on the server, but both sides return SUCCESS.
        if (!this.m_9236_().f_46443_) {
            this.setSitting(!this.isSitting());
        }
        return InteractionResult.SUCCESS;
    }
    
    // Normal right click mounts (if not sitting)
    if (!this.m_20160_() && !this.isSitting()) {
        player.m_20329_(this);
        return InteractionResult.SUCCESS;
    }
    
    return InteractionResult.PASS;
}

    @Override
    protected Vec3 m_274312_(Player player, Vec3 travelVector) {
        // Takes the player's f_20900_ at half weight as the x component, f_20902_ as the z
        // component, and zero for y.
        return new Vec3(player.f_20900_ * 0.5F, 0.0, player.f_20902_);
    }

    @Override
    protected float m_245547_(Player player) {
        // Returns the f_22279_ attribute, 0.35 from createAttributes.
        return (float) this.m_21133_(Attributes.f_22279_);
    }
    
    @Override
protected void m_274498_(Player player, Vec3 travelVector) {
    // Takes the player's yaw and half their pitch, and copies the yaw into three more rotation
    // fields so that they all match.
    this.m_19915_(player.m_146908_(), player.m_146909_() * 0.5F);
    this.f_19859_ = this.f_20883_ = this.f_20885_ = this.m_146908_();
    if (player.f_20899_) {
        // On a GOLDEN_PORTAL or RETURN_PORTAL block, holding f_20899_ adds 0.5 upward every tick.
        // On the ground the hop below then overwrites y; for example, 0.5 becomes 1.2 for LIGHT.
        BlockState feet = this.m_9236_().m_8055_(this.m_20183_());
        if (feet.m_60713_(ModBlocks.GOLDEN_PORTAL.get()) || feet.m_60713_(ModBlocks.RETURN_PORTAL.get())) {
            var motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, motion.f_82480_ + 0.5, motion.f_82481_);
        }
    }
    // Space = hop (1.2 for light, 0.6 for dark)
    if (player.f_20899_ && this.m_20096_()) {
        // Replaces vertical velocity rather than adding to it, and only while on the ground.
        double impulse = this.getFaction() == Faction.LIGHT ? 1.2 : 0.6;
        var motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, impulse, motion.f_82481_);
    }
}

    // ── Combat ────────────────────────────────────────────────────────────────

    @Override public boolean m_142535_(float fallDistance, float fallDamageMultiplier, DamageSource damageSource) { return false; }
    /**
     * These methods return false for every input, so no damage source or amount gets through
     * m_6469_.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_6573_(Player player) { return false; }
    @Override public boolean m_21525_() { return false; }
    @Override public boolean m_20068_() { return false; }
    @Override public boolean m_203441_(FluidState fluidState) {
    // For DARK chickens, any fluid in tag f_13132_ yields true; every other case defers to the
    // parent.
    if (getFaction() == Faction.DARK && fluidState.m_205070_(FluidTags.f_13132_)) {
        return true;
    }
    return super.m_203441_(fluidState);
}

    @Override public int  m_6078_()  { return 80; }
    @Override public boolean m_6072_() { return true; }

    // ── Dimension Travel ──────────────────────────────────────────────────────

    @Nullable @Override
    public Entity m_5489_(ServerLevel destLevel) {
        // Chickens that are not ridden, or whose first passenger is not a ServerPlayer, change
        // dimension the default way.
        if (!this.m_20160_() || !(this.m_146895_() instanceof ServerPlayer rider))
            return super.m_5489_(destLevel);
        UUID riderUUID = rider.m_20148_();
        // The rider is dismounted first so the chicken moves on its own; a null result from the
        // parent is passed on.
        rider.m_8127_();
        Entity newChicken = super.m_5489_(destLevel);
        if (newChicken == null) return null;
        // Remounting waits 20 server ticks. The server would run a queued task at its first spare
        // moment, so the new chicken holds it instead. If by then the rider is missing or in
        // another level, or the new chicken is gone, they stay apart.
        ((FactionChicken) newChicken).pendingRemount = new TickTask(
            destLevel.m_7654_().m_129921_() + 20, () -> {
            ServerPlayer arrived = destLevel.m_7654_().m_6846_().m_11259_(riderUUID);
            if (arrived == null || arrived.m_9236_() != destLevel) return;
            if (!newChicken.m_6084_() || newChicken.m_213877_()) return;
            // Moves the chicken onto the rider and zeroes its velocity before remounting with
            // force. It then sends a teleport packet through the chunk source and a motion packet
            // to the rider, and resends the rider's own position and rotation.
            newChicken.m_6021_(arrived.m_20185_(), arrived.m_20186_(), arrived.m_20189_());
            newChicken.m_20334_(0, 0, 0);
            newChicken.m_6853_(true);
            arrived.m_7998_(newChicken, true);
            destLevel.m_7726_().m_8394_(newChicken, new ClientboundTeleportEntityPacket(newChicken));
            arrived.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(newChicken.m_19879_(), newChicken.m_20184_()));
            arrived.f_8906_.m_9774_(arrived.m_20185_(), arrived.m_20186_(), arrived.m_20189_(), arrived.m_146908_(), arrived.m_146909_());
        });
        return newChicken;
    }

    // ── Persistence ───────────────────────────────────────────────────────────

    @Override
    public void m_7380_(CompoundTag tag) {
    super.m_7380_(tag);
    // Saves the raw faction id; the color is not saved because loading derives it.
    tag.m_128405_("FactionId",    this.f_19804_.m_135370_(DATA_FACTION));
    tag.m_128405_("FeatherCount", getFeatherCount());
    tag.m_128379_("IsWinner",     isWinner());
    tag.m_128379_("IsSitting",      isSitting());
    if (ownerUUID != null) tag.m_128362_("OwnerUUID", ownerUUID);
    if (ownerName != null) tag.m_128359_("OwnerName", ownerName);
    
    // Save inventory contents
    ListTag invTag = new ListTag();
    for (int i = 0; i < inventory.m_6643_(); i++) {
        ItemStack stack = inventory.m_8020_(i);
        if (!stack.m_41619_()) {
            CompoundTag slotTag = new CompoundTag();
            slotTag.m_128344_("Slot", (byte) i);
            stack.m_41739_(slotTag);
            invTag.add(slotTag);
        }
    }
    tag.m_128365_("ChickenInventory", invTag);
}

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Color and scale are rebuilt from the faction id and feather count. setFeatherCount names
        // the chicken before the winner and owner are restored.
        int factionId = tag.m_128451_("FactionId");
        this.f_19804_.m_135381_(DATA_FACTION, factionId);
        // Restore color based on faction
        setChickenColor(factionId == 0 ? ChickenColor.YELLOW : ChickenColor.PURPLE);
        setFeatherCount(tag.m_128451_("FeatherCount"));
        boolean winner = tag.m_128471_("IsWinner");
        // Winner and sitting are written directly, without setSitting, so the name refresh waits
        // for the final call.
        this.f_19804_.m_135381_(DATA_IS_WINNER, winner);
        this.f_19804_.m_135381_(DATA_SITTING, tag.m_128471_("IsSitting"));
        if (tag.m_128403_("OwnerUUID")) this.ownerUUID = tag.m_128342_("OwnerUUID");
        if (tag.m_128441_("OwnerName")) this.ownerName = tag.m_128461_("OwnerName");
        
        // Load inventory contents
        if (tag.m_128441_("ChickenInventory")) {
            // Reads compound entries, with type 10. The slot byte is masked to 0 to 255, and
            // indexes of 8 or more are ignored. Slots were saved in ascending order, so slot 1
            // returns before slots 2 to 7 and the listener sees any backpack when they arrive.
            ListTag invTag = tag.m_128437_("ChickenInventory", 10);
            for (int i = 0; i < invTag.size(); i++) {
                CompoundTag slotTag = invTag.m_128728_(i);
                int slot = slotTag.m_128445_("Slot") & 0xFF;
                if (slot < inventory.m_6643_()) {
                    inventory.m_6836_(slot, ItemStack.m_41712_(slotTag));
                }
            }
        }
        // Needed because the earlier name was set before the winner flag, owner name and sitting
        // state were restored.
        updateName();
}
}
