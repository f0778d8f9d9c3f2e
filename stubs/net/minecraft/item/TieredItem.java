// Stand-in for Minecraft 1.16.5: an item of a tool tier.
package net.minecraft.item;

public class TieredItem extends Item {
    private final IItemTier tier;

    public TieredItem(IItemTier tier) {
        this.tier = tier;
    }

    public IItemTier func_200891_e() {
        return tier;
    }
}
