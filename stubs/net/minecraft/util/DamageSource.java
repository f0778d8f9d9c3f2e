// Stand-in for Minecraft 1.16.5: a cause of damage; the mod only hands it on.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource("generic");

    public DamageSource(String damageType) {
    }
}
