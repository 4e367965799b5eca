// Stand-in for Minecraft 26.1 (not the real game).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {}
