/*
 * Lays out the Duplicator's two machine slots, a 24-cell grid of researched items and the player's
 * inventory. It syncs twelve numbers that the screen reads through the getters. On the server the
 * menu wraps the live machine: its data values are computed on each read, and the grid is refilled
 * from the search query and scroll row before every sync. On the client there is no machine, so
 * slots and data are plain holders filled by sync. Erase, undo and scrolling reach the server as
 * menu button ids.
 */
package com.example.javamode;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Slots: 0 input, 1 output, 2 to 25 the grid of researched items that match the query, then the player's inventory. */
public class DuplicatorMenu extends AbstractContainerMenu {
    public static final int GRID_START = 2;
    public static final int GRID_SIZE = 24;
    public static final int INVENTORY_START = GRID_START + GRID_SIZE;
    private static final int COLUMNS = 6;
    private static final int BUTTON_ERASE = 0;
    private static final int BUTTON_UNDO = 1;
    private static final int BUTTON_SCROLL = 2;

    private final BlockEntity blockEntity;
    /** The machine on the server, null on the client. */
    private final DuplicatorBlockEntity machine;
    private final ContainerData data;
    private final SimpleContainer grid = new SimpleContainer(GRID_SIZE);
    private String searchQuery = "";
    private boolean eraseMode;
    private int scrollRow;
    private int totalMatches;

    public DuplicatorMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(JavaMode.DUPLICATOR_MENU.get(), containerId, playerInventory,
                playerInventory.player.level().getBlockEntity(buf.readBlockPos()));
    }

    public DuplicatorMenu(int containerId, Inventory playerInventory, DuplicatorBlockEntity blockEntity) {
        this(JavaMode.DUPLICATOR_MENU.get(), containerId, playerInventory, blockEntity);
    }

    protected DuplicatorMenu(MenuType<?> type, int containerId, Inventory playerInventory, BlockEntity blockEntity) {
        super(type, containerId);
        this.blockEntity = blockEntity;
        // Only the server casts to the machine; the client keeps whatever block entity it found at
        // the position, possibly null.
        this.machine = playerInventory.player.level().isClientSide ? null : (DuplicatorBlockEntity) blockEntity;
        // The server's get reads live values through serverValue, so each sync sends the machine's
        // current numbers; the client's plain data just stores what arrives.
        this.data = machine == null ? new SimpleContainerData(12) : new SimpleContainerData(12) {
            @Override
            public int get(int index) {
                return serverValue(index);
            }
        };
        Container machineItems = machine == null ? new SimpleContainer(2) : machine.getItems();
        addSlot(new Slot(machineItems, 0, 14, 25));
        addSlot(new Slot(machineItems, 1, 148, 25) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        for (int i = 0; i < GRID_SIZE; i++) {
            // Six columns at 18-pixel steps; for example, cell 7 is row 1, column 1, at 62,78.
            addSlot(new Slot(grid, i, 44 + i % COLUMNS * 18, 60 + i / COLUMNS * 18));
        }
        // The main inventory (slots 9 to 35), then the hotbar (0 to 8).
        for (int i = 0; i < 36; i++) {
            // Menu slot 26 + i shows inventory index (i + 9) % 36. Menu slots 26 to 52 hold
            // indices 9 to 35 in three rows from y 140, and 53 to 61 hold the hotbar, 0 to 8, at y
            // 198.
            addSlot(new Slot(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, i < 27 ? 140 + i / 9 * 18 : 198));
        }
        addDataSlots(data);
    }

    public BlockEntity getBlockEntity() {
        return blockEntity;
    }

    public int getProgress() { return data.get(0); }
    public int getMaxProgress() { return data.get(1); }
    public int getEnergy() { return data.get(2); }
    public int getMaxEnergy() { return data.get(3); }
    public int getActiveMode() { return data.get(4); }
    public int getEaten() { return data.get(5); }
    public int getRequired() { return data.get(6); }
    public int getDuplicationLimit() { return data.get(7); }
    public boolean isInputResearched() { return data.get(8) != 0; }
    public int getTotalResearchedCount() { return data.get(9); }
    public boolean isEraseMode() { return data.get(10) != 0; }
    public int getScrollRow() { return data.get(11); }

    private int serverValue(int index) {
        return switch (index) {
            case 0 -> machine.progress;
            // A max of 0 marks an idle machine; otherwise both jobs share the 20-tick length.
            case 1 -> machine.getActiveMode() == 0 ? 0 : DuplicatorBlockEntity.OPERATION_TICKS;
            case 2 -> machine.getEnergyStorage().getEnergyStored();
            case 3 -> machine.getEnergyStorage().getMaxEnergyStored();
            case 4 -> machine.getActiveMode();
            case 5 -> machine.eaten;
            case 6 -> DuplicatorBlockEntity.RESEARCH_REQUIRED;
            case 7 -> machine.itemsRemaining;
            case 8 -> machine.isInputResearched() ? 1 : 0;
            case 9 -> totalMatches;
            case 10 -> eraseMode ? 1 : 0;
            default -> scrollRow;
        };
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    public void toggleEraseMode() {
        sendButton(BUTTON_ERASE);
    }

    public void requestUndo() {
        sendButton(BUTTON_UNDO);
    }

    /**
     * Scroll rows ride on ids above 1: row 3 is sent as id 5 and read back as 5 - 2 = 3.
     */
    public void setScrollRow(int row) {
        sendButton(BUTTON_SCROLL + row);
    }

    private void sendButton(int id) {
        Minecraft.getInstance().gameMode.handleInventoryButtonClick(containerId, id);
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == BUTTON_ERASE) {
            eraseMode = !eraseMode;
        } else if (id == BUTTON_UNDO && machine.getActiveMode() == 1) {
            machine.undoResearch(player);
        } else if (id >= BUTTON_SCROLL) {
            // Clamped to the rows there are when the grid is next filled.
            scrollRow = id - BUTTON_SCROLL;
        }
        return true;
    }

    /** A grid click moves nothing: it queues copies of the item shown, or forgets it in erase mode. */
    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Machine and inventory slots keep normal click handling; only grid cells, menu slots 2 to
        // 25, take the path below.
        if (slotId < GRID_START || slotId >= INVENTORY_START) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        ItemStack shown = getSlot(slotId).getItem();
        // On the client the machine is null, so nothing changes locally and the server's handling
        // of the same click does the work.
        if (machine == null || shown.isEmpty()) {
            return;
        }
        if (eraseMode) {
            machine.forget(shown.getItem());
        } else if (clickType == ClickType.QUICK_MOVE) {
            machine.queueDuplication(shown.getItem(), 10);
        } else if (clickType == ClickType.PICKUP) {
            // A left click queues a full stack, such as 64, and a right click queues one; other
            // click types on the grid do nothing.
            machine.queueDuplication(shown.getItem(), button == 0 ? shown.getMaxStackSize() : 1);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = getSlot(index);
        // Grid cells hold display copies, so shift-clicking them moves nothing.
        if (!slot.hasItem() || index >= GRID_START && index < INVENTORY_START) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean fromMachine = index < GRID_START;
        // From slots 0 or 1 the stack goes to player slots 26 to 61, filling from the end. From
        // the player it may only enter the input slot, since the end index 1 excludes the output.
        // Returning EMPTY ends the shift-click loop.
        if (!moveItemStackTo(stack, fromMachine ? INVENTORY_START : 0, fromMachine ? slots.size() : 1, fromMachine)) {
            return ItemStack.EMPTY;
        }
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(blockEntity, player);
    }

    /** On the server, fills the grid from the scroll row before each sync. */
    @Override
    public void broadcastChanges() {
        if (machine != null) {
            // The query and each shown name are lowercased in the root locale, so matching ignores
            // case.
            String query = searchQuery.toLowerCase(Locale.ROOT);
            List<Item> matches = machine.getResearched().stream()
                    .filter(item -> new ItemStack(item).getHoverName().getString().toLowerCase(Locale.ROOT).contains(query))
                    .toList();
            totalMatches = matches.size();
            // Four rows are visible. With 30 matches there are 5 rows, so maxRow is 5 - 4 = 1, and
            // row 1 shows matches 6 to 29. With 11 matches there are 2 rows and maxRow is 0.
            int maxRow = Math.max(0, (totalMatches + COLUMNS - 1) / COLUMNS - GRID_SIZE / COLUMNS);
            scrollRow = Math.max(0, Math.min(scrollRow, maxRow));
            for (int i = 0; i < GRID_SIZE; i++) {
                int at = scrollRow * COLUMNS + i;
                grid.setItem(i, at < totalMatches ? new ItemStack(matches.get(at)) : ItemStack.EMPTY);
            }
        }
        // Called after filling, so the same sync carries the new grid cells and data values.
        super.broadcastChanges();
    }
}
