// Stand-in for Minecraft 26.1 (not the real game).
package net.minecraft.world.item;

/**
 * Holds no count here, unlike the game's stacks.
 */
public class ItemStack {
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return item; }
}
