// Stand-in for Minecraft 26.1 (not the real game).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
