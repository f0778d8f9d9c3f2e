// Stand-in for Minecraft 1.16.5: a zombie, undead; it starts with no goals of its own here.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class ZombieEntity extends MonsterEntity {
    public ZombieEntity(EntityType<? extends ZombieEntity> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_70662_br() {
        return true;
    }
}
