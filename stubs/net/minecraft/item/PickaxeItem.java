// Stand-in for Minecraft 1.16.5: a tiered tool.
package net.minecraft.item;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(IItemTier tier) {
        super(tier);
    }
}
