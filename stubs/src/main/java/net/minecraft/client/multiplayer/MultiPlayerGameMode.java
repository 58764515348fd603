// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;

/** No network: each packet is its handling on the server. */
public class MultiPlayerGameMode {
    public final Player server;

    public MultiPlayerGameMode(Player server) { this.server = server; }

    /** The button id travels as a byte, as in the game's packet. */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        if (server.containerMenu != null && server.containerMenu.clickMenuButton(server, (byte) buttonId)) {
            server.containerMenu.broadcastChanges();
        }
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        if (server.containerMenu != null) {
            server.containerMenu.clicked(slotId, mouseButton, clickType, server);
            server.containerMenu.broadcastChanges();
        }
    }
}
