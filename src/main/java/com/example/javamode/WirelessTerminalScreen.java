/*
 * Client-side container screen for the wireless terminal menu. It draws a textured background with
 * a progress bar, an energy bar, a scrollbar and a dimmed ghost of the item being researched, and
 * replaces the tooltips of the input, output and grid slots with research, queue and duplication
 * details read from the menu. The search box sends each edit to the server as a
 * SearchQueryPayload, and the erase and undo buttons call into the menu; both buttons are restyled
 * from menu state every frame before the widgets draw. Wheel, click and drag scrolling each
 * compute a row clamped to getMaxScrollRow and store it with menu.setScrollRow;
 * isDraggingScrollbar links a left click on the track to later drag events until the button is
 * released.
 */
package com.example.javamode;

import com.example.javamode.network.SearchQueryPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;

public class WirelessTerminalScreen extends AbstractContainerScreen<WirelessTerminalMenu> {

    /**
     * Set by a left click on the scrollbar track and cleared by any left release; while it is set,
     * every drag event moves the scroll position, whichever button is held.
     */
    private boolean isDraggingScrollbar = false;

    /**
     * One 256x256 sheet supplies the background and every bar, handle and fill sprite drawn in
     * renderBg.
     */
    private static final ResourceLocation BACKGROUND_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("javamode", "textures/gui/dupemenu.png");


    /**
     * Rebuilt on each init, so references held from an earlier init go stale; getSearchBox returns
     * null until the first init.
     */
    private EditBox searchBox;
    private Button eraseButton;
    private Button undoButton;

    // Position and size constants for the search box and toolbar buttons
    private static final int SEARCH_BOX_X = 38;
    private static final int SEARCH_BOX_Y = 44;
    private static final int SEARCH_BOX_WIDTH = 76;
    private static final int SEARCH_BOX_HEIGHT = 12;

    // Erase button
    private static final int ERASE_BUTTON_X = SEARCH_BOX_X + SEARCH_BOX_WIDTH + 2; // X position (38 + 76 + 2 = 116)

    // Undo button
    private static final int UNDO_BUTTON_X = ERASE_BUTTON_X + 16 + 2; // X position (116 + 16 + 2 = 134)

    /**
     * Equal to SEARCH_BOX_Y and the same height, so the two buttons sit on one row with the search
     * box.
     */
    private static final int TOOLBAR_BUTTON_Y = 44;
    private static final int TOOLBAR_BUTTON_WIDTH = 16; // Width of the clickable area
    private static final int TOOLBAR_BUTTON_HEIGHT = 12; // Standard height

    // Progress bar constants
    private static final int PROGRESS_BAR_X = 46;
    private static final int PROGRESS_BAR_Y = 25;
    /**
     * Maximum fill width; the drawn width is scaled from progress against this value in renderBg.
     */
    private static final int PROGRESS_BAR_WIDTH = 98; // Full width of the bar
    private static final int PROGRESS_BAR_HEIGHT = 17; // Height of the bar
    /**
     * Top-left of the filled sprite on the sheet; only its leftmost renderedProgressWidth columns
     * are copied.
     */
    private static final int PROGRESS_BAR_U = 140; // Texture coordinate for the bar itself
    private static final int PROGRESS_BAR_V = 239; // Texture coordinate for the bar itself

    // Energy bar constants
    private static final int ENERGY_BAR_X = 13;
    private static final int ENERGY_BAR_Y = 70;
    private static final int ENERGY_BAR_WIDTH = 11;
    /**
     * The fill is scaled against this height and grows upward from the bar's bottom edge.
     */
    private static final int ENERGY_BAR_HEIGHT = 60;
    private static final int ENERGY_BAR_U = 243; // U-coordinate in dupemenu.png for energy bar
    private static final int ENERGY_BAR_V = 195; // V-coordinate in dupemenu.png for energy bar

    /**
     * Returns null before init has run.
     */
    public EditBox getSearchBox() {
        return searchBox;
    }

    public WirelessTerminalScreen(WirelessTerminalMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Set the correct size
        this.imageWidth = 176;
        // Set before init, because the inherited init centres leftPos and topPos using these
        // sizes, and every widget and sprite position is offset from them.
        this.imageHeight = 222;
    }

    @Override
    protected void init() {
        // Widgets are positioned from leftPos and topPos, which the inherited init has just
        // computed, so they must be built after it.
        super.init();

        // Initialize search box
        this.searchBox = new EditBox(
                this.font,
                this.leftPos + SEARCH_BOX_X, // X position
                this.topPos + SEARCH_BOX_Y,  // Y position
                SEARCH_BOX_WIDTH, SEARCH_BOX_HEIGHT,
                Component.translatable("gui.javamode.search")
        );
        // Typed queries are capped at 50 characters, which bounds what each payload carries.
        this.searchBox.setMaxLength(50);
        this.searchBox.setBordered(true);
        this.searchBox.setVisible(true);
        this.searchBox.setTextColor(0xFFFFFF);
        this.searchBox.setHint(Component.translatable("gui.javamode.search.hint").withStyle(ChatFormatting.ITALIC));
        // The stored query is restored before the responder is attached, so filling the box here
        // sends no packet.
        this.searchBox.setValue(menu.getSearchQuery());
        this.searchBox.setResponder(this::onSearchChanged);
        this.addRenderableWidget(searchBox);

        // Initialize erase button
        this.eraseButton = Button.builder(
                Component.literal("E"),
                button -> menu.toggleEraseMode()
        ).bounds(this.leftPos + ERASE_BUTTON_X, this.topPos + TOOLBAR_BUTTON_Y, TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.javamode.erase.tooltip")))
                .build();
        // The button only toggles the menu flag; its colour follows in updateToolbarButtons on the
        // next frame.
        this.addRenderableWidget(eraseButton);

        // Initialize undo button
        this.undoButton = Button.builder(
                Component.literal("U"),
                button -> menu.requestUndo()
        ).bounds(this.leftPos + UNDO_BUTTON_X, this.topPos + TOOLBAR_BUTTON_Y, TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.translatable("gui.javamode.undo.tooltip")))
                .build();
        this.addRenderableWidget(undoButton);
    }

    /**
     * Runs every frame: the erase label is red while erase mode is on and white otherwise, and
     * undo is clickable only in mode 1, which the progress tooltip labels as researching.
     */
    private void updateToolbarButtons() {
        boolean isErase = menu.isEraseMode();
        eraseButton.setMessage(Component.literal("E").withStyle(isErase ? ChatFormatting.RED : ChatFormatting.WHITE));
        undoButton.active = menu.getActiveMode() == 1;
    }

    /**
     * Fires on every change of the box's value, so typing "abc" sends three payloads: "a", "ab"
     * and "abc".
     */
    private void onSearchChanged(String query) {
        PacketDistributor.sendToServer(new SearchQueryPayload(query));
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Characters go to the focused box first; if it declines one, the screen's normal handling
        // gets it.
        if (searchBox != null && searchBox.isFocused()) {
            if (searchBox.charTyped(codePoint, modifiers)) {
                return true;
            }
        }
        return super.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Keys go to the focused search box first, so that typing letters does not reach the
        // container screen's key handling. Only Escape (256) falls through.
        if (searchBox != null && searchBox.isFocused()) {
            // Escape also reaches the screen only when the box did not handle it itself.
            if (searchBox.keyPressed(keyCode, scanCode, modifiers) || keyCode != 256) {
                return true;
            }
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Buttons are restyled before super.render draws the widgets, so the frame shows the
        // current mode; slot tooltips and then bar tooltips are drawn afterwards so they appear on
        // top.
        updateToolbarButtons();
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
        renderCustomTooltips(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        ItemStack carried = this.menu.getCarried();
        // While an item is on the cursor, only the default tooltip logic runs.
        if (!carried.isEmpty()) {
            super.renderTooltip(guiGraphics, mouseX, mouseY);
            return;
        }
        if (this.hoveredSlot == null) {
            super.renderTooltip(guiGraphics, mouseX, mouseY);
            return;
        }
        // An empty input slot shows the item recorded on the terminal as being researched, with
        // the menu's progress counts, instead of no tooltip.
        if (this.hoveredSlot.index == 0 && !this.hoveredSlot.hasItem()) {
            ItemStack terminalStack = menu.getTerminalStack();
            if (terminalStack.getItem() instanceof WirelessTerminalItem) {
                // Missing custom data falls back to an empty tag, so contains is false and the
                // code falls through.
                CompoundTag tag = terminalStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                if (tag.contains("ActiveResearchItem")) {
                    // parseOptional yields an empty stack for unreadable data, which also falls
                    // through to the checks below.
                    ItemStack activeTarget = ItemStack.parseOptional(this.minecraft.level.registryAccess(), tag.getCompound("ActiveResearchItem"));
                    if (!activeTarget.isEmpty()) {
                        List<Component> tooltip = new ArrayList<>();
                        tooltip.add(Component.translatable(activeTarget.getDescriptionId()).withStyle(ChatFormatting.YELLOW));
                        tooltip.add(Component.literal("§7(Currently Researching)"));
                        tooltip.add(Component.literal(""));
                        int eaten = menu.getEaten();
                        int req = menu.getRequired();
                        tooltip.add(Component.literal("Research Progress: §e" + eaten + " / " + req));
                        guiGraphics.renderTooltip(this.font, tooltip, Optional.empty(), mouseX, mouseY);
                        return;
                    }
                }
            }
        }
        if (this.hoveredSlot.hasItem()) {
            ItemStack stack = this.hoveredSlot.getItem();
            // Grid slots, from GRID_START up to but not including INVENTORY_START, list the item's
            // usual lines plus the click actions for the current mode.
            if (this.hoveredSlot.index >= DuplicatorMenu.GRID_START && this.hoveredSlot.index < DuplicatorMenu.INVENTORY_START) {
                List<Component> tooltips = new ArrayList<>(stack.getTooltipLines(Item.TooltipContext.of(this.minecraft.level), this.minecraft.player, TooltipFlag.Default.NORMAL));
                tooltips.add(Component.literal(""));
                if (menu.isEraseMode()) {
                    tooltips.add(Component.literal("§c▶ Click: Forget This Item"));
                } else {
                    tooltips.add(Component.literal("§6Left-Click: §eQueue 1 Stack (64)"));
                    tooltips.add(Component.literal("§6Right-Click: §eQueue 1 Item"));
                    tooltips.add(Component.literal("§6Shift-Left-Click: §eQueue 10 Items"));
                }
                guiGraphics.renderTooltip(this.font, tooltips, stack.getTooltipImage(), mouseX, mouseY);
                return;
            }
            else if (this.hoveredSlot.index == 1) {
                // Only mode 2 gets the output-slot tooltip with the remaining count; in any other
                // mode slot 1 falls through to the default at the end.
                int itemsRemaining = menu.getDuplicationLimit();
                int mode = menu.getActiveMode();
                if (mode == 2) {
                    List<Component> tooltips = new ArrayList<>();
                    if (this.hoveredSlot.hasItem()) {
                        tooltips.addAll(stack.getTooltipLines(Item.TooltipContext.of(this.minecraft.level), this.minecraft.player, TooltipFlag.Default.NORMAL));
                        tooltips.add(Component.literal(""));
                        tooltips.add(Component.literal("Items Remaining: §e" + itemsRemaining));
                        guiGraphics.renderTooltip(this.font, tooltips, stack.getTooltipImage(), mouseX, mouseY);
                    } else {
                        tooltips.add(Component.literal("Output Slot").withStyle(ChatFormatting.YELLOW));
                        tooltips.add(Component.literal(""));
                        tooltips.add(Component.literal("Items Remaining: §e" + itemsRemaining));
                        guiGraphics.renderTooltip(this.font, tooltips, Optional.empty(), mouseX, mouseY);
                    }
                    return;
                }
            }
            else if (this.hoveredSlot.index == 0) {
                // An occupied input slot shows either that research is finished or the
                // eaten/required counts.
                List<Component> tooltips = new ArrayList<>(stack.getTooltipLines(Item.TooltipContext.of(this.minecraft.level), this.minecraft.player, TooltipFlag.Default.NORMAL));
                tooltips.add(Component.literal(""));
                if (menu.isInputResearched()) {
                    tooltips.add(Component.literal("§aAlready fully researched!"));
                } else {
                    int eaten = menu.getEaten();
                    int req = menu.getRequired();
                    tooltips.add(Component.literal("Research Progress: §e" + eaten + " / " + req));
                }
                guiGraphics.renderTooltip(this.font, tooltips, stack.getTooltipImage(), mouseX, mouseY);
                return;
            }
        }
        // Every other case, such as player inventory slots, keeps the inherited tooltip.
        super.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // Copies the imageWidth x imageHeight region from the sheet's top-left corner.
        guiGraphics.blit(BACKGROUND_TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 256, 256);

        // Draw the progress bar
        int progress = menu.getProgress();
        int maxProgress = menu.getMaxProgress();

        int renderedProgressWidth = 0;
        if (maxProgress > 0 && progress > 0) {
            // The product is computed as a long so large progress values cannot overflow; for
            // example progress 50 of 200 gives 50 * 98 / 200 = 24 pixels. The min caps the width
            // when progress exceeds its maximum.
            renderedProgressWidth = (int)((long)progress * PROGRESS_BAR_WIDTH / maxProgress);
            renderedProgressWidth = Math.min(PROGRESS_BAR_WIDTH, renderedProgressWidth);
        }

        // A zero width, from no progress or a maximum of 0, draws nothing.
        if (renderedProgressWidth > 0) {
            guiGraphics.blit(BACKGROUND_TEXTURE,
                    x + PROGRESS_BAR_X,
                    y + PROGRESS_BAR_Y,
                    PROGRESS_BAR_U,
                    PROGRESS_BAR_V,
                    renderedProgressWidth,
                    PROGRESS_BAR_HEIGHT,
                    256, 256);
        }

        // Draw the energy bar
        int energy = menu.getEnergy();
        int maxEnergy = menu.getMaxEnergy();

        int renderedEnergyHeight = 0;
        if (maxEnergy > 0 && energy > 0) {
            // For example 30000 of 100000 FE gives 30000 * 60 / 100000 = 18 pixels; both the
            // screen and texture Y are shifted down by 60 - 18 = 42, so the fill rises from the
            // bottom and shows the bottom 18 rows of the sprite.
            renderedEnergyHeight = (int)((long)energy * ENERGY_BAR_HEIGHT / maxEnergy);
            renderedEnergyHeight = Math.min(ENERGY_BAR_HEIGHT, renderedEnergyHeight);
        }

        if (renderedEnergyHeight > 0) {
            guiGraphics.blit(BACKGROUND_TEXTURE,
                    x + ENERGY_BAR_X,
                    y + ENERGY_BAR_Y + (ENERGY_BAR_HEIGHT - renderedEnergyHeight), // Start from bottom
                    ENERGY_BAR_U,
                    ENERGY_BAR_V + (ENERGY_BAR_HEIGHT - renderedEnergyHeight), // Start from bottom of texture
                    ENERGY_BAR_WIDTH,
                    renderedEnergyHeight,
                    256, 256);
        }

        // Show the item currently being researched as a ghost in the empty input slot
        if (menu.getSlot(0).getItem().isEmpty()) {
            ItemStack ghost = ItemStack.EMPTY;
            ItemStack terminalStack = menu.getTerminalStack();
            if (terminalStack.getItem() instanceof WirelessTerminalItem) {
                CompoundTag tag = terminalStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                if (tag.contains("ActiveResearchItem")) {
                    ghost = ItemStack.parseOptional(this.minecraft.level.registryAccess(), tag.getCompound("ActiveResearchItem"));
                }
            }

            if (!ghost.isEmpty()) {
                // The icon is drawn first and then covered with a black fill of alpha 0x88, which
                // dims it.
                guiGraphics.renderItem(ghost, x + 14, y + 25);
                // Semi-transparent overlay so the icon looks like a "ghost"
                guiGraphics.fill(x + 14, y + 25, x + 14 + 16, y + 25 + 16, 0x88000000);
            }
        }

        // Draw Scrollbar
        guiGraphics.blit(BACKGROUND_TEXTURE,
                x + 153,
                y + 58,
                207, 153,
                11, 74,
                256, 256);

        int scrollOffsetY = 0;
        int maxScrollRows = getMaxScrollRow();
        if (maxScrollRows > 0) {
            // Maps the row onto 52 pixels of handle travel; for example row 2 of a maximum of 4
            // gives 2 * 52 / 4 = 26. With nothing to scroll, the handle stays at the top.
            scrollOffsetY = (menu.getScrollRow() * 52) / maxScrollRows;
        }

        guiGraphics.blit(BACKGROUND_TEXTURE,
                x + 155,
                y + 60 + scrollOffsetY,
                229, 196,
                7, 19,
                256, 256);
    }

    /**
     * Overridden so that neither the title nor the inventory label is drawn.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Do nothing
    }

    private void renderCustomTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Energy tooltip
        if (mouseX >= leftPos + ENERGY_BAR_X && mouseX < leftPos + ENERGY_BAR_X + ENERGY_BAR_WIDTH &&
                mouseY >= topPos + ENERGY_BAR_Y && mouseY < topPos + ENERGY_BAR_Y + ENERGY_BAR_HEIGHT) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal(menu.getEnergy() + " / " + menu.getMaxEnergy() + " FE"),
                    mouseX, mouseY);
        }

        // Progress tooltip
        if (mouseX >= leftPos + PROGRESS_BAR_X && mouseX < leftPos + PROGRESS_BAR_X + PROGRESS_BAR_WIDTH &&
                mouseY >= topPos + PROGRESS_BAR_Y && mouseY < topPos + PROGRESS_BAR_Y + PROGRESS_BAR_HEIGHT) {

            int maxProgress = menu.getMaxProgress();
            // Percent is computed in long and is 0 when the maximum is 0, which avoids dividing by
            // zero.
            int percent = maxProgress > 0 ? (int)(((long)menu.getProgress() * 100) / maxProgress) : 0;

            int mode = menu.getActiveMode();
            String status = "Idle";
            if (mode == 1) {
                status = "Researching: " + percent + "%";
            } else if (mode == 2) {
                int limit = menu.getDuplicationLimit();
                status = "Duplication (Target: " + limit + "): " + percent + "%";
            }

            guiGraphics.renderTooltip(this.font,
                    Component.literal(status),
                    mouseX, mouseY);
        }
    }

    // Helper method to calculate the max scroll row
    private int getMaxScrollRow() {
        // Six items per row and four visible rows; for example 30 items make (30 + 5) / 6 = 5
        // rows, so the maximum is 1. Twenty-four items or fewer give 0, which turns off every
        // scroll path.
        int totalItems = menu.getTotalResearchedCount();
        int totalRows = (totalItems + 5) / 6; // Ceiling division for 6 items per row
        return Math.max(0, totalRows - 4); // We show 4 rows at a time
    }

    // Helper method to update scroll position from mouse coordinates
    private void updateScrollFromMouse(double mouseY) {
        // With nothing to scroll, the position is left unchanged.
        int maxScroll = getMaxScrollRow();
        if (maxScroll > 0) {
            double relativeY = mouseY - (this.topPos + 60); // -60 because bar starts at y=60
            double handleHeight = 19.0;
            double draggableHeight = 52.0; // Handle travel range, same as in renderBg
            // Subtracting half the handle height centres the handle on the cursor. With the cursor
            // 35.5 pixels below the track top, handleTop is 26, which gives a ratio of 0.5, so
            // maxScroll 4 maps to row 2. Points above the track give a negative ratio, and the
            // clamp below brings that back to 0.
            double handleTop = relativeY - (handleHeight / 2.0);
            float dragRatio = (float)handleTop / (float)draggableHeight;

            int newScrollRow = Math.round(dragRatio * maxScroll);
            newScrollRow = Math.max(0, Math.min(maxScroll, newScrollRow));

            // The menu is written only when the row actually changes, so a drag within the same
            // row does nothing.
            if (newScrollRow != menu.getScrollRow()) {
                menu.setScrollRow(newScrollRow);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Handle clicking on the scrollbar
        if (button == 0) {
            // Clicks on the track are only taken when there is something to scroll; otherwise they
            // pass to the inherited handling.
            int maxScroll = getMaxScrollRow();
            if (maxScroll > 0) {
                int barX = this.leftPos + 153;
                // The clickable area is just the bar itself
                int barY = this.topPos + 60;
                // The clickable band is 11 wide and 70 tall from y + 60; a click there jumps the
                // handle to the cursor and starts the drag.
                if (mouseX >= barX && mouseX < barX + 11 &&
                        mouseY >= barY && mouseY < barY + 70) { // 70 is the clickable track height
                    this.isDraggingScrollbar = true;
                    updateScrollFromMouse(mouseY);
                    return true; // Consume the click
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Handle dragging the scrollbar
        if (this.isDraggingScrollbar) {
            updateScrollFromMouse(mouseY);
            return true; // Consume the drag
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Handle releasing the scrollbar
        if (button == 0) {
            // Any left release ends a scrollbar drag, even one outside the track; the event still
            // passes on to the inherited handling.
            this.isDraggingScrollbar = false;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int maxScroll = getMaxScrollRow();
        if (maxScroll > 0) {
            // Signum makes each wheel event move exactly one row whatever its size; scrolling up
            // (positive) lowers the row toward 0.
            int newScrollRow = menu.getScrollRow() - (int) Math.signum(scrollY);
            newScrollRow = Math.max(0, Math.min(maxScroll, newScrollRow));

            if (newScrollRow != menu.getScrollRow()) {
                menu.setScrollRow(newScrollRow);
                // The event is consumed only when the row changed; at either end it passes to the
                // inherited handling.
                return true; // Consume the scroll
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
