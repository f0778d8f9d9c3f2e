// Stand-in for Minecraft 1.16.5: spawn groups.
package net.minecraft.entity;

public enum EntityClassification {
    MONSTER(false), CREATURE(true), AMBIENT(false), WATER_CREATURE(false), WATER_AMBIENT(false), MISC(true);

    /**
     * Minecraft's groups also carry spawn caps; only the animal flag is kept here.
     */
    private final boolean animal;

    EntityClassification(boolean animal) {
        this.animal = animal;
    }

    public boolean func_82705_e() {
        return animal;
    }
}
