// Stand-in for Minecraft 1.16.5: the server world, with the server's tick in Minecraft's and
// Forge's order.
package net.minecraft.world.server;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class ServerWorld extends World {

    public ServerWorld() {
        super(false);
    }

    // Forge lets EntityJoinWorldEvent cancel the join
    public boolean func_217376_c(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public Iterable<Entity> func_241136_z_() {
        return new ArrayList<>(entities);
    }

    public void func_241114_a_(long time) {
        dayTime = time;
    }

    /** One server tick: the START world tick, time, every entity, then the END world tick */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        // Advances every tick, unlike Minecraft, which stops day time while the doDaylightCycle
        // rule is off.
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.func_70089_S()) entity.func_70071_h_();
        }
        entities.removeIf(entity -> !entity.func_70089_S());
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
    }
}
