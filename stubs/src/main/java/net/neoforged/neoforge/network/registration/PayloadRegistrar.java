// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.*;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Handler<?>> TO_SERVER = new HashMap<>();

    private record Handler<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    /**
     * The version is ignored here, so nothing is checked against the other side.
     */
    public PayloadRegistrar(String version) { }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Handler<>(reader, handler));
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(T payload, Player player) {
        Handler<T> handler = (Handler<T>) TO_SERVER.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        handler.codec().encode(buf, payload);
        handler.handler().handle(handler.codec().decode(buf), () -> player);
    }
}
