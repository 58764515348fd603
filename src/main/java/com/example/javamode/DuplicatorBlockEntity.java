/*
 * Holds the Duplicator's two slots, its energy buffer and its list of researched items. On each
 * server tick that can spend energy, it advances one of two jobs. A queued duplication always
 * takes the tick ahead of research. Research starts by itself when the input holds an unresearched
 * item. Both jobs share one progress counter, which the menu reads directly, along with the other
 * package-private counters. Starting, finishing or undoing research also pushes the full saved tag
 * to clients.
 */
package com.example.javamode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

/** Researches the input (slot 0) one eaten item an operation, and makes queued copies into the output (slot 1) first. */
public class DuplicatorBlockEntity extends BlockEntity implements MenuProvider {
    public static final int OPERATION_TICKS = 20;
    /**
     * An operation takes 20 powered ticks at 20 FE each, so 400 FE; a full buffer covers 25
     * operations.
     */
    public static final int ENERGY_PER_TICK = 20;
    /** Kept under 32,767 so that the energy fits the 16-bit menu data sync. */
    public static final int MAX_ENERGY = 10_000;
    public static final int RESEARCH_REQUIRED = 10;

    /**
     * Forwarding setChanged means any slot change also marks the block entity dirty, so the slots
     * are saved with the chunk.
     */
    private final SimpleContainer items = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            super.setChanged();
            DuplicatorBlockEntity.this.setChanged();
        }
    };
    private final MachineEnergy energy = new MachineEnergy();
    private final List<Item> researched = new ArrayList<>();
    private ItemStack researchItem = ItemStack.EMPTY;
    private ItemStack duplicationItem = ItemStack.EMPTY;
    /**
     * Ticks of the running operation, from 0 to 19 between ticks. Research and duplication share
     * it, so a job switch or reset clears the other job's partial ticks.
     */
    int progress;
    int eaten;
    int itemsRemaining;

    public DuplicatorBlockEntity(BlockPos pos, BlockState state) {
        super(JavaMode.DUPLICATOR_BLOCK_ENTITY.get(), pos, state);
    }

    public SimpleContainer getItems() {
        return items;
    }

    public IEnergyStorage getEnergyStorage() {
        return energy;
    }

    public List<Item> getResearched() {
        return researched;
    }

    public ItemStack getActiveResearchItem() {
        return researchItem;
    }

    /** 0 idle, 1 researching, 2 duplicating. */
    public int getActiveMode() {
        // Duplication wins, so a queued copy reports mode 2 even while a research item is set.
        return itemsRemaining > 0 ? 2 : researchItem.isEmpty() ? 0 : 1;
    }

    public boolean isInputResearched() {
        ItemStack input = items.getItem(0);
        return !input.isEmpty() && researched.contains(input.getItem());
    }

    public void queueDuplication(Item item, int count) {
        // A request for the item already queued adds to the count and keeps progress; for example,
        // 10 queued plus 1 more gives 11. Any other item replaces the queue, and the progress
        // reset also drops ticks spent on a research operation in flight.
        if (itemsRemaining > 0 && duplicationItem.is(item)) {
            itemsRemaining += count;
        } else {
            duplicationItem = new ItemStack(item);
            itemsRemaining = count;
            progress = 0;
        }
        setChanged();
    }

    public void forget(Item item) {
        researched.remove(item);
        setChanged();
    }

    public void undoResearch(Player player) {
        player.getInventory().placeItemBackInInventory(researchItem.copyWithCount(eaten));
        researchItem = ItemStack.EMPTY;
        eaten = 0;
        progress = 0;
        researchChanged();
    }

    void tick() {
        ItemStack input = items.getItem(0);
        // Research begins only when none runs and the input is unresearched. The research item is
        // a one-item copy, so later swapping the input pauses the job instead of changing its
        // target.
        if (researchItem.isEmpty() && !input.isEmpty() && !isInputResearched()) {
            researchItem = input.copyWithCount(1);
            researchChanged();
        }
        boolean duplicating = itemsRemaining > 0;
        // Research works only while the input still holds the research item; a removed or swapped
        // input stops the tick here with progress and eaten kept.
        boolean canWork = duplicating ? canOutput() : !researchItem.isEmpty() && ItemStack.isSameItem(input, researchItem);
        // Energy is spent only on ticks that can work, and use is all-or-nothing, so with 19 FE
        // the machine waits.
        if (!canWork || !energy.use(ENERGY_PER_TICK)) {
            return;
        }
        setChanged();
        if (++progress < OPERATION_TICKS) {
            return;
        }
        progress = 0;
        if (duplicating) {
            ItemStack output = items.getItem(1);
            if (output.isEmpty()) {
                items.setItem(1, duplicationItem.copy());
            } else {
                output.grow(1);
            }
            if (--itemsRemaining == 0) {
                duplicationItem = ItemStack.EMPTY;
            }
        } else {
            // Each research operation eats one input item; the tenth one eaten records the item
            // and clears the research.
            input.shrink(1);
            if (++eaten >= RESEARCH_REQUIRED) {
                researched.add(researchItem.getItem());
                researchItem = ItemStack.EMPTY;
                eaten = 0;
                researchChanged();
            }
        }
    }

    /**
     * One more copy fits when the output is empty or holds the same item below its max stack, such
     * as 63 of 64.
     */
    private boolean canOutput() {
        ItemStack output = items.getItem(1);
        return output.isEmpty()
                || ItemStack.isSameItem(output, duplicationItem) && output.getCount() < output.getMaxStackSize();
    }

    /** Sends the update packet, so that clients show the research ghost. */
    private void researchChanged() {
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        for (int slot = 0; slot < 2; slot++) {
            tag.put("Slot" + slot, items.getItem(slot).saveOptional(registries));
        }
        tag.putInt("Energy", energy.getEnergyStored());
        ListTag list = new ListTag();
        for (Item item : researched) {
            list.add(new ItemStack(item).saveOptional(registries));
        }
        tag.put("Researched", list);
        tag.put("ResearchItem", researchItem.saveOptional(registries));
        tag.putInt("Eaten", eaten);
        tag.put("DuplicationItem", duplicationItem.saveOptional(registries));
        tag.putInt("ItemsRemaining", itemsRemaining);
        tag.putInt("Progress", progress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        for (int slot = 0; slot < 2; slot++) {
            items.setItem(slot, ItemStack.parseOptional(registries, tag.getCompound("Slot" + slot)));
        }
        energy.set(tag.getInt("Energy"));
        // Clearing first stops a reload from appending to the list in memory, which matters when
        // update packets load into a live client entity.
        researched.clear();
        ListTag list = tag.getList("Researched", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            researched.add(ItemStack.parseOptional(registries, list.getCompound(i)).getItem());
        }
        researchItem = ItemStack.parseOptional(registries, tag.getCompound("ResearchItem"));
        eaten = tag.getInt("Eaten");
        duplicationItem = ItemStack.parseOptional(registries, tag.getCompound("DuplicationItem"));
        itemsRemaining = tag.getInt("ItemsRemaining");
        progress = tag.getInt("Progress");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients receive the whole saved state, including both slots, the researched list and the
        // research item.
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.javamode.duplicator");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new DuplicatorMenu(containerId, playerInventory, this);
    }

    /** Takes energy from outside only, and is saved when it does. */
    private class MachineEnergy extends EnergyStorage {
        MachineEnergy() {
            // The receive limit equals the capacity and extraction is 0, so other blocks can fill
            // the buffer but cannot drain it.
            super(MAX_ENERGY, MAX_ENERGY, 0);
        }

        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            int received = super.receiveEnergy(toReceive, simulate);
            if (received > 0 && !simulate) {
                setChanged();
            }
            return received;
        }

        /**
         * Writes the stored field directly because extraction is capped at zero; tick marks the
         * entity dirty after a successful use.
         */
        boolean use(int amount) {
            if (energy < amount) {
                return false;
            }
            energy -= amount;
            return true;
        }

        void set(int stored) {
            energy = Math.min(stored, capacity);
        }
    }
}
