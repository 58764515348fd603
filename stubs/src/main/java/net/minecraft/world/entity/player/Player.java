// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** With no menu open, containerMenu is null here. */
public class Player {
    public AbstractContainerMenu containerMenu;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;

    public Player(Level level) { this.level = level; }

    public Level level() { return level; }
    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }

    /** On the server; the client's menu is made from the written buffer, as in the game. */
    @SuppressWarnings("unchecked")
    public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (level.isClientSide) {
            return OptionalInt.empty();
        }
        closeContainer();
        // Counts up without wrapping, unlike the game, which cycles ids from 1 to 100.
        AbstractContainerMenu menu = menuProvider.createMenu(++containerCounter, inventory, this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level.registryAccess());
        extraDataWriter.accept(buf);
        Minecraft client = Minecraft.getInstance();
        menu.remote = menu.getType().create(menu.containerId, client.player.getInventory(), buf);
        client.player.containerMenu = menu.remote;
        containerMenu = menu;
        menu.broadcastChanges();
        client.setScreen(MenuScreens.SCREENS.get(menu.getType()).create(menu.remote, client.player.getInventory(), menuProvider.getDisplayName()));
        return OptionalInt.of(menu.containerId);
    }

    public OptionalInt openMenu(MenuProvider menuProvider, BlockPos pos) {
        return openMenu(menuProvider, buf -> buf.writeBlockPos(pos));
    }

    public void closeContainer() {
        // Drops the menu without calling removed on it, unlike the game, which there also hands
        // back carried items.
        containerMenu = null;
        if (!level.isClientSide) {
            Minecraft.getInstance().player.containerMenu = null;
            Minecraft.getInstance().setScreen(null);
        }
    }
}
