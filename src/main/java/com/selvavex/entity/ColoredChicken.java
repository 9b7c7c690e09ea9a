/*
 * A chicken whose color is stored as an enum ordinal in synced entity data. The color is rolled by
 * spawn weight at spawn time, saved under "Color", and read back on load. It decides the color of
 * the feathers dropped now and then while alive, of the feathers dropped on death, and of the eggs
 * from breeding. Breeding with another ColoredChicken drops a colored egg item instead of spawning
 * a baby. The offspring factory returns null, so a baby can appear only when such an egg is
 * thrown.
 */
package com.selvavex.entity;

import com.selvavex.item.ColoredEgg;
import com.selvavex.item.ColoredFeather;
import com.selvavex.item.ModItems;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ColoredChicken extends Chicken {

    /**
     * Holds the ordinal of the ChickenColor, so every read goes through byIndex.
     */
    private static final EntityDataAccessor<Integer> DATA_COLOR =
            SynchedEntityData.m_135353_(ColoredChicken.class, EntityDataSerializers.f_135028_);

    public ColoredChicken(EntityType<? extends ColoredChicken> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // New chickens start as WHITE until spawn setup or loading sets a real color.
        this.f_19804_.m_135372_(DATA_COLOR, ChickenColor.WHITE.ordinal());
    }

    public ChickenColor getChickenColor() {
        return ChickenColor.byIndex(this.f_19804_.m_135370_(DATA_COLOR));
    }

    public void setChickenColor(ChickenColor color) {
        this.f_19804_.m_135381_(DATA_COLOR, color.ordinal());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Runs after the parent setup, so the weighted pick replaces the WHITE default.
        this.setChickenColor(ChickenColor.getWeightedRandom(level.m_213780_()));
        return data;
    }

    @Override
    public void m_8107_() {
        // Computed before super.m_8107_() so it reflects the state at the start of this tick, not
        // the state after the parent's update.
        boolean aboutToLayEgg = !this.m_6162_() && this.f_28231_ == 1;

        super.m_8107_();

        // Server side only, with a 10% chance on each qualifying tick.
        if (aboutToLayEgg && !this.m_9236_().f_46443_ && this.f_19796_.m_188501_() < 0.10f) {
            this.m_19983_(ColoredFeather.create(this.getChickenColor()));
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Base of 1 to 3 feathers; looting N adds 0 to N more, so looting 2 gives 1 to 5 in total.
        int count = 1 + this.f_19796_.m_188503_(3);
        if (looting > 0) count += this.f_19796_.m_188503_(looting + 1);
        this.m_19983_(ColoredFeather.create(this.getChickenColor(), count));

        // A 2-in-100 chance, then an even split between the two card items.
        if (this.f_19796_.m_188503_(100) < 2) {
            Item card = this.f_19796_.m_188499_() ? ModItems.GLIDE_CARD.get() : ModItems.JUMP_CARD.get();
            this.m_19983_(new ItemStack(card));
        }
    }

    @Override
    public void m_27563_(ServerLevel level, Animal partner) {
        // Only a ColoredChicken partner takes the egg path; any other partner uses the parent's
        // breeding.
        if (partner instanceof ColoredChicken other) {
            ChickenColor eggColor = ChickenColor.getBreedingResult(
                this.getChickenColor(), other.getChickenColor(), this.f_19796_);
            ItemStack eggStack   = ColoredEgg.create(eggColor);
            // The egg is dropped half a block above this chicken's position.
            ItemEntity drop      = new ItemEntity(level, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), eggStack);
            drop.m_32060_();
            level.m_7967_(drop);

            // The stat goes to the player who set this chicken breeding, or else the partner's
            // player; with neither, no stat is awarded.
            ServerPlayer breeder = this.m_27592_() != null ? this.m_27592_() : other.m_27592_();
            if (breeder != null) breeder.m_36220_(Stats.f_12937_);

            // Both parents get the same age value and both have their love state reset, whichever
            // one started the breeding.
            this.m_146762_(6000);
            partner.m_146762_(6000);
            this.m_27594_();
            partner.m_27594_();

            // The experience orb is worth 1 to 7 and is dropped only when the checked game rule is
            // on.
            if (level.m_46469_().m_46207_(GameRules.f_46135_)) {
                level.m_7967_(new ExperienceOrb(level, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        this.f_19796_.m_188503_(7) + 1));
            }
        } else {
            super.m_27563_(level, partner);
        }
    }

    @Override
    @Nullable
    public Chicken m_142606_(ServerLevel level, AgeableMob partner) {
        return null;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as an ordinal, so reordering the enum constants changes which color existing saves
        // load as.
        tag.m_128405_("Color", this.getChickenColor().ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // An absent tag reads as 0, which is WHITE.
        this.setChickenColor(ChickenColor.byIndex(tag.m_128451_("Color")));
    }
}
