// Stand-in for Minecraft 1.16.5: the zombie's melee attack; here a goal that never starts.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.monster.ZombieEntity;

public class ZombieAttackGoal extends Goal {
    public ZombieAttackGoal(ZombieEntity zombie, double speed, boolean useLongMemory) {
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
