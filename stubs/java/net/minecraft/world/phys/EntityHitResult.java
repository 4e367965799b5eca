// Stand-in for Minecraft 26.1 (not the real game).
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public record EntityHitResult(Entity entity) {}
