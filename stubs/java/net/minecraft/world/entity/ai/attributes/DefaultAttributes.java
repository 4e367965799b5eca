// Stand-in for Minecraft 26.1 (not the real game): default attributes of the stand-in entity types.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final Map<EntityType, AttributeSupplier> SUPPLIERS = Map.of(
        EntityType.ZOMBIE, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.ATTACK_DAMAGE, 3).add(Attributes.ARMOR, 2).add(Attributes.MOVEMENT_SPEED, 0.23).build(),
        EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.ARMOR, 0).add(Attributes.MOVEMENT_SPEED, 0.1).build());

    public static AttributeSupplier getSupplier(EntityType type) { return SUPPLIERS.get(type); }
}
