/*
 * A screen that shows a row of tab buttons, the settings panel for the selected tab below them,
 * and a Done button at the bottom. Choosing a tab stores it in the tab field and calls
 * rebuildWidgets, which runs init again and builds a fresh panel; the field keeps the choice
 * across that rebuild. Closing runs the saver, then shows the parent screen.
 */
package net.elrilor.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.elrilor.ElriLorConfig;

public class ElriLorSettingsScreen extends Screen {
	private final Screen parent;
	private final ElriLorConfig config;
	private final Runnable saver;
	private ElriLorWorldPanel.Tab tab = ElriLorWorldPanel.Tab.MOBS;
	private Layout layout;

	public ElriLorSettingsScreen(Screen parent, ElriLorConfig config, Runnable saver) {
		super(Component.literal("RPG Difficulty"));
		this.parent = parent;
		this.config = config;
		this.saver = saver;
	}

	@Override
	protected void init() {
		int bw = 52;
		// Centers the tab row. With five tabs at 52 pixels the row is 260 wide, so a 400-wide
		// screen gives x = 200 - 130 = 70; each button is 50 wide, leaving a 2-pixel gap.
		int x = this.width / 2 - (ElriLorWorldPanel.Tab.values().length * bw) / 2;
		int y = 30;
		for (var t : ElriLorWorldPanel.Tab.values()) {
			String s = switch (t) {
				case CREEPERS -> "Creepers";
				case MOBS -> "Mobs";
				case GEAR -> "Gear";
				case PHANTOMS -> "Phantoms";
				case ILLAGERS -> "Illagers";
			};
			addRenderableWidget(Button.builder(Component.literal(s), b -> {
				tab = t;
				rebuildWidgets();
			}).bounds(x + t.ordinal() * bw, y, bw - 2, 20).build());
		}
		// The panel gets at least 110 pixels of height, or else the screen height minus 105.
		// Example: a 240-high screen gives 135.
		layout = new ElriLorWorldPanel(config, saver, Math.max(110, this.height - 105), tab).build();
		layout.visitWidgets(widget -> addRenderableWidget(widget));
		addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> this.onClose()).bounds(this.width / 2 - 100, this.height - 28, 200, 20).build());
		repositionElements();
	}

	@Override
	protected void repositionElements() {
		if (layout != null) {
			layout.arrangeElements();
			// Arranging first makes getWidth correct before centering. The panel sits at y 56,
			// below the tab row at y 30.
			layout.setPosition((this.width - layout.getWidth()) / 2, 56);
		}
	}

	@Override
	public void onClose() {
		saver.run();
		this.minecraft.setScreenAndShow(parent);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		graphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 12, -1, true);
	}
}
