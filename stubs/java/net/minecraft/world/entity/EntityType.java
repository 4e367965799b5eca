// Stand-in for Minecraft 26.1 (not the real game): an entity kind with its name and size.
package net.minecraft.world.entity;

public record EntityType(String name, double width, double height) {
    public static final EntityType ZOMBIE = new EntityType("Zombie", 0.6, 1.95);
    public static final EntityType PLAYER = new EntityType("Player", 0.6, 1.8);
}
