/*
 * Carries one UTF-8 string from client to server, where the handler stores it as the open menu's
 * query; the menu's next broadcastChanges refilters the grid with it.
 */
package com.example.javamode.network;

import com.example.javamode.DuplicatorMenu;
import com.example.javamode.JavaMode;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** The search box's text, sent to the server for the open Duplicator menu. */
public record SearchQueryPayload(String query) implements CustomPacketPayload {
    public static final Type<SearchQueryPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(JavaMode.MODID, "search_query"));
    public static final StreamCodec<ByteBuf, SearchQueryPayload> STREAM_CODEC =
            ByteBufCodecs.STRING_UTF8.map(SearchQueryPayload::new, SearchQueryPayload::query);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SearchQueryPayload payload, IPayloadContext context) {
        // The pattern also matches WirelessTerminalMenu; a query arriving with no Duplicator menu
        // open is dropped.
        if (context.player().containerMenu instanceof DuplicatorMenu menu) {
            menu.setSearchQuery(payload.query());
        }
    }
}
