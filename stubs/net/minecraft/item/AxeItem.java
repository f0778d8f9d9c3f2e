// Stand-in for Minecraft 1.16.5: a tiered tool.
package net.minecraft.item;

public class AxeItem extends TieredItem {
    public AxeItem(IItemTier tier) {
        super(tier);
    }
}
