// Stand-in for Minecraft 1.16.5: a tiered tool.
package net.minecraft.item;

public class SwordItem extends TieredItem {
    public SwordItem(IItemTier tier) {
        super(tier);
    }
}
