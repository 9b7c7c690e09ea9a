/*
 * Item whose use opens the chicken guide book screen on the client through
 * ChickenGuideBookHelper.open and does nothing else; on a dedicated server that call is skipped.
 */
package com.selvavex.item;

import com.selvavex.client.ChickenGuideBookHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public class ChickenGuide extends Item {

    public ChickenGuide(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // DistExecutor keeps ChickenGuideBookHelper, a client class, from loading on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ChickenGuideBookHelper::open);
        // The held stack is handed back unshrunk, so the guide is never used up, and the result is
        // chosen by the level's client-side flag.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
