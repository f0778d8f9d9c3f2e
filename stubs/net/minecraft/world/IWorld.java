// Stand-in for Minecraft 1.16.5: the world as spawn events see it.
package net.minecraft.world;

public interface IWorld {
}
