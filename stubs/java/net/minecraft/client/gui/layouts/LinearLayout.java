// Stand-in for Minecraft 26.1 (not the real game): a vertical column of widgets, kept as a one-column grid.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements Layout {
    private final GridLayout grid = new GridLayout();
    private final GridLayout.RowHelper rows = grid.createRowHelper(1);

    public static LinearLayout vertical() { return new LinearLayout(); }

    public LinearLayout spacing(int spacing) { grid.rowSpacing(spacing); return this; }
    public <T extends AbstractWidget> T addChild(T child) { return rows.addChild(child); }

    public <T extends AbstractWidget> T addChild(T child, Consumer<LayoutSettings> settings) {
        LayoutSettings s = rows.newCellSettings();
        settings.accept(s);
        return rows.addChild(child, s);
    }

    @Override public void arrangeElements() { grid.arrangeElements(); }
    @Override public void setPosition(int x, int y) { grid.setPosition(x, y); }
    @Override public int getWidth() { return grid.getWidth(); }
    @Override public int getHeight() { return grid.getHeight(); }
    @Override public void visitWidgets(Consumer<AbstractWidget> visitor) { grid.visitWidgets(visitor); }
}
