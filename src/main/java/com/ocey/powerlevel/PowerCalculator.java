/*
 * Reads three attribute values of an entity, with modifiers already applied by getValue, and folds
 * them into one rounded integer held in Power; an attribute the entity lacks counts as zero.
 */
package com.ocey.powerlevel;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** An entity's power: its current max health, attack damage and armor added up. */
public final class PowerCalculator {
    private PowerCalculator() {}
    /**
     * Math.round rounds halves up, so 20 + 2.5 + 0 = 22.5 gives 23.
     */
    public static Power calculate(LivingEntity entity) { return new Power((int) Math.round(value(entity, Attributes.MAX_HEALTH) + value(entity, Attributes.ATTACK_DAMAGE) + value(entity, Attributes.ARMOR))); }
    private static double value(LivingEntity entity, Holder<Attribute> attribute) { AttributeInstance instance = entity.getAttribute(attribute); return instance == null ? 0.0 : instance.getValue(); }
    public record Power(int total) {}
}
