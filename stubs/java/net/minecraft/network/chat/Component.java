// Stand-in for Minecraft 26.1 (not the real game): text; a translatable one shows its key (no language files here).
package net.minecraft.network.chat;

/**
 * Components compare by identity here; the game's compare by content.
 */
public interface Component {
    String getString();

    static Component literal(String text) { return () -> text; }
    static Component translatable(String key) { return () -> key; }
    static Component empty() { return literal(""); }
}
