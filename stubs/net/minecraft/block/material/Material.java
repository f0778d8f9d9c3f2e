// Stand-in for Minecraft 1.16.5: a block's material; only its solidity matters here.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false);

    private final boolean solid;

    public Material(boolean solid) {
        this.solid = solid;
    }

    public boolean func_76220_a() {
        return solid;
    }
}
