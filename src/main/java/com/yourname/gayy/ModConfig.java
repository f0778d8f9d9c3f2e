/*
 * Holds the mod's tunable settings as public static mutable fields that other classes read
 * directly, with no accessors or validation. Because nothing is final, a new value takes effect
 * the next time a reader looks it up, with no restart or reload step. loadDefaults writes back
 * into every field the same value its initializer gives, so calling it undoes any runtime change.
 * The flags and numbers are shared by the whole game instance and not kept per world or per
 * player.
 */
package com.yourname.gayy;

/**
 * Configuration settings for Smart Zombies Mod
 */
public class ModConfig {

    // ===== SPAWN SETTINGS =====
    public static double ZOMBIE_SPAWN_CHANCE = 0.70;
    public static double EQUIPMENT_CHANCE = 0.03;
    public static double ELITE_ZOMBIE_CHANCE = 0.15;

    // ===== BEHAVIOR SETTINGS =====
    public static boolean ENABLE_ANIMAL_ATTACKS = true;
    public static boolean ENABLE_PLAYER_ZOMBIE_CONVERSION = true;
    public static boolean SHOW_ELITE_NAMES = true;
    public static boolean ELITE_ZOMBIES_GLOW = true;

    // ===== DETECTION SETTINGS =====
    public static double DETECTION_RANGE = 100.0;
    public static double SOUND_DETECTION_RANGE = 50.0;
    public static int RETARGET_DELAY = 40;
    public static boolean ALWAYS_SEE_PLAYER = false;

    // ===== BUILDING & BREAKING SETTINGS =====
    public static int PLACE_DELAY = 3;
    public static int BREAK_TIME = 40;
    public static int MAX_STORED_BLOCKS = 2000;
    /**
     * Passed by SmartZombiesMod.onWorldTick as the count argument to
     * ZombieAIHandler.cleanupOldBlocksGradual. That call happens on the END phase of every world
     * tick event. A world tick event fires for each world, so with three worlds ticking, the call
     * is made three times per server tick, each time with this value.
     */
    public static int CLEANUP_BLOCKS_PER_TICK = 10;

    // ===== ZOMBIE TYPE MULTIPLIERS =====
    public static float TANK_HEALTH_MULTIPLIER = 2.0f;
    public static float ALPHA_HEALTH_MULTIPLIER = 1.5f;
    public static float PLAYER_ZOMBIE_HEALTH_MULTIPLIER = 1.5f;

    // ===== ADVANCED AI SETTINGS =====

    // Crowd control
    public static int CROWD_BUILD_RADIUS = 2;

    // Memory system
    public static int MEMORY_DURATION = 600;
    public static double MEMORY_SEARCH_RADIUS = 20.0;

    // Smart navigation
    public static int STUCK_CHECK_DELAY = 60;
    public static double STUCK_DISTANCE_THRESHOLD = 1.0;
    public static int PATHFINDING_RETRY_DELAY = 100;

    // Chest breaking
    public static int CHEST_BREAK_TIME = 60;
    public static double CHEST_SEARCH_RANGE = 8.0;
    public static double CHEST_EQUIP_CHANCE = 0.5;

    // Climbing
    public static double CLIMB_SPEED = 0.15;
    public static int CLIMB_CHECK_DELAY = 10;

    // Pathfinding & Tunneling
    public static int TUNNEL_HEIGHT_DIFFERENCE = 5;
    public static double TUNNEL_MAX_DISTANCE = 30.0;
    public static int TUNNEL_BREAK_TIME = 60;
    public static boolean TUNNEL_AVOID_LAVA = true;
    public static boolean TUNNEL_PLACE_TORCHES = false;

    // Height-based aggression
    public static boolean ENABLE_HEIGHT_AGGRESSION = true;
    public static int HEIGHT_BUILD_THRESHOLD = 3;
    public static int HEIGHT_SPEED_BOOST_THRESHOLD = 5;

    // ===== TOGGLE FEATURES =====
    public static boolean ENABLE_BLOCK_BUILDING = true;
    public static boolean ENABLE_BREAKING = true;
    public static boolean ENABLE_MEMORY_SYSTEM = true;
    public static boolean ENABLE_CHEST_BREAKING = true;
    public static boolean ENABLE_CLIMBING = true;
    public static boolean ENABLE_SMART_NAVIGATION = true;
    public static boolean ENABLE_TUNNELING = true;
    public static boolean ENABLE_ELITE_ZOMBIES = true;
    /**
     * DayNightHandler reads this at the start of every world tick and returns at once when it is
     * false. While it is off, no day change is noticed and night time is never pushed back.
     * Switching it back on resumes from the extension that was last computed.
     */
    public static boolean ENABLE_PROGRESSIVE_NIGHTS = true;

    /**
     * Each assignment here must match the field's initializer above. A field added to the class
     * but not to this method keeps whatever value it has when this runs.
     */
    public static void loadDefaults() {
        // Basics
        ZOMBIE_SPAWN_CHANCE = 0.70;
        EQUIPMENT_CHANCE = 0.03;
        ELITE_ZOMBIE_CHANCE = 0.15;

        ENABLE_ANIMAL_ATTACKS = true;
        ENABLE_PLAYER_ZOMBIE_CONVERSION = true;
        SHOW_ELITE_NAMES = true;
        ELITE_ZOMBIES_GLOW = true;

        DETECTION_RANGE = 100.0;
        SOUND_DETECTION_RANGE = 50.0;
        RETARGET_DELAY = 40;
        ALWAYS_SEE_PLAYER = false;

        PLACE_DELAY = 3;
        BREAK_TIME = 40;
        MAX_STORED_BLOCKS = 2000;
        CLEANUP_BLOCKS_PER_TICK = 10;

        // Multipliers
        TANK_HEALTH_MULTIPLIER = 2.0f;
        ALPHA_HEALTH_MULTIPLIER = 1.5f;
        PLAYER_ZOMBIE_HEALTH_MULTIPLIER = 1.5f;

        // Advanced
        CROWD_BUILD_RADIUS = 2;
        MEMORY_DURATION = 600;
        MEMORY_SEARCH_RADIUS = 20.0;
        STUCK_CHECK_DELAY = 60;
        STUCK_DISTANCE_THRESHOLD = 1.0;
        PATHFINDING_RETRY_DELAY = 100;
        CHEST_BREAK_TIME = 60;
        CHEST_SEARCH_RANGE = 8.0;
        CHEST_EQUIP_CHANCE = 0.5;
        CLIMB_SPEED = 0.15;
        CLIMB_CHECK_DELAY = 10;

        // Navigation & Tunneling
        TUNNEL_HEIGHT_DIFFERENCE = 5;
        TUNNEL_MAX_DISTANCE = 30.0;
        TUNNEL_BREAK_TIME = 60;
        TUNNEL_AVOID_LAVA = true;
        TUNNEL_PLACE_TORCHES = false;

        // Height aggression
        ENABLE_HEIGHT_AGGRESSION = true;
        HEIGHT_BUILD_THRESHOLD = 3;
        HEIGHT_SPEED_BOOST_THRESHOLD = 5;

        // Toggles
        ENABLE_BLOCK_BUILDING = true;
        ENABLE_BREAKING = true;
        ENABLE_MEMORY_SYSTEM = true;
        ENABLE_CHEST_BREAKING = true;
        ENABLE_CLIMBING = true;
        ENABLE_SMART_NAVIGATION = true;
        ENABLE_TUNNELING = true;
        ENABLE_ELITE_ZOMBIES = true;
        ENABLE_PROGRESSIVE_NIGHTS = true;
    }
}
