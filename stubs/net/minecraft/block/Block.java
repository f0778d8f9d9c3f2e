// Stand-in for Minecraft 1.16.5: a block type with one state.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Block {
    private final Material material;
    private final BlockState defaultState;

    /**
     * Real 1.16.5 blocks take properties, not a bare material.
     */
    public Block(Material material) {
        this.material = material;
        this.defaultState = new BlockState(this);
    }

    public BlockState func_176223_P() {
        return defaultState;
    }

    Material getMaterial() {
        return material;
    }
}
