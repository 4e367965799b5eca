// Stand-in for Minecraft 26.1 (not the real game): the Edit World screen; its constructor lays out and registers its widgets.
package net.minecraft.client.gui.screens.worldselection;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelStorageSource;

public class EditWorldScreen extends Screen {
    private final LinearLayout layout = LinearLayout.vertical().spacing(5);
    private final LevelStorageSource.LevelStorageAccess levelAccess;

    public EditWorldScreen(Minecraft minecraft, LevelStorageSource.LevelStorageAccess levelAccess, String name, BooleanConsumer callback) {
        super(Component.translatable("selectWorld.edit.title"));
        this.levelAccess = levelAccess;
        layout.addChild(new EditBox(font, 200, 20, Component.translatable("selectWorld.enterName"))).setValue(name);
        // Minecraft's screen also has Make Backup, Open World Folder and Save buttons, while this
        // one has only the name box and Back.
        layout.addChild(Button.builder(Component.translatable("gui.back"), b -> callback.accept(false)).width(200).build());
        layout.visitWidgets(this::addRenderableWidget);
    }

    @Override protected void init() { repositionElements(); }

    @Override protected void repositionElements() {
        layout.arrangeElements();
        layout.setPosition((width - layout.getWidth()) / 2, 40);
    }
}
