/*
 * Entry point that Forge builds when the mod loads. The constructor hooks a setup callback onto
 * the mod bus and puts this object and five handler instances on the game event bus. That single
 * object then handles command registration, gives each zombie that joins a world its extra AI, and
 * on each world tick end asks ZombieAIHandler to clear a batch of stored blocks.
 */
package com.yourname.gayy;

import net.minecraft.entity.monster.ZombieEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main mod class for Smart Zombies.
 * Registers the event handlers and commands and runs the gradual cleanup of stored blocks.
 */
@Mod(SmartZombiesMod.MOD_ID)
public class SmartZombiesMod {

    public static final String MOD_ID = "smartzombies";
    public static final Logger LOGGER = LogManager.getLogger();

    // Tick counter, reset every 1200 ticks
    private int cleanupTimer = 0;

    public SmartZombiesMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(this);
        // Each handler is built once here, so any instance state it keeps, such as the day
        // tracking in DayNightHandler, is shared by every world that sends it events.
        MinecraftForge.EVENT_BUS.register(new ZombieSpawnHandler());
        MinecraftForge.EVENT_BUS.register(new ZombieAIHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerDeathHandler());
        MinecraftForge.EVENT_BUS.register(new ZombieSpecialHandler());
        MinecraftForge.EVENT_BUS.register(new DayNightHandler());
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("Smart Zombies Mod is loading!");
        LOGGER.info("New features: Scout zombies, Healer zombies, Explosive zombies, and more!");
        LOGGER.info("Progressive night system: Night gets 2 minutes longer every 10 days!");
    }

    // ===== COMMAND REGISTRATION =====

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Runs each time Forge fires RegisterCommandsEvent, handing the Brigadier dispatcher to
        // ModCommand.
        ModCommand.register(event.getDispatcher());
        LOGGER.info("Smart Zombies commands registered!");
    }

    // ===== ENTITY EVENTS =====

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Any subclass of ZombieEntity also passes this instanceof check.
        if (event.getEntity() instanceof ZombieEntity) {
            ZombieEntity zombie = (ZombieEntity) event.getEntity();
            ZombieAIHandler.enhanceZombieAI(zombie);
        }
    }

    // ===== WORLD TICK EVENTS =====

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the END phase counts. This one instance gets the event from every ticking world, so
        // cleanupTimer goes up once per world each tick.
        if (event.phase == TickEvent.Phase.END) {
            // Increment cleanup timer
            cleanupTimer++;

            // CONTINUOUS CLEANUP: Remove a few blocks every tick
            ZombieAIHandler.cleanupOldBlocksGradual(event.world, ModConfig.CLEANUP_BLOCKS_PER_TICK);

            // Reset the timer every 60 seconds
            if (cleanupTimer >= 1200) { // 1200 ticks = 60 seconds
                cleanupTimer = 0;
            }
        }
    }
}
