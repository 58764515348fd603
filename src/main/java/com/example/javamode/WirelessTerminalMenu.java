/*
 * Reuses the Duplicator menu for a remote machine. The distance check is swapped for a check that
 * the terminal is still in the opening hand. On each server sync, the machine's research item is
 * copied into the terminal's custom data.
 */
package com.example.javamode;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Valid while the terminal stays in hand. The server keeps the terminal's ActiveResearchItem in step with the
 * machine, so that the client shows the research ghost without the remote block loaded.
 */
public class WirelessTerminalMenu extends DuplicatorMenu {
    public static final String ACTIVE_RESEARCH_ITEM = "ActiveResearchItem";

    private final Player player;
    private final InteractionHand hand;

    public WirelessTerminalMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        // Reads the position, then the hand, in the order the terminal item wrote them.
        this(containerId, playerInventory, playerInventory.player.level().getBlockEntity(buf.readBlockPos()),
                buf.readEnum(InteractionHand.class));
    }

    public WirelessTerminalMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, InteractionHand hand) {
        super(JavaMode.WIRELESS_TERMINAL_MENU.get(), containerId, playerInventory, blockEntity);
        this.player = playerInventory.player;
        this.hand = hand;
    }

    public ItemStack getTerminalStack() {
        return player.getItemInHand(hand);
    }

    @Override
    public boolean stillValid(Player player) {
        // No distance is checked; once the terminal leaves that hand, the menu is no longer valid.
        return getTerminalStack().getItem() instanceof WirelessTerminalItem;
    }

    @Override
    public void broadcastChanges() {
        // Runs only on the server, for a loaded machine, and while the terminal is still held.
        if (getBlockEntity() instanceof DuplicatorBlockEntity machine && !player.level().isClientSide && stillValid(player)) {
            ItemStack terminal = getTerminalStack();
            CompoundTag tag = terminal.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            Tag research = machine.getActiveResearchItem().saveOptional(player.level().registryAccess());
            // The data is rewritten only when the saved research item differs, so an unchanged
            // research leaves the stack alone.
            if (!research.equals(tag.get(ACTIVE_RESEARCH_ITEM))) {
                tag.put(ACTIVE_RESEARCH_ITEM, research);
                terminal.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
            }
        }
        super.broadcastChanges();
    }
}
