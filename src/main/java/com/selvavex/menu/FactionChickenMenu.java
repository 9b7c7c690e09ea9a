/*
 * Shows a FactionChicken's inventory next to the player's inventory in one container menu. Menu
 * slots 0..7 belong to the chicken: slot 0 takes any item, slot 1 only a FeatherBackpack, and
 * slots 2..7 accept items and are active only while the chicken has a backpack. Slots 8..43 are
 * the player's inventory. The server builds the menu from the chicken itself and the client from
 * an entity id read from the buffer, and both must add the same number of slots in the same order
 * so the indices match.
 */
package com.selvavex.menu;

import com.selvavex.entity.FactionChicken;
import com.selvavex.item.FeatherBackpack;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FactionChickenMenu extends AbstractContainerMenu {

    /**
     * Chicken inventory indices 0 and 1 are always present; 2..7 make up the backpack grid.
     */
    public static final int BASE_SLOTS = 2;
    public static final int EXPANDED_SLOTS = 6;
    public static final int TOTAL_CHICKEN_SLOTS = BASE_SLOTS + EXPANDED_SLOTS;

    private final FactionChicken chicken;
    private final Inventory playerInventory;

    public FactionChickenMenu(int windowId, Inventory playerInventory, FactionChicken chicken) {
        super(ModMenuTypes.FACTION_CHICKEN_MENU.get(), windowId);
        this.chicken = chicken;
        this.playerInventory = playerInventory;
        m_38869_(chicken.getInventory(), TOTAL_CHICKEN_SLOTS);
        addChickenSlots(chicken.getInventory());
        addPlayerInventory(playerInventory);
    }

    public FactionChickenMenu(int windowId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(ModMenuTypes.FACTION_CHICKEN_MENU.get(), windowId);
        this.playerInventory = playerInventory;
        int chickenId = extraData.readInt();
        // The id is looked up in the opening player's own level; a missing entity, or one of
        // another type, leaves chicken null.
        net.minecraft.world.entity.Entity e = playerInventory.f_35978_
            .m_9236_().m_6815_(chickenId);
        FactionChicken found = (e instanceof FactionChicken fc) ? fc : null;
        
        this.chicken = found;
        if (found != null) {
            addChickenSlots(found.getInventory());
        } else {
            // Eight hidden placeholder slots stand in for the chicken's, so the player slots still
            // start at menu index 8 as on the server.
            for (int i = 0; i < TOTAL_CHICKEN_SLOTS; i++) {
                this.m_38897_(new Slot(new SimpleContainer(TOTAL_CHICKEN_SLOTS), i, -9999, -9999));
            }
        }
        addPlayerInventory(playerInventory);
    }

    private void addChickenSlots(Container inv) {
        m_38897_(new Slot(inv, 0, 8, 18) {
            @Override public boolean m_5857_(@Nonnull ItemStack stack) { return true; }
        });
        m_38897_(new Slot(inv, 1, 26, 18) {
            @Override public boolean m_5857_(@Nonnull ItemStack stack) { return stack.m_41720_() instanceof FeatherBackpack; }
        });

        for (int i = 0; i < EXPANDED_SLOTS; i++) {
            int slotIdx = BASE_SLOTS + i;
            // Three columns and two rows: i = 4 gives x = 8 + 1*18 = 26 and y = 40 + 1*18 = 58.
            int x = 8 + (i % 3) * 18;
            int y = 40 + (i / 3) * 18;
            m_38897_(new Slot(inv, slotIdx, x, y) {
                // Both checks read the chicken's backpack state at call time, so the grid accepts
                // items and is active only while a backpack is present.
                @Override public boolean m_5857_(@Nonnull ItemStack stack) { return chicken != null && chicken.hasBackpack(); }
                @Override public boolean m_6659_() { return chicken != null && chicken.hasBackpack(); }
            });
        }
    }

    private void addPlayerInventory(Inventory playerInv) {
        // Player slots 9..35 fill three rows from y 84, and the hotbar slots 0..8 sit at y 142; as
        // menu indices these are 8..34 and 35..43.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    @Override
    @Nonnull
    public ItemStack m_7648_(@Nonnull Player player, int slotIndex) {
        Slot slot = f_38839_.get(slotIndex);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack result = stack.m_41777_();

        // Chicken slots send items to the player slots. Player items go to slot 1 if they are a
        // backpack, to the grid 2..7 when the chicken has a backpack, and otherwise only to slot
        // 0, so while a backpack is present slot 0 is not a shift-click target.
        if (slotIndex < TOTAL_CHICKEN_SLOTS) {
            if (!m_38903_(stack, TOTAL_CHICKEN_SLOTS, f_38839_.size(), true))
                return ItemStack.f_41583_;
        } else if (stack.m_41720_() instanceof FeatherBackpack) {
            if (!m_38903_(stack, BASE_SLOTS - 1, BASE_SLOTS, false)) return ItemStack.f_41583_;
        } else if (chicken != null && chicken.hasBackpack()) {
            if (!m_38903_(stack, BASE_SLOTS, TOTAL_CHICKEN_SLOTS, false)) return ItemStack.f_41583_;
        } else {
            if (!m_38903_(stack, 0, BASE_SLOTS - 1, false)) return ItemStack.f_41583_;
        }

        // The merge shrinks stack in place, so an emptied source slot is reset, and a partly moved
        // stack leaves the slot marked changed.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return result;
    }

    @Override
    public boolean m_6875_(@Nonnull Player player) {
        // A client menu whose chicken id did not resolve fails this check at once.
        return chicken != null && chicken.m_6084_() && chicken.m_20363_(player);
    }

    public FactionChicken getChicken() { return chicken; }
}
