// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Font font = new Font();
    public final Level level;
    public final Player player;
    public final MultiPlayerGameMode gameMode;
    public AbstractContainerScreen<?> screen;

    public Minecraft(Level level, Player player, MultiPlayerGameMode gameMode) {
        this.level = level;
        this.player = player;
        this.gameMode = gameMode;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) {
            // The size is fixed at 427 by 240 here, unlike the game, which passes the window's
            // scaled width and height.
            screen.init(this, 427, 240);
        }
    }
}
