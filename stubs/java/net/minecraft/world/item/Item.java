// Stand-in for Minecraft 26.1 (not the real game).
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/**
 * Items with the same id are equal here; the game compares items by identity.
 */
public record Item(Identifier id) {}
