// Stand-in for Minecraft.
package net.minecraft.client.gui;

import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/** No renderer: each draw call and tooltip becomes a line of text in {@link #drawn}. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height,
                     int textureWidth, int textureHeight) {
        drawn.add("blit " + atlasLocation + " at " + x + "," + y + " from " + (int) uOffset + "," + (int) vOffset
                + " size " + width + "x" + height);
    }

    public void renderItem(ItemStack stack, int x, int y) { drawn.add("item " + stack + " at " + x + "," + y); }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        drawn.add("fill " + minX + "," + minY + " to " + maxX + "," + maxY + " color " + Integer.toHexString(color));
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        drawn.add("text " + text + " at " + x + "," + y + " color " + Integer.toHexString(color));
        // Returns the start x here, unlike the game, which returns the x where the drawn text
        // ends.
        return x;
    }

    public void renderTooltip(Font font, List<Component> tooltipLines, Optional<TooltipComponent> visualTooltipComponent,
                              int mouseX, int mouseY) {
        drawn.add("tooltip " + tooltipLines.stream().map(String::valueOf).collect(Collectors.joining(" | ")));
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        renderTooltip(font, List.of(text), Optional.empty(), mouseX, mouseY);
    }
}
