/*
 * Opens the shared settings screen on this world's config, creating the file if absent, and saves
 * edits to the world's elrilor.json.
 */
package net.elrilor.client;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.Screen;
import net.elrilor.ElriLorConfig;

public final class ElriLorEditScreen extends ElriLorSettingsScreen {
    public ElriLorEditScreen(Screen parent, Path root) { this(parent, root, ElriLorConfig.loadWorld(root)); }
    private ElriLorEditScreen(Screen parent, Path root, ElriLorConfig c) { super(parent, c, () -> ElriLorConfig.save(root.resolve("elrilor.json"), c)); }
}
