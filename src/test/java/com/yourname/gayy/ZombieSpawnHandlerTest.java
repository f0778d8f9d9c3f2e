/*
 * Tests what the listeners on MinecraftForge.EVENT_BUS do with Forge spawn events. A CheckSpawn
 * for another mob must come back DENY with a zombie put at the spawn spot, or DEFAULT when the
 * type is exempt or the chance is zero. A SpecialSpawn for a fresh zombie is checked for its
 * weapon, hidden name, data flags, effects and health per variant. Each test sets the static
 * ModConfig fields it needs first.
 */
package com.yourname.gayy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AxeItem;
import net.minecraft.item.SwordItem;
import net.minecraft.potion.Effects;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;

class ZombieSpawnHandlerTest {

    @AfterEach
    void resetConfig() {
        // The ModConfig fields are static, so without this reset one test's chances would carry
        // into the next.
        ModConfig.loadDefaults();
    }

    /**
     * Posts a CheckSpawn for a new entity of the type at 3.5, 64, 4.5 and returns the listeners'
     * verdict, which is DEFAULT if none set one.
     */
    private static Event.Result checkSpawn(ServerWorld world, EntityType<? extends MobEntity> type) {
        LivingSpawnEvent.CheckSpawn event = new LivingSpawnEvent.CheckSpawn(type.func_200721_a(world), world, 3.5, 64, 4.5);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    @Test
    void hostileSpawnIsReplacedByAZombie() {
        ModConfig.ZOMBIE_SPAWN_CHANCE = 1.0;
        ServerWorld world = Host.world(5);
        // The first zombie must stand at the event's x 3.5 and z 4.5.
        assertEquals(Event.Result.DENY, checkSpawn(world, Host.SKELETON));
        ZombieEntity zombie = Host.zombies(world).get(0);
        assertEquals(3.5, zombie.func_226277_ct_());
        assertEquals(4.5, zombie.func_226281_cx_());
        assertFalse(zombie.field_70714_bg.field_220892_d.isEmpty());
    }

    @Test
    void zombiesFriendlyWaterAmbientDrownedAndGuardiansAreLeftAlone() {
        ModConfig.ZOMBIE_SPAWN_CHANCE = 1.0;
        ServerWorld world = Host.world(5);
        // The zombie, pig, water, ambient, drowned, guardian and elder guardian types must stay
        // untouched even at chance 1.0.
        for (EntityType<? extends MobEntity> type : Arrays.asList(EntityType.field_200725_aD, Host.PIG,
                new EntityType<>("squid", EntityClassification.WATER_CREATURE, 0.8F, 0.8F, MobEntity::new),
                new EntityType<>("bat", EntityClassification.AMBIENT, 0.5F, 0.9F, MobEntity::new),
                EntityType.field_204724_o, EntityType.field_200761_A, EntityType.field_200800_n)) {
            assertEquals(Event.Result.DEFAULT, checkSpawn(world, type), type.toString());
        }
        // At chance 0.0 a skeleton passes too and no zombie is added.
        ModConfig.ZOMBIE_SPAWN_CHANCE = 0.0;
        assertEquals(Event.Result.DEFAULT, checkSpawn(world, Host.SKELETON));
        assertTrue(Host.zombies(world).isEmpty());
    }

    @Test
    void newZombiesGetGearAndEliteVariants() {
        ModConfig.EQUIPMENT_CHANCE = 1.0;
        ModConfig.ELITE_ZOMBIE_CHANCE = 1.0;
        ServerWorld world = Host.world(1);
        Map<String, ZombieEntity> elites = new HashMap<>();
        // Stops at 10 distinct names or 500 tries; the map keeps one zombie per name, so repeated
        // variants replace each other.
        for (int i = 0; i < 500 && elites.size() < 10; i++) {
            ZombieEntity zombie = EntityType.field_200725_aD.func_200721_a(world);
            MinecraftForge.EVENT_BUS.post(new LivingSpawnEvent.SpecialSpawn(zombie, world, 0, 64, 0));
            Object weapon = zombie.func_184582_a(EquipmentSlotType.MAINHAND).func_77973_b();
            assertTrue(weapon instanceof SwordItem || weapon instanceof AxeItem);
            assertFalse(zombie.func_174833_aM());
            // getString throws on a null name, so every spawn here must become a named variant.
            elites.put(zombie.func_200201_e().getString(), zombie);
        }
        assertEquals(10, elites.size());

        ZombieEntity scout = elites.get("§7§lSCOUT ZOMBIE");
        assertTrue(scout.getPersistentData().func_74767_n("IsScout"));
        assertTrue(scout.func_70644_a(Effects.field_76441_p));
        assertEquals(14.0F, scout.func_110143_aJ(), 0.001F);
        assertTrue(elites.get("§d§lHEALER").getPersistentData().func_74767_n("IsHealer"));
        assertTrue(elites.get("§e§lEXPLOSIVE").getPersistentData().func_74767_n("IsExplosive"));
        assertTrue(elites.get("§5§lALPHA ZOMBIE").func_225510_bt_());
        assertTrue(elites.get("§4Berserker Zombie").func_70644_a(Effects.field_76420_g));
        assertFalse(elites.get("§cFast Zombie").func_225510_bt_());

        // Max health is raised by the multiplier and the zombie starts full
        float[] expected = {40.0F, 30.0F, 60.0F};
        String[] names = {"§6Tank Zombie", "§5§lALPHA ZOMBIE", "§8§lJUGGERNAUT"};
        for (int i = 0; i < names.length; i++) {
            // Over a plain zombie's 20 health these are multipliers of 2, 1.5 and 3, and current
            // health must equal the raised maximum.
            assertEquals(expected[i], elites.get(names[i]).func_110138_aP(), 0.001F, names[i]);
            assertEquals(expected[i], elites.get(names[i]).func_110143_aJ(), 0.001F, names[i]);
        }
    }

    @Test
    void noGearOrEliteWhenTheChanceIsZeroOrElitesAreOff() {
        ModConfig.EQUIPMENT_CHANCE = 0.0;
        ModConfig.ELITE_ZOMBIE_CHANCE = 1.0;
        // Elites switched off must win over an elite chance of 1.0.
        ModConfig.ENABLE_ELITE_ZOMBIES = false;
        ServerWorld world = Host.world(1);
        ZombieEntity zombie = EntityType.field_200725_aD.func_200721_a(world);
        MinecraftForge.EVENT_BUS.post(new LivingSpawnEvent.SpecialSpawn(zombie, world, 0, 64, 0));
        assertTrue(zombie.func_184582_a(EquipmentSlotType.MAINHAND).func_190926_b());
        assertFalse(zombie.func_145818_k_());
        // Health 20 with no custom name shows no variant was applied.
        assertEquals(20.0F, zombie.func_110143_aJ());
    }
}
