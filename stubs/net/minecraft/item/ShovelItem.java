// Stand-in for Minecraft 1.16.5: a tiered tool.
package net.minecraft.item;

public class ShovelItem extends TieredItem {
    public ShovelItem(IItemTier tier) {
        super(tier);
    }
}
