// Stand-in for Minecraft 26.1 (not the real game): an entity with health and attributes from its type's defaults.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;

    public LivingEntity(EntityType type, Level level) { super(type, level); health = getMaxHealth(); }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        AttributeSupplier defaults = DefaultAttributes.getSupplier(getType());
        if (defaults == null || !defaults.hasAttribute(attribute)) return null;
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(defaults.getBaseValue(a)));
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /** Same level, within 128 blocks, and no solid block between the two eyes. */
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        // Only the boxes in level().solidBlocks block sight here; the game clips against block
        // collision shapes.
        return other.level() == level() && from.distanceToSqr(to) <= 128 * 128 && level().solidBlocks.stream().noneMatch(b -> b.clip(from, to).isPresent());
    }
}
