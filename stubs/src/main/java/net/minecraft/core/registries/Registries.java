// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These keys name no registry, unlike Minecraft's, which each carry one.
 */
public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>();
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>();
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = new ResourceKey<>();
    public static final ResourceKey<Registry<MenuType<?>>> MENU = new ResourceKey<>();
}
