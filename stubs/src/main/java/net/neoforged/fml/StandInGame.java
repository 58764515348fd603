// Stand-in for NeoForge's loader and the game.
package net.neoforged.fml;

import com.example.javamode.JavaMode;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Starts the mod once; a game is a server and a client level, a player in each, and a duplicator. */
public final class StandInGame {
    public static final BlockPos DUPLICATOR_POS = new BlockPos(0, 64, 0);
    private static boolean modStarted;

    public final Level level;
    public final Player player;
    public final Minecraft client;

    public StandInGame() {
        // The mod and its registration events run only for the first game built in this process,
        // and later games reuse what they registered.
        if (!modStarted) {
            modStarted = true;
            IEventBus modBus = BusBuilder.builder().build();
            new JavaMode(modBus);
            List.of(new RegisterEvent(), new RegisterPayloadHandlersEvent(), new RegisterCapabilitiesEvent(),
                    new RegisterMenuScreensEvent()).forEach(modBus::post);
        }
        Level clientLevel = new Level(true, null);
        level = new Level(false, clientLevel);
        player = new Player(level);
        client = new Minecraft(clientLevel, new Player(clientLevel), new MultiPlayerGameMode(player));
        level.setBlock(DUPLICATOR_POS, JavaMode.DUPLICATOR.get().defaultBlockState(), 0);
    }

    /** A right-click on the block at pos: the item's first use, then the block's. */
    public InteractionResult useOn(BlockPos pos) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        BlockHitResult hit = new BlockHitResult(pos);
        InteractionResult result = stack.isEmpty() ? InteractionResult.PASS
                : stack.getItem().onItemUseFirst(stack, new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        // Unlike the game, neither the item's own use on the block nor the block's use with the
        // item is ever tried.
        return result != InteractionResult.PASS ? result : level.getBlockEntity(pos).getBlockState().useWithoutItem(level, player, hit);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick(() -> true);
            if (player.containerMenu != null && !player.containerMenu.stillValid(player)) {
                player.closeContainer();
            } else if (player.containerMenu != null) {
                player.containerMenu.broadcastChanges();
            }
        }
    }

    public List<String> frame(int mouseX, int mouseY) {
        GuiGraphics guiGraphics = new GuiGraphics();
        client.screen.render(guiGraphics, mouseX, mouseY, 0);
        return guiGraphics.drawn;
    }

    public static void main(String[] args) {
        StandInGame game = new StandInGame();
        game.level.getCapability(Capabilities.EnergyStorage.BLOCK, DUPLICATOR_POS, null).receiveEnergy(5000, false);
        game.player.getInventory().setItem(9, new ItemStack(JavaMode.DUPLICATOR_ITEM.get(), 4));
        game.useOn(DUPLICATOR_POS);
        game.client.gameMode.handleInventoryMouseClick(game.client.player.containerMenu.containerId, 26, 0, ClickType.QUICK_MOVE, null);
        game.tick(30);
        game.frame(200, 40).forEach(System.out::println);
    }
}
