// Stand-in for Minecraft 26.1 (not the real game): a point or direction.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public Vec3 add(Vec3 v) { return new Vec3(x + v.x, y + v.y, z + v.z); }
    public Vec3 subtract(Vec3 v) { return new Vec3(x - v.x, y - v.y, z - v.z); }
    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }
    public double distanceToSqr(Vec3 v) { Vec3 d = subtract(v); return d.x * d.x + d.y * d.y + d.z * d.z; }
}
