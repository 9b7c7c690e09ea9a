/*
 * Links a Kurletka block entity's two-slot container to the player inventory. Slot 0 takes colored
 * feathers as input, and slot 1 holds the prize: nothing can be placed there, and it can't be
 * taken while a spin is marked on this menu. setSpinning(true) starts the lock, and the output
 * slot's own pickup check ends it once SPIN_LOCK_MS has passed. On the client the block entity is
 * found from a position in the opening buffer; if none is found, a blank two-slot container keeps
 * the slot layout and the menu is never valid.
 */
package com.selvavex.menu;

import com.selvavex.block.KurletkaBlockEntity;
import com.selvavex.item.ModItems;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class KurletkaMenu extends AbstractContainerMenu {

    @Nullable
    private final KurletkaBlockEntity blockEntity;

    // Spinning state; the prize slot refuses pickup while set, until SPIN_LOCK_MS has passed.
    private boolean spinningInProgress = false;
    private long spinStartTimeMs = 0L;
    private static final long SPIN_LOCK_MS = 6500L;

    /**
     * Only switching on records the start time; switching off just clears the flag, which belongs
     * to this menu instance alone.
     */
    public void setSpinning(boolean spinning) {
        this.spinningInProgress = spinning;
        if (spinning) spinStartTimeMs = System.currentTimeMillis();
    }

    public boolean isSpinning() { return spinningInProgress; }

    public KurletkaMenu(int windowId, Inventory playerInventory, @Nullable KurletkaBlockEntity be) {
        super(ModMenuTypes.KURLETKA_MENU.get(), windowId);
        this.blockEntity = be;

        // A fallback of size 2 keeps the player slots at menu indices 2..37 even without a block
        // entity.
        Container kurletkaInv = (be != null) ? be.getContainer() : new SimpleContainer(2);

        addKurletkaSlots(kurletkaInv);
        addPlayerInventory(playerInventory);
    }

    // Client-side constructor from extra data
    public KurletkaMenu(int windowId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // The buffer must carry the block position; it is resolved in the player's own level.
        this(windowId, playerInventory, resolveBlockEntity(playerInventory.f_35978_.m_9236_(), extraData.m_130135_()));
    }

    @Nullable
    private static KurletkaBlockEntity resolveBlockEntity(Level level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        // No block entity, or one of another type, yields null.
        return be instanceof KurletkaBlockEntity kbe ? kbe : null;
    }

    private void addKurletkaSlots(Container inv) {
        // Slot 0: Feather input (standard slot)
        this.m_38897_(new Slot(inv, 0, 4, 58) {
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                return stack.m_150930_(ModItems.COLORED_FEATHER.get());
            }
        });

        // Output slot: nothing can be placed, pickup is locked while spinning
        this.m_38897_(new Slot(inv, 1, 220, 58) {
            @Override
            public boolean m_5857_(@Nonnull ItemStack stack) {
                return false;
            }

            @Override
            public boolean m_8010_(@Nonnull Player player) {
                if (!spinningInProgress) {
                    return true;
                }
                // The comparison is strict: with a start at time T, pickup is refused at T+6500
                // and allowed at T+6501. Allowing it also clears the flag, so later checks skip
                // the clock.
                if (System.currentTimeMillis() - spinStartTimeMs > SPIN_LOCK_MS) {
                    spinningInProgress = false;
                    return true;
                }
                return false;
            }
        });
    }

    private void addPlayerInventory(Inventory playerInv) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(playerInv, col + row * 9 + 9, 39 + col * 18, 78 + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(playerInv, col, 39 + col * 18, 136));
    }

    @Override
    @Nonnull
    public ItemStack m_7648_(@Nonnull Player player, int slotIndex) {
        Slot slot = f_38839_.get(slotIndex);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack result = stack.m_41777_();

        if (slotIndex < 2) {
            // From Kurletka slots to player inventory
            if (!m_38903_(stack, 2, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else {
            // From player inventory: Try to put feathers in slot 0
            if (stack.m_150930_(ModItems.COLORED_FEATHER.get())) {
                if (!m_38903_(stack, 0, 1, false)) return ItemStack.f_41583_;
            } else {
                // Anything other than feathers is not moved
                return ItemStack.f_41583_; 
            }
        }

        // The merge shrinks stack in place, so an emptied source slot is reset, and result still
        // holds the original count for the caller.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return result;
    }

    @Override
    public boolean m_6875_(@Nonnull Player player) {
        if (blockEntity == null) return false;
        BlockPos pos = blockEntity.m_58899_();
        // Validity needs the block entity and an m_20275_ value below 64.0, measured from the
        // block centre given by the +0.5 offsets.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) < 64.0;
    }

    @Nullable
    public KurletkaBlockEntity getBlockEntity() { return blockEntity; }
}
