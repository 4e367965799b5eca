// Stand-in for Minecraft 26.1 (not the real game): an entity with a position, a facing and a box.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;

    public Entity(EntityType type, Level level) { this.type = type; this.level = level; }

    public EntityType getType() { return type; }
    public Level level() { return level; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** yRot 0 faces +z, 90 faces -x; xRot 90 faces down. */
    public void setRot(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }
    public Vec3 getEyePosition() { return new Vec3(x, y + type.height() * 0.85, z); }
    public AABB getBoundingBox() { double w = type.width() / 2; return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    /**
     * Only sets the flag, whereas Minecraft's discard also takes the entity out of its level.
     */
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }
    public Component getDisplayName() { return Component.literal(type.name()); }

    /**
     * partialTick is unused here, whereas Minecraft interpolates the rotation with it.
     */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
