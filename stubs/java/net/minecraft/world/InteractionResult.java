// Stand-in for Minecraft 26.1 (not the real game).
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL, PASS }
