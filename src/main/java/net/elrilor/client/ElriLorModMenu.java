/*
 * Tells Mod Menu to open the client settings screen with the current screen as its parent.
 */
package net.elrilor.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ElriLorModMenu implements ModMenuApi { @Override public ConfigScreenFactory<?> getModConfigScreenFactory() { return ElriLorClientSettingsScreen::new; } }
