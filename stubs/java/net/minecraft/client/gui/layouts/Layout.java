// Stand-in for Minecraft 26.1 (not the real game): something that places widgets.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface Layout {
    void arrangeElements();
    void setPosition(int x, int y);
    int getWidth();
    int getHeight();
    void visitWidgets(Consumer<AbstractWidget> visitor);
}
