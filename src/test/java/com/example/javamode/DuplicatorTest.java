/*
 * Drives each Duplicator job end to end in a test game. The tests power the machine through its
 * energy capability, open screens by using the block or terminal, and click and type at screen
 * coordinates. They then advance server ticks and check the machine, the menu's synced data and
 * the text of drawn frames. Each test gets a new game and machine, while the thirty sample items
 * are registered once for the class.
 */
package com.example.javamode;

import static net.neoforged.fml.StandInGame.DUPLICATOR_POS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInGame;
import net.neoforged.neoforge.capabilities.Capabilities;

/** The jobs, through the screens (their origin is 125,9). */
class DuplicatorTest {
    /**
     * Registered under the default namespace, so the frames show untranslated names from
     * item.minecraft.sample_0 to sample_29, and the search matches those keys.
     */
    static final List<Item> SAMPLES = IntStream.range(0, 30).mapToObj(i -> Registry.register(BuiltInRegistries.ITEM,
            ResourceLocation.withDefaultNamespace("sample_" + i), new Item(new Item.Properties()))).toList();
    static final Item ITEM = SAMPLES.get(29);

    final StandInGame game = new StandInGame();
    final DuplicatorBlockEntity machine = (DuplicatorBlockEntity) game.level.getBlockEntity(DUPLICATOR_POS);

    void power(int energy) {
        game.level.getCapability(Capabilities.EnergyStorage.BLOCK, DUPLICATOR_POS, null).receiveEnergy(energy, false);
    }

    DuplicatorMenu open() {
        game.useOn(DUPLICATOR_POS);
        return (DuplicatorMenu) game.client.player.containerMenu;
    }

    void input(Item item, int count) {
        machine.getItems().setItem(0, new ItemStack(item, count));
    }

    /**
     * Ten items at 20 powered ticks each need 200 ticks and exactly 200 × 20 = 4000 FE, so
     * research ends with the buffer empty.
     */
    void research(Item item) {
        input(item, 10);
        power(4000);
        game.tick(200);
    }

    void click(double mouseX, double mouseY, int button) {
        game.client.screen.mouseClicked(mouseX, mouseY, button);
    }

    void shiftClick(int slot) {
        // Sends a shift-click on a menu slot the way the client does; slot 26 is inventory index
        // 9, and 61 is hotbar slot 8.
        game.client.gameMode.handleInventoryMouseClick(game.client.player.containerMenu.containerId, slot, 0, ClickType.QUICK_MOVE, null);
    }

    void type(String text) {
        text.chars().forEach(c -> {
            game.client.screen.keyPressed(c, 0, 0);
            game.client.screen.charTyped((char) c, 0);
        });
    }

    int count(int slot) {
        return machine.getItems().getItem(slot).getCount();
    }

    void assertFrame(int mouseX, int mouseY, String... parts) {
        String frame = String.join("\n", game.frame(mouseX, mouseY));
        for (String part : parts) {
            assertTrue(frame.contains(part), frame);
        }
    }

    @Test
    void opensAndResearchesOneEatenInputAnOperationWhilePowered() {
        DuplicatorMenu menu = open();
        assertFrame(248, 58, "search.hint", "text U at 259,53 color a0a0a0", "tooltip gui.javamode.erase.tooltip");
        game.player.getInventory().setItem(9, new ItemStack(ITEM, 12));
        shiftClick(26);
        game.tick(40);
        // Without energy, the research item is picked but progress never moves.
        assertEquals(0, menu.getProgress(), "no energy");
        power(10_000);
        game.tick(30);
        // Thirty powered ticks cost 600 FE, leaving 9400. The first 20 ticks ate one item, and 10
        // more put the next operation at 50%.
        assertFrame(140, 109, "at 138,83 from 243,199 size 11x56", "tooltip 9400 / 10000 FE");
        assertFrame(200, 40, "tooltip Researching: 50%");
        assertFrame(147, 42, "tooltip item.minecraft.sample_29 |  | Research Progress: §e1 / 10");
        // The 11 remaining inputs go to menu slot 61, filled first from the end; the ghost stays
        // because research keeps its own copy.
        shiftClick(0);
        assertFrame(147, 42, "at 139,34\nfill 139,34 to 155,50 color 88000000", "§7(Currently Researching) |  | Research Progress: §e1 / 10");
        shiftClick(61);
        // The running operation needs 10 more ticks and eight more operations need 160, so 170
        // ticks finish the tenth item. The extra 40 ticks leave the last 2 inputs untouched.
        game.tick(9 * 20 - 10 + 40);
        assertEquals(List.of(ITEM), machine.getResearched());
        assertEquals(2, count(0), "a researched input is not eaten");
        assertFrame(147, 42, "§aAlready fully researched!");
    }

    @Test
    void gridClicksQueueCopiesThatRunBeforeResearch() {
        research(ITEM);
        DuplicatorMenu menu = open();
        // A right click on the first grid cell queues one copy, and shift-clicking that cell (menu
        // slot 2) adds 10, for 11.
        click(177, 77, 1);
        shiftClick(2);
        input(SAMPLES.get(0), 5);
        power(10_000);
        game.tick(20);
        assertFrame(280, 42, "Items Remaining: §e10");
        assertFrame(200, 40, "Duplication (Target: 10): 0%");
        // A full output stack stops duplication, so the 40 ticks below make nothing.
        machine.getItems().getItem(1).setCount(64);
        game.tick(40);
        assertEquals(10, menu.getDuplicationLimit(), "the output is full");
        machine.getItems().setItem(1, ItemStack.EMPTY);
        // Ten copies take 200 ticks, and the last 20 ticks eat one of the five inputs, leaving 4.
        game.tick(220);
        assertEquals(10, count(1));
        assertEquals(4, count(0), "research follows");
        click(177, 77, 0);
        assertEquals(64, menu.getDuplicationLimit());
    }

    @Test
    void searchFiltersAndTheGridScrollsByRows() {
        SAMPLES.forEach(this::research);
        DuplicatorMenu menu = open();
        // Scrolling down one row with 30 matches reaches maxRow 1, so the first cell shows
        // sample_6.
        game.client.screen.mouseScrolled(200, 100, 0, -1);
        assertFrame(0, 0, "sample_6 at 169,69\n");
        click(283, 138, 0);
        game.client.screen.mouseDragged(283, 69, 0, 0, -70);
        assertEquals(0, menu.getScrollRow());
        game.client.screen.mouseReleased(283, 69, 0);
        click(283, 138, 0);
        assertFrame(0, 0, "at 280,121 from 229,196");
        click(200, 58, 0);
        type("SAMPLE_1");
        game.tick(1);
        // The query matches sample_1 and sample_10 to sample_19, 11 items in two rows, so the row
        // clamps to 0.
        assertEquals(11, menu.getTotalResearchedCount());
        assertEquals(0, menu.getScrollRow());
        type("X");
        game.tick(1);
        assertEquals(0, menu.getTotalResearchedCount());
        // Nine presses of key code 259, GLFW's backspace, clear the nine characters of
        // "sample_1x", so all 30 match again.
        IntStream.range(0, 9).forEach(i -> game.client.screen.keyPressed(259, 0, 0));
        game.tick(1);
        assertEquals(30, menu.getTotalResearchedCount());
    }

    @Test
    void eraseForgetsAndUndoReturnsTheEatenItemsOnlyWhileResearching() {
        research(ITEM);
        DuplicatorMenu menu = open();
        click(248, 58, 0);
        assertFrame(177, 77, "text §cE", "§c▶ Click: Forget This Item");
        click(177, 77, 0);
        assertEquals(List.of(), machine.getResearched());
        input(SAMPLES.get(0), 3);
        power(2000);
        game.tick(60);
        // A queued copy makes the mode 2, so the server ignores the undo request.
        machine.queueDuplication(ITEM, 1);
        menu.requestUndo();
        assertEquals(3, machine.eaten, "no undo while duplicating");
        // The copy finishes in 20 ticks and the mode returns to research, so the undo below gives
        // back the 3 eaten items.
        game.tick(20);
        game.frame(0, 0);
        click(266, 58, 0);
        assertEquals(3, game.player.getInventory().getItem(0).getCount());
        assertEquals(0, menu.getActiveMode());
    }

    @Test
    void aLinkedTerminalOpensTheDuplicatorFromAfarWithTheGhostFromItsOwnData() {
        Item terminal = JavaMode.WIRELESS_TERMINAL.get();
        game.player.getInventory().setItem(0, new ItemStack(terminal));
        terminal.use(game.level, game.player, InteractionHand.MAIN_HAND);
        assertNull(game.client.screen);
        game.useOn(DUPLICATOR_POS);
        assertNull(game.client.screen, "links");
        // Removing the client's block entity shows that the remote screen works without it.
        game.client.level.removeBlockEntity(DUPLICATOR_POS);
        terminal.use(game.level, game.player, InteractionHand.MAIN_HAND);
        click(200, 58, 0);
        type("E");
        assertNotNull(game.client.screen, "E is typed into the search");
        input(ITEM, 2);
        power(1000);
        game.tick(40);
        // Two items are eaten in 40 ticks, using 800 of the 1000 FE, and the ghost comes from the
        // terminal's data.
        assertFrame(147, 42, "item 1 item.minecraft.sample_29 at 139,34", "(Currently Researching) |  | Research Progress: §e2 / 10");
        click(266, 58, 0);
        assertEquals(2, game.player.getInventory().getItem(1).getCount(), "undo from afar");
        // Selecting hotbar slot 1 puts the returned items in the hand instead of the terminal, so
        // stillValid fails and the screen closes.
        game.player.getInventory().selected = 1;
        game.tick(1);
        assertNull(game.client.screen, "the terminal left the hand");
    }
}
