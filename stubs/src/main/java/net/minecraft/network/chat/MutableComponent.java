// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Nothing is translated here: a translatable component reads as its key. */
public class MutableComponent implements Component {
    private final String text;
    private String formatting = "";

    MutableComponent(String text) { this.text = text; }

    public MutableComponent withStyle(ChatFormatting format) {
        formatting += format;
        return this;
    }

    @Override
    public String getString() { return text; }

    @Override
    public String toString() { return formatting + text; }
}
