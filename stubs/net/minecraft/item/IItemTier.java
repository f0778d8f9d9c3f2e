// Stand-in for Minecraft 1.16.5: a tool tier.
package net.minecraft.item;

public interface IItemTier {
    float func_200929_c();
}
