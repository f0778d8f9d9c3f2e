// Stand-in for Minecraft 1.16.5: a block entity.
package net.minecraft.tileentity;

public class TileEntity {
}
