// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, clicks and stack moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    @Nullable private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /**
     * Returns null when no type was given, where Minecraft throws UnsupportedOperationException.
     */
    public MenuType<?> m_6772_() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize)
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { this.carried = stack; }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public void m_6877_(Player player) {
        // Drops the carried stack even for a living player, where Minecraft's server puts it back
        // into the inventory.
        if (!carried.m_41619_()) player.drop(carried, false);
        carried = ItemStack.f_41583_;
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE) {
            // Moves the slot once, where Minecraft repeats the quick move while the same item
            // stays in the slot.
            if (slotId >= 0 && f_38839_.get(slotId).m_8010_(player)) m_7648_(player, slotId);
            return;
        }
        // Only PICKUP and QUICK_MOVE do anything in this stub; Minecraft also handles the other
        // click types.
        if (clickType != ClickType.PICKUP) return;
        if (slotId < 0) {
            if (!carried.m_41619_()) player.drop(button == 0 ? carried : carried.m_41620_(1), true);
            if (carried.m_41613_() <= 0) carried = ItemStack.f_41583_;
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            if (!carried.m_41619_() && slot.m_5857_(carried)) {
                int amount = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried));
                slot.m_5852_(carried.m_41620_(amount));
            }
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                int amount = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                carried = slot.m_6201_(amount);
                slot.m_142406_(player, carried);
            } else if (ItemStack.m_150942_(carried, inSlot) && slot.m_5857_(carried)) {
                int amount = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(inSlot) - inSlot.m_41613_());
                inSlot.m_41769_(amount);
                carried.m_41774_(amount);
                slot.m_6654_();
            } else if (slot.m_5857_(carried)) {
                ItemStack swapped = inSlot;
                slot.m_5852_(carried);
                carried = swapped;
            }
        }
        if (carried.m_41613_() <= 0) carried = ItemStack.f_41583_;
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            ItemStack target = slot.m_7993_();
            if (target.m_41619_() || !ItemStack.m_150942_(stack, target)) continue;
            int amount = Math.min(stack.m_41613_(), slot.m_5866_(target) - target.m_41613_());
            if (amount <= 0) continue;
            target.m_41769_(amount);
            stack.m_41774_(amount);
            slot.m_6654_();
            moved = true;
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            slot.m_5852_(stack.m_41620_(slot.m_5866_(stack)));
            moved = true;
            break;
        }
        return moved;
    }
}
