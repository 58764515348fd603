/*
 * Registers the Duplicator block, its block item, its block entity type, the wireless terminal
 * item and both menu types. On the mod event bus it also hooks up the search payload, the energy
 * capability and the two screens.
 */
package com.example.javamode;

import com.example.javamode.network.SearchQueryPayload;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(JavaMode.MODID)
public class JavaMode {
    public static final String MODID = "javamode";

    /**
     * Each register takes effect once added to the mod bus in the constructor; the holders below
     * resolve only after those registry events, so their get() works only then.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    public static final DeferredHolder<Block, DuplicatorBlock> DUPLICATOR = BLOCKS.register("duplicator",
            () -> new DuplicatorBlock(BlockBehaviour.Properties.of().strength(3.5F)));
    public static final DeferredHolder<Item, BlockItem> DUPLICATOR_ITEM = ITEMS.register("duplicator",
            () -> new BlockItem(DUPLICATOR.get(), new Item.Properties()));
    public static final DeferredHolder<Item, WirelessTerminalItem> WIRELESS_TERMINAL = ITEMS.register(
            "wireless_terminal", () -> new WirelessTerminalItem(new Item.Properties().stacksTo(1)));
    /**
     * The type is valid only on the Duplicator block; the null passed to build is the data-fixer
     * type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DuplicatorBlockEntity>> DUPLICATOR_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("duplicator",
                    () -> BlockEntityType.Builder.of(DuplicatorBlockEntity::new, DUPLICATOR.get()).build(null));
    /**
     * IMenuTypeExtension.create passes the client constructor the extra buffer written when the
     * server opened the menu. For the Duplicator it carries the block position, and for the
     * terminal also the hand.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<DuplicatorMenu>> DUPLICATOR_MENU =
            MENUS.register("duplicator", () -> IMenuTypeExtension.create(DuplicatorMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<WirelessTerminalMenu>> WIRELESS_TERMINAL_MENU =
            MENUS.register("wireless_terminal", () -> IMenuTypeExtension.create(WirelessTerminalMenu::new));

    public JavaMode(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        modEventBus.addListener(this::registerPayloads);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::registerScreens);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Protocol version "1"; this payload only travels from client to server.
        event.registrar("1").playToServer(SearchQueryPayload.TYPE, SearchQueryPayload.STREAM_CODEC,
                SearchQueryPayload::handle);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so every face exposes the same storage, which accepts
        // energy but gives none out.
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, DUPLICATOR_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getEnergyStorage());
    }

    private void registerScreens(RegisterMenuScreensEvent event) {
        event.register(DUPLICATOR_MENU.get(), DuplicatorScreen::new);
        event.register(WIRELESS_TERMINAL_MENU.get(), WirelessTerminalScreen::new);
    }
}
