/*
 * Tests tick-driven zombie behaviour: each test places a player and zombies marked by custom name
 * or persistent-data flag in a Host world, runs Host.tick, then checks targets, stored data,
 * health, name visibility and sounds.
 */
package com.yourname.gayy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;

class ZombieSpecialHandlerTest {

    @AfterEach
    void resetConfig() {
        ModConfig.loadDefaults();
    }

    private static ZombieEntity named(ServerWorld world, String name, double x, double z) {
        ZombieEntity zombie = Host.zombie(world, x, 64, z);
        zombie.func_200203_b(new StringTextComponent(name));
        return zombie;
    }

    @Test
    void scoutHealerAndNamedEliteActOnTheNextWorldTick() {
        ServerWorld world = Host.world(50);
        PlayerEntity player = Host.player(world, "Steve", 10.5, 64, 0.5);
        ZombieEntity scout = named(world, "§7§lSCOUT ZOMBIE", 0.5, 0.5);
        scout.getPersistentData().func_74757_a("IsScout", true);
        ZombieEntity alerted = Host.zombie(world, -40.5, 64, 0.5);
        ZombieEntity healer = Host.zombie(world, -40.5, 64, 5.5);
        healer.getPersistentData().func_74757_a("IsHealer", true);
        // Set to 10 so healing shows: one tick later it must be at 12.
        alerted.func_70606_j(10.0F);
        ZombieEntity elite = named(world, "§6Tank Zombie", 5.5, 0.5);

        Host.tick(world, 1);
        // The zombie at x -40.5, 51 blocks from the player, now targets it and stores its x 10.5
        // as the int 10.
        assertSame(player, alerted.func_70638_az());
        assertEquals(10, alerted.getPersistentData().func_74762_e("LastKnownX"));
        assertEquals(12.0F, alerted.func_110143_aJ());
        // A name alone makes the tank's name visible, but the scout's name stays hidden.
        assertTrue(elite.func_174833_aM());
        assertFalse(scout.func_174833_aM());
    }

    @Test
    void eliteNamesHideOutOfSightOrWhenSwitchedOff() {
        ServerWorld world = Host.world(20);
        Host.player(world, "Steve", 0.5, 64, 0.5);
        ZombieEntity seen = named(world, "§6Tank Zombie", 0.5, 10.5);
        // The wall spans x 5 to 10 between the player at x 0.5 and the zombie at 12.5.
        Host.fill(world, Blocks.field_150346_d, 5, 64, -2, 10, 66, 2);
        ZombieEntity behindWall = named(world, "§6Tank Zombie", 12.5, 0.5);
        Host.tick(world, 1);
        assertTrue(seen.func_174833_aM());
        assertFalse(behindWall.func_174833_aM());

        ModConfig.SHOW_ELITE_NAMES = false;
        Host.tick(world, 1);
        assertFalse(seen.func_174833_aM());
    }

    @Test
    void zombiesHearActingPlayersAndFakeSoundsPlayBehindAChasedOne() {
        ServerWorld world = Host.world(70);
        PlayerEntity player = Host.player(world, "Steve", 0.5, 64, 0.5);
        // Sprinting makes the player heard: the zombie 40 blocks away targets it, the one 61
        // blocks away does not.
        player.func_70031_b(true);
        ZombieEntity near = Host.zombie(world, 40.5, 64, 0.5);
        ZombieEntity far = Host.zombie(world, -60.5, 64, 0.5);
        Host.tick(world, 1);
        assertSame(player, near.func_70638_az());
        assertNotEquals(0L, near.getPersistentData().func_74763_f("LastKnownTime"));
        assertNull(far.func_70638_az());

        // The sound lists are parallel, so the first index of this sound gives where it played.
        for (int i = 0; i < 1000 && !world.playedSounds.contains(SoundEvents.field_187899_gZ); i++) Host.tick(world, 1);
        // At yaw 0 the stub's look vector is (0, 0, 1), so a sound behind the player at z 0.5 has
        // z at most -3.
        BlockPos sound = world.soundPositions.get(world.playedSounds.indexOf(SoundEvents.field_187899_gZ));
        // The player faces positive Z, so the sound comes from behind
        assertTrue(sound.func_177952_p() <= -3, sound.toString());
    }
}
