/*
 * Sets up the mod's one packet channel and registers the three spin packets on it. Each packet
 * gets the next id in turn. The packets form one round trip: a spin request from the client, a
 * result from the server, then a completion message from the client.
 */
package com.selvavex.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Each side reports this version string and accepts the other side only if its string is
     * equal, so changing it makes every older build refuse the channel.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("selvavex", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Ids come from the order of registration, so client and server must register the packets in
     * the same order; reordering these calls changes every id.
     */
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++, SpinRequestPacket.class,
                SpinRequestPacket::encode, SpinRequestPacket::decode, SpinRequestPacket::handle);
        CHANNEL.registerMessage(nextId++, SpinResultPacket.class,
                SpinResultPacket::encode, SpinResultPacket::decode, SpinResultPacket::handle);
        CHANNEL.registerMessage(nextId++, SpinCompletePacket.class,
                SpinCompletePacket::encode, SpinCompletePacket::decode, SpinCompletePacket::handle);
    }
}
