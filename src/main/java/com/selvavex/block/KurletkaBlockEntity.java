package com.selvavex.block;

import com.selvavex.menu.KurletkaMenu;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds a two-slot container and a separate pending prize stack for the Kurletka block. It
 * supplies KurletkaMenu with its translated title, and it writes the stacks to and reads them from
 * the block entity's tag. Slot 0 is saved as Input, slot 1 as Output, and the prize as
 * PendingPrize. A listener on the container marks the block entity changed whenever the container
 * changes, so edits made through the menu get saved.
 */
public class KurletkaBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Empty until set. It is kept outside the container, so the menu's slots never show it.
     */
    private ItemStack pendingPrize = ItemStack.f_41583_;
    public ItemStack getPendingPrize() { return pendingPrize; }
    public void setPendingPrize(ItemStack s) { this.pendingPrize = s; }

    private final SimpleContainer container = new SimpleContainer(2);

    public KurletkaBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KURLETKA.get(), pos, state);
        // Every container change marks the block entity as changed.
        container.m_19164_(c -> m_6596_());
    }

    public SimpleContainer getContainer() { return container; }

    @Override
    @Nonnull
    public Component m_5446_() {
        return Component.m_237115_("container.selvavex.kurletka");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int windowId, @Nonnull Inventory inv,
                                            @Nonnull Player player) {
        // Each menu wraps this same block entity, so all players viewing it share one container.
        return new KurletkaMenu(windowId, inv, this);
    }

    @Override
    public void m_142466_(@Nonnull CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("Input"))
            container.m_6836_(0, ItemStack.m_41712_(tag.m_128469_("Input")));
        if (tag.m_128441_("Output"))
            container.m_6836_(1, ItemStack.m_41712_(tag.m_128469_("Output")));
        if (tag.m_128441_("PendingPrize"))
            pendingPrize = ItemStack.m_41712_(tag.m_128469_("PendingPrize"));
    }

    @Override
    protected void m_183515_(@Nonnull CompoundTag tag) {
        super.m_183515_(tag);
        ItemStack input  = container.m_8020_(0);
        ItemStack output = container.m_8020_(1);
        // Empty stacks are not written at all, and their keys are then absent when the tag is
        // loaded again.
        if (!input.m_41619_())
            tag.m_128365_("Input", input.m_41739_(new CompoundTag()));
        if (!output.m_41619_())
            tag.m_128365_("Output", output.m_41739_(new CompoundTag()));
        if (!pendingPrize.m_41619_())
            tag.m_128365_("PendingPrize", pendingPrize.m_41739_(new CompoundTag()));
    }
}
