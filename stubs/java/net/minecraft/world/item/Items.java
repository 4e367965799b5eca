// Stand-in for Minecraft 26.1 (not the real game): the items the mod draws.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item NETHER_STAR = new Item(Identifier.withDefaultNamespace("nether_star"));
    public static final Item IRON_SWORD = new Item(Identifier.withDefaultNamespace("iron_sword"));
    public static final Item IRON_CHESTPLATE = new Item(Identifier.withDefaultNamespace("iron_chestplate"));
}
