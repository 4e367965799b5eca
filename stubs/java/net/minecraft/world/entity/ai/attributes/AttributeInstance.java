// Stand-in for Minecraft 26.1 (not the real game): a base value and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public AttributeModifier getModifier(Identifier id) { return modifiers.get(id); }
    /**
     * A modifier with an id that is already present replaces the old one here, unlike Minecraft,
     * which throws IllegalArgumentException for a duplicate id.
     */
    public void addPermanentModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    /** Base plus the added values, then the base multipliers, then each total multiplier. */
    public double getValue() {
        double added = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) added += m.amount();
        double value = added;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) value += added * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) value *= 1.0 + m.amount();
        return value;
    }
}
