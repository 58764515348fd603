// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting {
    YELLOW('e'), RED('c'), WHITE('f'), ITALIC('o');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
