// Stand-in for Forge 36: fired when a living entity dies.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.DamageSource;

public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        // The damage source is not kept; Forge's event returns it from getSource.
        super(entity);
    }
}
