// Stand-in for Minecraft 26.1 (not the real game): marks what the narrator reads.
package net.minecraft.client.gui.narration;

/**
 * Empty here; the game's interface declares narration methods that every widget must implement.
 */
public interface NarratableEntry {}
