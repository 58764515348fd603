// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /**
     * Runs the server handler at once, in process, not over a network.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        PayloadRegistrar.receive(payload, Minecraft.getInstance().gameMode.server);
        for (CustomPacketPayload next : payloads) {
            PayloadRegistrar.receive(next, Minecraft.getInstance().gameMode.server);
        }
    }
}
