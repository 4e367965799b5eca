// Stand-in for Minecraft 26.1 (not the real game): a fixed-width font, six pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) { return 6 * text.length(); }
    public int width(Component text) { return width(text.getString()); }
}
