// Stand-in for Minecraft 26.1 (not the real game): widgets in rows and columns; a column is as wide as its widest one-column child.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout implements Layout {
    private final List<Cell> cells = new ArrayList<>();
    private int x, y, width, height, rowSpacing, columnSpacing;

    public GridLayout rowSpacing(int spacing) { rowSpacing = spacing; return this; }
    public GridLayout columnSpacing(int spacing) { columnSpacing = spacing; return this; }
    public RowHelper createRowHelper(int columns) { return new RowHelper(columns); }

    @Override public void arrangeElements() {
        int columns = 0, rows = 0;
        for (Cell c : cells) { columns = Math.max(columns, c.column + c.span); rows = Math.max(rows, c.row + 1); }
        int[] left = new int[columns + 1], top = new int[rows + 1];
        for (Cell c : cells) {
            if (c.span == 1) left[c.column + 1] = Math.max(left[c.column + 1], c.widget.getWidth() + columnSpacing);
            top[c.row + 1] = Math.max(top[c.row + 1], c.widget.getHeight() + rowSpacing);
        }
        for (int i = 1; i <= columns; i++) left[i] += left[i - 1];
        for (int i = 1; i <= rows; i++) top[i] += top[i - 1];
        width = 0; height = 0;
        for (Cell c : cells) {
            int cellWidth = left[c.column + c.span] - left[c.column] - columnSpacing, cellHeight = top[c.row + 1] - top[c.row] - rowSpacing;
            int wx = left[c.column] + Math.max(0, Math.round((cellWidth - c.widget.getWidth()) * c.settings.xAlignment));
            int wy = top[c.row] + Math.max(0, Math.round((cellHeight - c.widget.getHeight()) * c.settings.yAlignment));
            c.widget.setPosition(x + wx, y + wy);
            width = Math.max(width, wx + c.widget.getWidth()); height = Math.max(height, wy + c.widget.getHeight());
        }
    }

    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; arrangeElements(); }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public void visitWidgets(Consumer<AbstractWidget> visitor) { cells.forEach(c -> visitor.accept(c.widget)); }

    private record Cell(AbstractWidget widget, int row, int column, int span, LayoutSettings settings) {}

    public final class RowHelper {
        private final int columns;
        private int index;

        private RowHelper(int columns) { this.columns = columns; }

        public LayoutSettings newCellSettings() { return new LayoutSettings(); }
        public <T extends AbstractWidget> T addChild(T child) { return addChild(child, 1, newCellSettings()); }
        public <T extends AbstractWidget> T addChild(T child, LayoutSettings settings) { return addChild(child, 1, settings); }

        public <T extends AbstractWidget> T addChild(T child, int span, LayoutSettings settings) {
            if (index % columns + span > columns) index += columns - index % columns;
            cells.add(new Cell(child, index / columns, index % columns, span, settings));
            index += span;
            return child;
        }
    }
}
