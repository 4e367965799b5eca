// Stand-in for Minecraft 26.1 (not the real game): the Create World screen, showing its Game tab (world name box).
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState = new WorldCreationUiState();
    private final GameTab gameTab = new GameTab();

    public CreateWorldScreen() { super(Component.translatable("selectWorld.create")); }

    public WorldCreationUiState getUiState() { return uiState; }

    @Override protected void init() {
        gameTab.layout.arrangeElements();
        gameTab.layout.setPosition((width - gameTab.layout.getWidth()) / 2, 40);
        gameTab.layout.visitWidgets(this::addRenderableWidget);
    }

    class GameTab {
        private final GridLayout layout = new GridLayout();

        GameTab() {
            GridLayout.RowHelper rows = layout.rowSpacing(8).createRowHelper(1);
            EditBox name = rows.addChild(new EditBox(font, 208, 20, Component.translatable("selectWorld.enterName")));
            name.setValue(uiState.getName());
            name.setResponder(uiState::setName);
        }
    }
}
