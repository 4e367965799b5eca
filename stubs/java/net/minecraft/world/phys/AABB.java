// Stand-in for Minecraft 26.1 (not the real game): an axis-aligned box with real ray clipping.
package net.minecraft.world.phys;

import java.util.Optional;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public AABB expandTowards(Vec3 v) {
        return new AABB(minX + Math.min(0, v.x()), minY + Math.min(0, v.y()), minZ + Math.min(0, v.z()), maxX + Math.max(0, v.x()), maxY + Math.max(0, v.y()), maxZ + Math.max(0, v.z()));
    }

    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }

    /** The first point where the segment from..to enters this box. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ}, p = {from.x(), from.y(), from.z()};
        Vec3 dir = to.subtract(from);
        double[] d = {dir.x(), dir.y(), dir.z()};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) { if (p[i] < lo[i] || p[i] > hi[i]) return Optional.empty(); continue; }
            double t1 = (lo[i] - p[i]) / d[i], t2 = (hi[i] - p[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? Optional.of(from.add(dir.scale(enter))) : Optional.empty();
    }
}
