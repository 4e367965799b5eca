// Stand-in for Minecraft 26.1 (not the real game): holds a layout within a minimum and maximum size (no scrolling).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;

public class ScrollableLayout implements Layout {
    private final Layout content;
    private int minWidth, minHeight, maxHeight = Integer.MAX_VALUE;

    public ScrollableLayout(Minecraft minecraft, Layout content, int width) { this.content = content; this.minWidth = width; }

    public void setMinWidth(int minWidth) { this.minWidth = minWidth; }
    public void setMinHeight(int minHeight) { this.minHeight = minHeight; }
    public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }

    @Override public void arrangeElements() { content.arrangeElements(); }
    @Override public void setPosition(int x, int y) { content.setPosition(x, y); }
    @Override public int getWidth() { return Math.max(minWidth, content.getWidth()); }
    @Override public int getHeight() { return Math.min(maxHeight, Math.max(minHeight, content.getHeight())); }
    @Override public void visitWidgets(Consumer<AbstractWidget> visitor) { content.visitWidgets(visitor); }
}
