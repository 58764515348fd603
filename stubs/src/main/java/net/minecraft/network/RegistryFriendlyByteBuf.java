// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.*;

public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source, HolderLookup.Provider registries) { super(source); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        writeLong(pos.asLong());
        return this;
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) { return enumClass.getEnumConstants()[readInt()]; }

    public RegistryFriendlyByteBuf writeEnum(Enum<?> value) {
        // A plain int here; the game writes the ordinal as a VarInt.
        writeInt(value.ordinal());
        return this;
    }
}
