// Stand-in for Minecraft 26.1 (not the real game): a renderer that keeps, in order, what it was asked to draw.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();
    private final int width;

    public GuiGraphicsExtractor(int width) { this.width = width; }

    public int guiWidth() { return width; }
    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color)); }
    public void outline(int x, int y, int w, int h, int color) { drawn.add(String.format("outline %d %d %d %d %08X", x, y, w, h, color)); }
    /**
     * Keeps only the string and drops position, color and shadow, whereas Minecraft draws the text
     * with them.
     */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) { drawn.add("text " + text); }
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }
    public void centeredText(Font font, String text, int x, int y, int color) { text(font, text, x - font.width(text) / 2, y, color, true); }
    public void item(ItemStack stack, int x, int y) { drawn.add("item " + stack.getItem().id()); }
    public void blitSprite(Identifier pipeline, Identifier sprite, int x, int y, int w, int h) { drawn.add("sprite " + sprite); }
    public void blit(Identifier pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { drawn.add("blit " + texture); }
}
