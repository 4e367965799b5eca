// Stand-in for Minecraft 26.1 (not the real game): marks what takes input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {}
