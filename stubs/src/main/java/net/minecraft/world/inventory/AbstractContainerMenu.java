// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Plays shift-clicks only: nothing is carried. */
public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }
    public Slot getSlot(int index) { return slots.get(index); }
    /**
     * Always empty in this stub; the game returns the stack held on the cursor.
     */
    public ItemStack getCarried() { return ItemStack.EMPTY; }
    public boolean clickMenuButton(Player player, int id) { return false; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * Only shift-clicks run here; the game also handles pickups and other click types.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
        }
    }

    /** Data values travel as 16-bit numbers, as in the game. */
    public void broadcastChanges() {
        for (int i = 0; remote != null && i < slots.size(); i++) {
            remote.slots.get(i).set(slots.get(i).getItem().copy());
        }
        for (int d = 0; remote != null && d < dataSlots.size(); d++) {
            for (int i = 0; i < dataSlots.get(d).getCount(); i++) {
                remote.dataSlots.get(d).set(i, (short) dataSlots.get(d).get(i));
            }
        }
    }

    /**
     * Unlike the game, merging ignores components, and an empty slot takes the whole stack
     * uncapped.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        int count = stack.getCount();
        for (int k = 0; k < 2 * (endIndex - startIndex) && !stack.isEmpty(); k++) {
            int i = k % (endIndex - startIndex);
            Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
            ItemStack there = slot.getItem();
            if (k == i && ItemStack.isSameItem(there, stack)) {
                int moved = Math.max(0, Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount()));
                there.grow(moved);
                stack.shrink(moved);
                slot.setChanged();
            } else if (k != i && there.isEmpty() && slot.mayPlace(stack)) {
                slot.set(stack.copy());
                stack.setCount(0);
            }
        }
        return stack.getCount() != count;
    }
}
