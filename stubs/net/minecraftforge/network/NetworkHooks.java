// Stand-in for Forge's NetworkHooks.openScreen: opens the server menu, then the client menu and its screen from the extra data.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class NetworkHooks {
    private NetworkHooks() {}

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null) player.m_6915_();
        AbstractContainerMenu menu = provider.m_7208_(player.m_9217_(), player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        // No size check on the extra data here, while Forge requires it nonempty and under a byte
        // limit.
        extraDataWriter.accept(extraData);
        player.f_36096_ = menu;
        MenuType type = menu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(menu.f_38840_, player.m_150109_(), extraData);
        MenuScreens.create(type, Minecraft.m_91087_(), clientMenu, provider.m_5446_());
    }
}
