/*
 * Client settings screen that edits the shared PowerLevelOptions. Each toggle writes its field and
 * saves at once, and closing saves again and returns to the parent screen. The rows sit in a
 * two-column grid inside a scrollable area whose height follows the window, and repositionElements
 * re-centers it each time the screen is laid out.
 */
package net.elrilor.client;

import com.ocey.powerlevel.PowerLevelOptions;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ElriLorClientSettingsScreen extends Screen {
    private final Screen parent;
    private Layout layout;

    public ElriLorClientSettingsScreen(Screen parent) { super(Component.literal("RPG Difficulty - Client Settings")); this.parent = parent; }

    @Override protected void init() {
        PowerLevelOptions options = PowerLevelOptions.get();
        GridLayout grid = new GridLayout().rowSpacing(5).columnSpacing(8);
        GridLayout.RowHelper rows = grid.createRowHelper(2);
        // The heading spans both columns, so the toggles that follow start on their own rows.
        rows.addChild(new StringWidget(310, 20, Component.literal("Power Level & HUD"), font), 2, rows.newCellSettings().alignHorizontallyCenter());
        addToggle(rows, "Power Level system", options.enabled, value -> options.enabled = value);
        addToggle(rows, "Inventory panel", options.showInventoryPanel, value -> options.showInventoryPanel = value);
        addToggle(rows, "Item tooltips", options.showItemTooltips, value -> options.showItemTooltips = value);
        addToggle(rows, "Count strongest sword", options.countBestSword, value -> options.countBestSword = value);
        addToggle(rows, "Count strongest bow", options.countBestBow, value -> options.countBestBow = value);
        addToggle(rows, "Damage indicator", options.showDamageIndicator, value -> options.showDamageIndicator = value);

        // The scroll area's height is pinned to the window height minus 90, which leaves room for
        // the title and the Done button, with a floor of 100. A 240-px window gives 150.
        ScrollableLayout scroll = new ScrollableLayout(minecraft, grid, 310);
        scroll.setMinWidth(310);
        scroll.setMinHeight(Math.max(100, height - 90));
        scroll.setMaxHeight(Math.max(100, height - 90));
        layout = scroll;
        // The layout only positions its widgets; each one must also be added to the screen to be
        // drawn and to get input.
        layout.visitWidgets(widget -> addRenderableWidget(widget));
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose()).bounds(width / 2 - 100, height - 28, 200, 20).build());
        // Called once here so the grid is placed before the first frame.
        repositionElements();
    }

    private void addToggle(GridLayout.RowHelper rows, String label, boolean initial, Consumer<Boolean> setter) {
        // Label and toggle share one row of the two-column grid.
        rows.addChild(new StringWidget(190, 20, Component.literal(label), font), rows.newCellSettings().alignVerticallyMiddle());
        // Each change is saved straight away, so it persists even if the screen is left without
        // pressing Done.
        rows.addChild(CycleButton.onOffBuilder(initial).create(0, 0, 110, 20, Component.empty(), (button, value) -> { setter.accept(value); PowerLevelOptions.save(); }));
    }

    @Override protected void repositionElements() {
        // The null guard covers calls made while layout is unset. The layout is centered
        // horizontally at y 35, below the title drawn at y 12.
        if (layout != null) { layout.arrangeElements(); layout.setPosition((width - layout.getWidth()) / 2, 35); }
    }

    @Override public void onClose() { PowerLevelOptions.save(); minecraft.setScreenAndShow(parent); }

    @Override public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The title is drawn after super, so it appears on top, centered on the screen.
        graphics.text(font, title, width / 2 - font.width(title) / 2, 12, 0xFFFFFFFF, true);
    }
}
