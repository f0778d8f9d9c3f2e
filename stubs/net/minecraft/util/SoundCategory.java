// Stand-in for Minecraft 1.16.5: sound categories.
package net.minecraft.util;

public enum SoundCategory {
    HOSTILE
}
