/*
 * Makes the Duplicator a block that owns a DuplicatorBlockEntity. The server ticks that entity
 * every game tick. A use with no item action opens the entity's menu on the server and writes the
 * block position, so the client can build the same menu.
 */
package com.example.javamode;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class DuplicatorBlock extends Block implements EntityBlock {

    public DuplicatorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DuplicatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker, so all machine work happens on the server and reaches clients by
        // sync. The type check keeps the cast in the lambda valid.
        if (level.isClientSide || type != JavaMode.DUPLICATOR_BLOCK_ENTITY.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> ((DuplicatorBlockEntity) blockEntity).tick();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof DuplicatorBlockEntity duplicator) {
            player.openMenu(duplicator, pos);
        }
        // The client side returns a success that swings the arm, while only the server opens the
        // menu.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
