/*
 * Links a terminal to a Duplicator by saving the block position as a packed long in the stack's
 * custom data. Once linked, it opens a WirelessTerminalMenu on that machine from any distance. The
 * menu's extra data carries the position and the hand, in that order.
 */
package com.example.javamode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Used on a Duplicator, links to it; used anywhere else while linked, opens its menu from afar. */
public class WirelessTerminalItem extends Item {
    public static final String LINKED_POS = "LinkedPos";

    public WirelessTerminalItem(Properties properties) {
        super(properties);
    }

    /** Runs before the block's own use, so that the terminal links instead of opening the Duplicator. */
    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.getLevel();
        if (!(level.getBlockEntity(context.getClickedPos()) instanceof DuplicatorBlockEntity)) {
            // Any other block passes, leaving the click to normal handling.
            return InteractionResult.PASS;
        }
        // Only the server writes the link, and the changed stack reaches the client through
        // inventory sync.
        if (!level.isClientSide) {
            // The stored tag is copied and a new CustomData is set, so other keys on the stack are
            // kept.
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            tag.putLong(LINKED_POS, context.getClickedPos().asLong());
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // An unlinked terminal passes, so using it in the air does nothing.
        if (!tag.contains(LINKED_POS)) {
            return InteractionResultHolder.pass(stack);
        }
        if (!level.isClientSide) {
            BlockPos pos = BlockPos.of(tag.getLong(LINKED_POS));
            if (!(level.getBlockEntity(pos) instanceof DuplicatorBlockEntity duplicator)) {
                // If the linked position no longer holds a Duplicator in the player's current
                // level, the use fails and nothing opens.
                return InteractionResultHolder.fail(stack);
            }
            player.openMenu(new MenuProvider() {
                @Override
                public Component getDisplayName() {
                    return Component.translatable("container.javamode.wireless_terminal");
                }

                @Override
                public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player menuPlayer) {
                    return new WirelessTerminalMenu(containerId, playerInventory, duplicator, hand);
                }
            }, buf -> {
                buf.writeBlockPos(pos);
                buf.writeEnum(hand);
            });
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
