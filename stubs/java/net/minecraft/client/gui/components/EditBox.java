// Stand-in for Minecraft 26.1 (not the real game): a text box that tells its responder each new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int width, int height, Component narration) { super(0, 0, width, height, narration); }

    public String getValue() { return value; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    @Override public Component getMessage() { return Component.literal(value); }
}
