package com.yourname.gayy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.server.ServerWorld;

class DayNightHandlerTest {

    @AfterEach
    void resetConfig() {
        ModConfig.loadDefaults();
    }

    /** How far the day time moves over 20 ticks of the night of that day */
    private static long nightTimePassedOver20Ticks(long day) {
        ServerWorld world = Host.world(1);
        long start = day * 24000L + 13000L;
        world.func_241114_a_(start);
        Host.tick(world, 20);
        return world.func_72820_D() - start;
    }

    @Test
    void nightsRunSlowerFromDayTen() {
        assertEquals(20, nightTimePassedOver20Ticks(9));
        assertEquals(19, nightTimePassedOver20Ticks(10));
        assertEquals(18, nightTimePassedOver20Ticks(20));
        ModConfig.ENABLE_PROGRESSIVE_NIGHTS = false;
        assertEquals(20, nightTimePassedOver20Ticks(20));
    }

    @Test
    void extensionAndProgressStopAtDayFifty() {
        assertEquals(15, nightTimePassedOver20Ticks(50));
        assertEquals(15, nightTimePassedOver20Ticks(70));

        ServerWorld world = Host.world(1);
        world.func_241114_a_(70 * 24000L);
        assertEquals("§cDay 50: Night progression MAXED at +10.0 minutes", DayNightHandler.getProgressInfo(world));
        world.func_241114_a_(15 * 24000L);
        assertEquals("§eDay 15: Night is +2.0 minutes longer (next increase in 5 days)", DayNightHandler.getProgressInfo(world));
    }
}
