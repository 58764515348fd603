// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

/** Also stands in for Screen. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected Minecraft minecraft;
    protected Font font;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;
    protected Slot hoveredSlot;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        this.menu = menu;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
        widgets.clear();
        init();
    }

    protected void init() { }

    protected <W extends AbstractWidget> W addRenderableWidget(W widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        widgets.forEach(widget -> widget.render(guiGraphics, mouseX, mouseY, partialTick));
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            if (slot.hasItem()) {
                guiGraphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
            }
            hoveredSlot = isHovering(slot, mouseX, mouseY) ? slot : hoveredSlot;
        }
        renderLabels(guiGraphics, mouseX, mouseY);
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) { }

    /**
     * Draws nothing here, unlike the game, which shows the hovered slot item's tooltip when
     * nothing is carried.
     */
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) { }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                widgets.forEach(other -> other.setFocused(other == widget));
                return true;
            }
        }
        for (Slot slot : menu.slots) {
            if (isHovering(slot, mouseX, mouseY)) {
                // Always PICKUP here; the game picks other click types, such as QUICK_MOVE on
                // shift-click.
                minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, ClickType.PICKUP, minecraft.player);
                return true;
            }
        }
        return false;
    }

    /**
     * These three always give false here; the game uses release and drag for slot dragging and
     * passes scrolls to widgets.
     */
    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    /** E, the inventory key, closes the menu. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 69) {
            minecraft.gameMode.server.closeContainer();
        }
        return keyCode == 69;
    }

    public boolean charTyped(char codePoint, int modifiers) { return false; }

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - leftPos - slot.x;
        double y = mouseY - topPos - slot.y;
        return x >= -1 && x < 17 && y >= -1 && y < 17;
    }
}
