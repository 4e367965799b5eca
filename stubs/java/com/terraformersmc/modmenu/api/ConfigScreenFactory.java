// Stand-in for Mod Menu (not the real mod): makes a mod's config screen over the given parent.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> { S create(Screen parent); }
