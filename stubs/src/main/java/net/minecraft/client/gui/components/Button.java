// Stand-in for Minecraft's Button (with what it takes from AbstractWidget): a widget with a message that runs its
// action when clicked.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button {
    public static final CreateNarration DEFAULT_NARRATION = Supplier::get;

    private final int x;
    private final int y;
    protected int width;
    protected int height;
    private final Component message;
    private final OnPress onPress;
    private final CreateNarration createNarration;
    private boolean hovered;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
        this.createNarration = createNarration;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public Component getMessage() { return message; }

    public boolean isHovered() { return hovered; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY);
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws a flat grey fill where Minecraft draws its button sprite.
        guiGraphics.fill(x, y, x + width, y + height, hovered ? 0xFFA0A0A0 : 0xFF6F6F6F);
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /** A left click inside the button presses it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Presses without any active or visible check and plays no click sound, unlike Minecraft's
        // widgets, which ignore inactive or hidden buttons.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    protected void updateWidgetNarration(NarrationElementOutput output) { defaultButtonNarrationText(output); }

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        output.add(createNarration.createNarrationMessage(message::copy));
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    @FunctionalInterface
    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultMessage);
    }
}
