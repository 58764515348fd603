// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.BooleanSupplier;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

/** The server's level keeps the client's in step. */
public class Level {
    public final boolean isClientSide;
    private final Level client;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();

    public Level(boolean isClientSide, Level client) {
        this.isClientSide = isClientSide;
        this.client = client;
    }

    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() { }; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    @SuppressWarnings("unchecked")
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        removeBlockEntity(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
            var ticker = entityBlock.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) {
                tickers.put(pos, ticker);
            }
        }
        return client == null || client.setBlock(pos, state, flags);
    }

    public void removeBlockEntity(BlockPos pos) {
        blockEntities.remove(pos);
        tickers.remove(pos);
    }

    /**
     * Copies the update tag straight into the client's block entity; the game sends a packet
     * instead.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity remote = client == null ? null : client.getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = remote == null ? null : getBlockEntity(pos).getUpdatePacket();
        if (packet != null) {
            remote.loadWithComponents(packet.getTag(), client.registryAccess());
        }
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        var provider = blockEntity == null ? null : capability.providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        tickers.forEach((pos, ticker) -> ticker.tick(this, pos, blockEntities.get(pos).getBlockState(), blockEntities.get(pos)));
    }
}
