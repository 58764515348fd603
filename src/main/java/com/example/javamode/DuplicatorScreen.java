package com.example.javamode;

import com.example.javamode.network.SearchQueryPayload;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-side rendering for the Duplicator machine.
 *
 * Uses a single custom PNG (dupemenu.png) as the entire background.
 * Dynamic content drawn on top: progress bar, energy bar, research ghost,
 * scrollbar handle, search box, and mode toolbar buttons.
 */
public class DuplicatorScreen extends AbstractContainerScreen<DuplicatorMenu> {

    // ──────────────────────────── Drawn assets ──────────────────────────────────
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "javamode", "textures/gui/dupemenu.png");

    // ──────────────────────────── Scrollbar / Interaction State ──────────────────
    /** If true, the user is actively dragging the scrollbar handle. */
    private boolean isDraggingScrollbar = false;

    // ──────────────────────────── Mode Toolbar Widgets ──────────────────────────
    private EditBox searchBox;
    private Button eraseButton;
    private Button undoButton;

    /** Gets the search box widget. */
    public EditBox getSearchBox() {
        return searchBox;
    }

    // ──────────────────────────── Toolbar Layout Constants ──────────────────────
    /** Search EditBox position — below the progress bar.
     *  Must NOT overlap the scrollbar track at leftPos+153 (11px wide). */
    private static final int SEARCH_BOX_X = 38;
    /**
     * Toolbar row layout: the search box covers x 38 to 113, Erase covers 116 to 131, Undo covers
     * 134 to 149, and all of it ends before the scrollbar at 153.
     */
    private static final int SEARCH_BOX_Y = 44;
    private static final int SEARCH_BOX_WIDTH = 76;
    private static final int SEARCH_BOX_HEIGHT = 12;

    /** Mode buttons — right of the search box. */
    private static final int ERASE_BUTTON_X = 116;
    private static final int UNDO_BUTTON_X = 134;
    private static final int TOOLBAR_BUTTON_Y = 44;
    private static final int TOOLBAR_BUTTON_WIDTH = 16;
    private static final int TOOLBAR_BUTTON_HEIGHT = 12;

    // ──────────────────────────── Progress Bar ───────────────────────────────────
    /** Position of the animated progress bar overlay. */
    private static final int PROGRESS_BAR_X = 46;
    private static final int PROGRESS_BAR_Y = 25;
    private static final int PROGRESS_BAR_WIDTH = 98;
    private static final int PROGRESS_BAR_HEIGHT = 17;
    /**
     * The progress strip sits at texture rows 239 to 255, so 239 + 17 reaches exactly the bottom
     * of the 256 px texture.
     */
    private static final int PROGRESS_BAR_U = 140;
    private static final int PROGRESS_BAR_V = 239;

    // ──────────────────────────── Energy Bar ─────────────────────────────────────
    private static final int ENERGY_BAR_X = 13;
    private static final int ENERGY_BAR_Y = 70;
    private static final int ENERGY_BAR_WIDTH = 11;
    private static final int ENERGY_BAR_HEIGHT = 60;
    private static final int ENERGY_BAR_U = 243;
    private static final int ENERGY_BAR_V = 195;

    // ──────────────────────────── Construction ──────────────────────────────────

    public DuplicatorScreen(DuplicatorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These dimensions set the centred origin and the area drawn from the 256x256 background.
        this.imageWidth = 176;
        this.imageHeight = 222;
    }

    // ──────────────────────────── Initialization ────────────────────────────────

    @Override
    protected void init() {
        // super.init centres the GUI and sets leftPos and topPos, which every widget position
        // below depends on.
        super.init();

        // Search box
        searchBox = new EditBox(
                this.font,
                this.leftPos + SEARCH_BOX_X,
                this.topPos + SEARCH_BOX_Y,
                SEARCH_BOX_WIDTH,
                SEARCH_BOX_HEIGHT,
                Component.translatable("gui.javamode.search")
        );
        // Capping the length also caps the size of every SearchQueryPayload sent per keystroke.
        searchBox.setMaxLength(50);
        searchBox.setBordered(true);
        searchBox.setVisible(true);
        searchBox.setTextColor(0xFFFFFF);
        searchBox.setHint(Component.translatable("gui.javamode.search.hint").withStyle(ChatFormatting.ITALIC));

        // Restore current search query from the menu
        searchBox.setValue(menu.getSearchQuery());

        // Live search: send each change to the server
        searchBox.setResponder(this::onSearchChanged);
        addRenderableWidget(searchBox);

        // Erase mode toggle
        eraseButton = Button.builder(
                Component.literal("E"),
                btn -> menu.toggleEraseMode()
        )
                .bounds(
                        this.leftPos + ERASE_BUTTON_X,
                        this.topPos + TOOLBAR_BUTTON_Y,
                        TOOLBAR_BUTTON_WIDTH,
                        TOOLBAR_BUTTON_HEIGHT
                )
                .tooltip(Tooltip.create(Component.translatable("gui.javamode.erase.tooltip")))
                .build();
        addRenderableWidget(eraseButton);

        // Undo button
        undoButton = Button.builder(
                Component.literal("U"),
                btn -> menu.requestUndo()
        )
                .bounds(
                        this.leftPos + UNDO_BUTTON_X,
                        this.topPos + TOOLBAR_BUTTON_Y,
                        TOOLBAR_BUTTON_WIDTH,
                        TOOLBAR_BUTTON_HEIGHT
                )
                .tooltip(Tooltip.create(Component.translatable("gui.javamode.undo.tooltip")))
                .build();
        addRenderableWidget(undoButton);
    }

    // ──────────────────────────── Toolbar Updates ──────────────────────────────

    /** Updates toolbar button appearance based on current menu state. */
    private void updateToolbarButtons() {
        boolean inEraseMode = menu.isEraseMode();

        // Erase toggle: highlight when active
        eraseButton.setMessage(Component.literal("E").withStyle(
                inEraseMode ? ChatFormatting.RED : ChatFormatting.WHITE
        ));

        // Undo: only enabled while the machine is in mode 1 (researching)
        undoButton.active = menu.getActiveMode() == 1;
    }

    /**
     * Called by EditBox responder on every change.
     * Sends the current search text to the server via a C2S custom payload.
     */
    private void onSearchChanged(String query) {
        // This runs on every edit, including clearing the box, in which case an empty query is
        // sent.
        PacketDistributor.sendToServer(new SearchQueryPayload(query));
    }

    // ──────────────────── Keyboard / Character Input Forwarding ────────────────

    /**
     * Forward character input to the EditBox when it is focused.
     */
    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (searchBox != null && searchBox.isFocused()) {
            // Typed characters go to the search box first while it has focus.
            if (searchBox.charTyped(codePoint, modifiers)) return true;
        }
        return super.charTyped(codePoint, modifiers);
    }

    /**
     * Forward key input to the EditBox when it is focused.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (searchBox != null && searchBox.isFocused()) {
            // The focused box keeps every key but Escape (256), so typing never reaches the
            // container handling.
            if (searchBox.keyPressed(keyCode, scanCode, modifiers) || keyCode != 256) return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // ──────────────────────────── Rendering ─────────────────────────────────────

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Update toolbar button visual state before drawing
        updateToolbarButtons();

        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
        // Bar tooltips are drawn after the slot tooltip, so they appear on top.
        renderCustomTooltips(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // If holding an item, let the vanilla tooltip handle it
        if (!menu.getCarried().isEmpty()) {
            super.renderTooltip(guiGraphics, mouseX, mouseY);
            return;
        }

        if (hoveredSlot == null) {
            super.renderTooltip(guiGraphics, mouseX, mouseY);
            return;
        }

        // 1. Research ghost item tooltip
        if (hoveredSlot.index == 0 && !hoveredSlot.hasItem()
                && menu.getBlockEntity() instanceof DuplicatorBlockEntity dupe) {
            ItemStack research = dupe.getActiveResearchItem();
            if (!research.isEmpty()) {
                ArrayList<Component> components = new ArrayList<>();
                components.add(Component.translatable(research.getDescriptionId()).withStyle(ChatFormatting.YELLOW));
                components.add(Component.literal("§7(Currently Researching)"));
                components.add(Component.literal(""));
                int eaten = menu.getEaten();
                int required = menu.getRequired();
                components.add(Component.literal("Research Progress: §e" + eaten + " / " + required));
                guiGraphics.renderTooltip(font, components, Optional.empty(), mouseX, mouseY);
                return;
            }
        }

        // 2. Output slot contextual tooltip (Duplication Mode)
        if (hoveredSlot.index == 1 && menu.getActiveMode() == 2) {
            ArrayList<Component> components = new ArrayList<>();
            int remaining = menu.getDuplicationLimit();

            if (hoveredSlot.hasItem()) {
                ItemStack stack = hoveredSlot.getItem();
                components.addAll(stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.Default.NORMAL));
                // Use a blank line before to visually separate duplication info
                components.add(Component.literal(""));
                components.add(Component.literal("Items Remaining: §e" + remaining)); 
                
                guiGraphics.renderTooltip(font, components, stack.getTooltipImage(), mouseX, mouseY);
                return;
            } else {
                components.add(Component.literal("Output Slot").withStyle(ChatFormatting.YELLOW));
                components.add(Component.literal(""));
                components.add(Component.literal("Items Remaining: §e" + remaining));
                guiGraphics.renderTooltip(font, components, Optional.empty(), mouseX, mouseY);
                return;
            }
        }

        // 3. Rich tooltips for grid items and the input slot
        if (hoveredSlot.hasItem()) {
            ItemStack stack = hoveredSlot.getItem();
            // Grid slots are menu indices 2 to 25, which is 24 slots or 4 visible rows of 6. This
            // range must stay in step with the row math in getMaxScrollRow.
            boolean isGrid = hoveredSlot.index >= DuplicatorMenu.GRID_START
                    && hoveredSlot.index < DuplicatorMenu.INVENTORY_START;

            if (isGrid) {
                // Grid items: show item tooltip + click actions
                ArrayList<Component> components = new ArrayList<>(
                        stack.getTooltipLines(Item.TooltipContext.of(minecraft.level),
                                minecraft.player, TooltipFlag.Default.NORMAL));
                components.add(Component.literal(""));
                if (menu.isEraseMode()) {
                    components.add(Component.literal("§c▶ Click: Forget This Item"));
                } else {
                    components.add(Component.literal("§b▶ Left-Click: Duplicate 1 Stack"));
                    components.add(Component.literal("§b▶ Right-Click: Duplicate 1 Item"));
                    components.add(Component.literal("§b▶ Shift-Click: Duplicate 10 Items"));
                }
                guiGraphics.renderTooltip(font, components, stack.getTooltipImage(), mouseX, mouseY);
                return;
            }

            // Input slot: show research progress
            if (hoveredSlot.index == 0) {
                ArrayList<Component> components = new ArrayList<>(
                        stack.getTooltipLines(Item.TooltipContext.of(minecraft.level),
                                minecraft.player, TooltipFlag.Default.NORMAL));
                components.add(Component.literal(""));
                if (menu.isInputResearched()) {
                    components.add(Component.literal("§aAlready fully researched!"));
                } else {
                    int eaten = menu.getEaten();
                    int required = menu.getRequired();
                    components.add(Component.literal(
                            "Research Progress: §e" + eaten + " / " + required));
                }
                guiGraphics.renderTooltip(font, components, stack.getTooltipImage(), mouseX, mouseY);
                return;
            }
        }

        // Fallback to default tooltips for all other slots
        super.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // ── Single background texture drawn 1:1 ──
        guiGraphics.blit(
                BACKGROUND_TEXTURE,
                leftPos, topPos,
                0, 0,
                imageWidth, imageHeight,
                256, 256
        );

        // ── Progress bar overlay ──
        int progress = menu.getProgress();
        int maxProgress = menu.getMaxProgress();
        int barWidth = 0;
        // A maximum of zero would divide by zero, so an unconfigured or idle machine draws no bar.
        if (maxProgress > 0 && progress > 0) {
            // Same scaling as the energy bar, and integer division truncates. For example,
            // progress 50 of 200 gives 98 * 50 / 200 = 24 px.
            barWidth = Math.min(PROGRESS_BAR_WIDTH,
                    (int)((long) progress * PROGRESS_BAR_WIDTH / maxProgress));
        }
        if (barWidth > 0) {
            // Draw progress bar on top of the blank area — texture UV from the 239+ region
            guiGraphics.blit(
                    BACKGROUND_TEXTURE,
                    leftPos + PROGRESS_BAR_X, topPos + PROGRESS_BAR_Y,
                    PROGRESS_BAR_U, PROGRESS_BAR_V,
                    barWidth, PROGRESS_BAR_HEIGHT,
                    256, 256
            );
        }

        // ── Energy bar fill (bottom-up) ──
        int energy = menu.getEnergy();
        int maxEnergy = menu.getMaxEnergy();
        int energyBarHeight = 0;
        if (maxEnergy > 0 && energy > 0) {
            // The long cast keeps energy * 60 from overflowing an int for large buffers, and
            // Math.min caps the bar if energy ever exceeds the maximum. For example, 5000 of 10000
            // FE gives 30 px.
            energyBarHeight = Math.min(ENERGY_BAR_HEIGHT,
                    (int)((long) energy * ENERGY_BAR_HEIGHT / maxEnergy));
        }
        if (energyBarHeight > 0) {
            // Fills from bottom: UV at bottom-right of the atlas icon, drawn bottom-up.
            // The fill comes from a strip whose last texture row is 254, so V is chosen so that V
            // + height always equals 255. A full bar (60 px) starts at V 195, the same as
            // ENERGY_BAR_V. A 30 px bar starts at V 225.
            int energyV = 255 - energyBarHeight;  // walk UV upward as bar grows
            // Shifting the draw Y down by the missing height keeps the bar's bottom edge fixed at
            // topPos + 130. For example, a 30 px fill is drawn from topPos + 100.
            int energyDrawY = topPos + ENERGY_BAR_Y + ENERGY_BAR_HEIGHT - energyBarHeight;
            guiGraphics.blit(
                    BACKGROUND_TEXTURE,
                    leftPos + ENERGY_BAR_X, energyDrawY,
                    ENERGY_BAR_U, energyV,
                    ENERGY_BAR_WIDTH, energyBarHeight,
                    256, 256
            );
        }

        // ── Research ghost item ──
        Slot inputSlot = menu.getSlot(0);
        if (inputSlot.getItem().isEmpty()
                && menu.getBlockEntity() instanceof DuplicatorBlockEntity dupe) {
            ItemStack ghost = dupe.getActiveResearchItem();
            if (!ghost.isEmpty()) {
                int innerX = leftPos + 14;
                int innerY = topPos + 25;
                guiGraphics.renderItem(ghost, innerX, innerY);
                // The half-transparent black overlay (alpha 0x88) dims the ghost so it reads as a
                // placeholder rather than a real item.
                guiGraphics.fill(innerX, innerY,
                        innerX + 16, innerY + 16,
                        0x88000000);
            }
        }

        // ── Scrollbar track ──
        int scrollbarWidth = 11;
        int scrollbarHeight = 74;
        int scrollbarAreaV = 153; // texture V of the scrollbar track
        guiGraphics.blit(
                BACKGROUND_TEXTURE,
                leftPos + 153, topPos + 58,
                207, scrollbarAreaV,
                scrollbarWidth, scrollbarHeight,
                256, 256
        );
        // Draw the scrollbar handle at the correct offset
        int maxRow = getMaxScrollRow();
        int handleRange = 52;  // pixels the handle can travel
        // Integer division maps row 0 to offset 0 and the last row to the full 52 px. For example,
        // row 1 of a maximum of 3 gives 17 px. With nothing to scroll, the handle stays at the
        // top.
        int handleOffset = maxRow > 0
                ? (menu.getScrollRow() * handleRange) / maxRow
                : 0;
        int handleWidth = 7;
        int handleHeight = 19;
        int handleU = 229; // texture U of the handle
        int handleV = 196;   // texture V of the handle
        guiGraphics.blit(
                BACKGROUND_TEXTURE,
                leftPos + 155,
                topPos + 60 + handleOffset,
                handleU, handleV,
                handleWidth, handleHeight,
                256, 256
        );
    }

    /** Suppress the default labels so they don't overlap the UI. */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Intentionally empty
    }

    /**
     * Render tooltips on the progress bar area and the energy bar area,
     * outside of the normal slot-hover tooltip system.
     */
    private void renderCustomTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Energy Bar Tooltip
        if (mouseX >= leftPos + ENERGY_BAR_X && mouseX < leftPos + ENERGY_BAR_X + ENERGY_BAR_WIDTH &&
            mouseY >= topPos + ENERGY_BAR_Y && mouseY < topPos + ENERGY_BAR_Y + ENERGY_BAR_HEIGHT) {
            guiGraphics.renderTooltip(font, Component.literal(menu.getEnergy() + " / " + menu.getMaxEnergy() + " FE"),
                                      mouseX, mouseY);
        }

        // Progress Bar Tooltip
        if (mouseX >= leftPos + PROGRESS_BAR_X && mouseX < leftPos + PROGRESS_BAR_X + PROGRESS_BAR_WIDTH &&
            mouseY >= topPos + PROGRESS_BAR_Y && mouseY < topPos + PROGRESS_BAR_Y + PROGRESS_BAR_HEIGHT) {
            int max = menu.getMaxProgress();
            // Uses the long cast like the bar. A zero maximum reports 0%.
            int pct = max > 0 ? (int)((long) menu.getProgress() * 100L / max) : 0;
            int mode = menu.getActiveMode();
            String label;
            // Any mode other than 1 or 2 is shown as Idle.
            if (mode == 1) { // researching
                label = "Researching: " + pct + "%";
            } else if (mode == 2) { // duplicating
                int limit = menu.getDuplicationLimit();
                label = "Duplication (Target: " + limit + "): " + pct + "%";
            } else {
                label = "Idle";
            }
            guiGraphics.renderTooltip(font, Component.literal(label),
                                      mouseX, mouseY);
        }
    }

    // ──────────────────────────── Scrollbar Interaction ─────────────────────────

    /**
     * Computes the maximum scroll offset (row index) given the current
     * researched item count.  Each scroll "row" = one row of 6 slots,
     * and 4 rows are visible at once, so the max scroll is:
     *   totalRows - 4 (but never negative).
     */
    private int getMaxScrollRow() {
        int total = menu.getTotalResearchedCount();
        // This is ceiling division, so a partly filled last row still counts. For example, 25
        // items make 5 rows and allow 1 row of scroll. 0 items give 0.
        int totalRows = (total + 6 - 1) / 6;
        return Math.max(0, totalRows - 4);
    }

    /**
     * Calculates the scroll row based on the mouse Y coordinate within the
     * scrollbar track.
     */
    private void updateScrollFromMouse(double mouseY) {
        int maxRow = getMaxScrollRow();
        if (maxRow > 0) {
            // The handle is 19px tall and its top travels over a 52px range.
            double relativeY = mouseY - (topPos + 60);
            // Center the handle on the mouse.
            final int handleH = 19;
            final int trackH = 52;
            // The mouse is treated as the handle's centre, so the top position is the pointer
            // minus half the 19 px handle. For example, pointer 26 px into the track with a
            // maximum of 3 rows gives (26 - 9.5) / 52 * 3 = 0.95, which rounds to row 1.
            double handleTop = relativeY - (handleH / 2.0);
            float dragRatio = (float) handleTop / trackH;
            // The clamp keeps rows within 0..maxRow when the pointer is dragged above or below the
            // track.
            int newRow = Math.max(0, Math.min(maxRow, Math.round(dragRatio * maxRow)));
            // Skip the menu update when the row is unchanged, so dragging within the same row does
            // nothing.
            if (newRow != menu.getScrollRow()) {
                menu.setScrollRow(newRow);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) { // Left Click
            int maxRow = getMaxScrollRow();
            if (maxRow > 0) {
                // scroller area: x 153-163, y 60-129
                if (mouseX >= leftPos + 153 && mouseX < leftPos + 153 + 11 &&
                    mouseY >= topPos + 60 && mouseY < topPos + 60 + 70) {
                    isDraggingScrollbar = true;
                    updateScrollFromMouse(mouseY);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Once started, the drag follows the pointer even outside the track, whichever button
        // reports the motion, until a left-button release.
        if (isDraggingScrollbar) {
            updateScrollFromMouse(mouseY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Only a left release ends a drag, because only a left click starts one.
            isDraggingScrollbar = false;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int maxRow = getMaxScrollRow();
        if (maxRow > 0) {
            // Invert the scroll direction: scrolling down increases the row,
            // scrolling up decreases it.
            int newRow = Math.max(0, Math.min(maxRow,
                    menu.getScrollRow() - (int) Math.signum(scrollY)));
            // The event is consumed only when the row actually changes. At either end, the scroll
            // passes through to the parent.
            if (newRow != menu.getScrollRow()) {
                menu.setScrollRow(newRow);
                return true;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
