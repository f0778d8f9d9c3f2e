package com.yourname.gayy;

import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Gradually extends nights by slowing down time after certain days
 * REAL TIME effect - affects actual day/night cycle!
 */
public class DayNightHandler {

    // Night extends by 2 minutes (2400 ticks) every 10 days
    private static final long NORMAL_DAY_LENGTH = 24000L;
    /**
     * Each completed 10-day cycle adds this many ticks, so the cap at day 50 gives 5 * 2400 =
     * 12000 ticks at most.
     */
    private static final long NIGHT_EXTENSION_PER_CYCLE = 2400L; // 2 minutes more
    private static final int DAYS_PER_CYCLE = 10; // Every 10 days
    private static final int MAX_PROGRESSION_DAY = 50; // Stop extending after day 50

    /**
     * Starts at -1 so the first tick always counts as a new day and computes the extension. One
     * instance is shared by every server world, so worlds on different days keep recomputing it.
     */
    private long lastCheckedDay = -1;
    private int nightExtensionTicks = 0;

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Handles only the END phase so the time adjustment runs once per world tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.world instanceof ServerWorld)) return;
        if (!ModConfig.ENABLE_PROGRESSIVE_NIGHTS) return;

        ServerWorld world = (ServerWorld) event.world;
        long totalTime = world.func_72820_D();
        long currentDay = totalTime / NORMAL_DAY_LENGTH;

        // Update tracking every new day
        if (currentDay != lastCheckedDay) {
            // The extension is recomputed only when the day number changes, not every tick.
            lastCheckedDay = currentDay;

            // Calculate extension based on completed cycles (every 10 days)
            calculateNightExtension(currentDay);

            // Log progression every cycle
            if (currentDay % DAYS_PER_CYCLE == 0 && currentDay > 0 && currentDay <= MAX_PROGRESSION_DAY) {
                SmartZombiesMod.LOGGER.info("Day {}: Night is now {} ticks ({} minutes) longer!",
                        currentDay, nightExtensionTicks, nightExtensionTicks / 1200.0);
            }
        }

        // Apply the extension only during night time
        long timeOfDay = world.func_72820_D() % NORMAL_DAY_LENGTH;
        // Both ends of the night window are inclusive, so time 12542 and time 23459 both count as
        // night.
        boolean isNight = isNightTime(timeOfDay);

        if (isNight && nightExtensionTicks > 0) {
            // Slow down time during the night
            extendNight(world, timeOfDay);
        }
    }

    /**
     * Calculate how many ticks to extend night based on completed cycles
     */
    private void calculateNightExtension(long currentDay) {
        // Cap at max progression day (day 50)
        if (currentDay > MAX_PROGRESSION_DAY) {
            // Days past 50 are treated as day 50, so the extension stops growing after five
            // cycles.
            currentDay = MAX_PROGRESSION_DAY;
        }

        // How many complete 10-day cycles have passed?
        int completedCycles = (int)(currentDay / DAYS_PER_CYCLE);

        // Each cycle adds 2 minutes to night
        nightExtensionTicks = completedCycles * (int)NIGHT_EXTENSION_PER_CYCLE;
    }

    /**
     * Check if it's currently night time
     */
    private boolean isNightTime(long timeOfDay) {
        // Night runs from ~12542 to ~23459 in Minecraft's time scale
        return timeOfDay >= 12542 && timeOfDay <= 23459;
    }

    /**
     * Actually extend the night by slowing down time
     */
    private void extendNight(ServerWorld world, long timeOfDay) {
        // Calculate how much to slow down
        float slowdownFactor = calculateSlowdownFactor();

        // Only apply slowdown occasionally (every 20 ticks) to avoid stuttering
        if (world.func_82737_E() % 20 == 0) {
            // Subtract some time to make it feel like the night lasts longer
            // The effect: time passes slower during night. Taking back 20 * s / (1 + s) ticks every
            // 20 ticks makes the night last (1 + s) times as long; the fraction carries over from
            // one second to the next.
            double perSecond = 20 * slowdownFactor / (1 + slowdownFactor);
            long second = world.func_82737_E() / 20;
            long ticksToSubtract = (long)(perSecond * (second + 1)) - (long)(perSecond * second);

            if (ticksToSubtract > 0) {
                // Moving the world time backwards here also lowers the day number derived from it,
                // so the night runs longer in real time.
                world.func_241114_a_(world.func_72820_D() - ticksToSubtract);
            }
        }
    }

    /**
     * Calculate how much to slow down time based on current extension
     */
    private float calculateSlowdownFactor() {
        // With no extension there is no slowdown, and extendNight subtracts nothing.
        if (nightExtensionTicks <= 0) return 0;

        // Base night length (from 12542 to 23459)
        float normalNightDuration = 10917; // 23459 - 12542

        // Calculate extended length
        float targetNightDuration = normalNightDuration + nightExtensionTicks;

        // Calculate how much slower time should be during night
        float slowdown = (targetNightDuration - normalNightDuration) / normalNightDuration;

        // This reduces to extension / 10917. For example, 2400 ticks gives about 0.22, so about
        // 3.6 ticks are taken back every 20 ticks. The maximum of 12000 gives about 1.10, so about
        // 10.5 ticks.
        return slowdown;
    }

    /**
     * Utility method to check current progress (useful for commands/HUD)
     */
    public static String getProgressInfo(ServerWorld world) {
        // Same day math as onWorldTick, which divides game time by NORMAL_DAY_LENGTH.
        long currentDay = world.func_72820_D() / NORMAL_DAY_LENGTH;
        long progressionDay = currentDay;

        // Cap at max progression; the message still tells the real day
        if (progressionDay > MAX_PROGRESSION_DAY) {
            progressionDay = MAX_PROGRESSION_DAY;
        }

        int completedCycles = (int)(progressionDay / DAYS_PER_CYCLE);

        int extensionTicks = completedCycles * (int)NIGHT_EXTENSION_PER_CYCLE;
        double extensionMinutes = extensionTicks / 1200.0;
        // At an exact cycle boundary this is a full 10, not 0. For example, day 20 gives "next
        // increase in 10 days".
        int daysUntilNext = DAYS_PER_CYCLE - (int)(currentDay % DAYS_PER_CYCLE);

        // Day 50 and every later day reach this.
        if (currentDay >= MAX_PROGRESSION_DAY) {
            // The leading section-sign code tints the text in the Minecraft chat.
            return String.format("§cDay %d: Night progression MAXED at +%.1f minutes", currentDay, extensionMinutes);
        }

        return String.format("§eDay %d: Night is +%.1f minutes longer (next increase in %d days)",
                currentDay, extensionMinutes, daysUntilNext);
    }
}
