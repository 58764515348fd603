// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** Named as an item here, not after its block. */
public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) { super(properties); }
}
