// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

/** No cursor or border here: typing appends, backspace deletes the last character. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
    /**
     * Unlike the game, a current value longer than the new limit is not cut here.
     */
    public void setMaxLength(int length) { maxLength = length; }
    public void setBordered(boolean bordered) { }
    public void setVisible(boolean visible) { this.visible = visible; }
    /**
     * Ignored: render always draws white, unlike the game, which uses this color.
     */
    public void setTextColor(int color) { }
    public void setHint(Component hint) { this.hint = hint; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setValue(String text) { onValueChange(text.substring(0, Math.min(text.length(), maxLength))); }

    private void onValueChange(String newValue) {
        value = newValue;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public boolean charTyped(char codePoint, int modifiers) {
        if (visible && isFocused() && value.length() < maxLength) {
            onValueChange(value + codePoint);
        }
        return visible && isFocused();
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        boolean backspace = visible && isFocused() && keyCode == 259; // GLFW_KEY_BACKSPACE
        if (backspace && !value.isEmpty()) {
            onValueChange(value.substring(0, value.length() - 1));
        }
        return backspace;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Component shown = value.isEmpty() && hint != null && !isFocused() ? hint : Component.literal(value);
        guiGraphics.drawString(Minecraft.getInstance().font, shown, x, y, 0xFFFFFF);
    }
}
