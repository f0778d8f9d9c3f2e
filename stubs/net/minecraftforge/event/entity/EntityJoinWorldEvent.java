// Stand-in for Forge 36: fired when an entity is added to a world; cancelling it keeps it out.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityJoinWorldEvent extends EntityEvent {
    public EntityJoinWorldEvent(Entity entity, World world) {
        // The world is not kept, unlike Forge, whose event returns it from getWorld.
        super(entity);
    }
}
