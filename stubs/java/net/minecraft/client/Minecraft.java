// Stand-in for Minecraft 26.1 (not the real game): the client singleton, with only what the mod uses.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    /**
     * These are fixed here, whereas Minecraft takes the scaled GUI size from the window and GUI
     * scale.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public Level level;
    public Player player;
    public Entity crosshairPickEntity;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreenAndShow(Screen screen) {
        gui.setScreen(screen);
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }
}
