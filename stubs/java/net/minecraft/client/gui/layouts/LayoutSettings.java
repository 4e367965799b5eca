// Stand-in for Minecraft 26.1 (not the real game): where a child sits within its cell.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
    float xAlignment, yAlignment;

    public LayoutSettings alignHorizontallyCenter() { xAlignment = 0.5F; return this; }
    public LayoutSettings alignVerticallyMiddle() { yAlignment = 0.5F; return this; }
}
