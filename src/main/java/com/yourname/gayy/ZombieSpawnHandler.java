/*
 * Filters living-entity spawn checks so that a configured fraction of monster-class spawns is
 * denied and replaced by a plain zombie at the same coordinates. It then decorates zombies that
 * arrive through the special-spawn event. Each such zombie first rolls for gear: one weapon, plus
 * each armor slot at even odds. If elites are enabled, it then rolls one of ten elite types, which
 * stack potion effects, rescale health, set a name and write persistent-data flags. The IsScout,
 * ScoutCooldown and IsHealer flags written here are the ones ZombieSpecialHandler checks on every
 * world tick. All randomness comes from one shared Random.
 */
package com.yourname.gayy;

import java.util.Random;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles zombie spawning, equipment assignment, and elite zombie creation
 */
public class ZombieSpawnHandler {

   /**
    * One generator serves every roll in this class: spawn replacement, gear, armor material and
    * elite type. It is created without a seed, so outcomes differ between runs.
    */
   private static final Random RANDOM = new Random();

   @SubscribeEvent
   public void onEntitySpawn(LivingSpawnEvent.CheckSpawn event) {
       // This check also stops recursion: if the replacement zombie spawned below reaches this
       // handler, it returns here before any roll is made.
       if (event.getEntityLiving().func_200600_R() == EntityType.field_200725_aD) {
           // Zombies are left as they are
           return;
       }
      
       if (event.getEntityLiving().func_200600_R().func_220339_d().func_82705_e()) {
           // Don't affect friendly entities
           return;
       }
      
       if (event.getEntityLiving().func_200600_R().func_220339_d() == EntityClassification.WATER_CREATURE ||
           event.getEntityLiving().func_200600_R().func_220339_d() == EntityClassification.WATER_AMBIENT) {
           // Don't spawn zombies instead of water mobs
           return;
       }
      
       if (event.getEntityLiving().func_200600_R().func_220339_d() == EntityClassification.AMBIENT) {
           // Don't replace ambient mobs
           return;
       }
      
       // These specific types are never replaced
       if (event.getEntityLiving().func_200600_R() == EntityType.field_204724_o ||
           event.getEntityLiving().func_200600_R() == EntityType.field_200761_A ||
           event.getEntityLiving().func_200600_R() == EntityType.field_200800_n) {
           // Together the guards let through only monster-class entities other than the zombie
           // type and the three types listed above.
           return;
       }
      
       // Only replace hostile mobs
       if (event.getEntityLiving().func_200600_R().func_220339_d() != EntityClassification.MONSTER) {
           return;
       }
      
       // One draw in [0,1) is compared with the configured chance for each eligible spawn. With a
       // chance of 0.25, about one in four monster spawns is replaced; a chance of 0 or less
       // replaces none.
       if (RANDOM.nextDouble() < ModConfig.ZOMBIE_SPAWN_CHANCE) {
           // The original spawn is denied before the replacement is attempted, so in a world that
           // is not a ServerWorld the monster is removed with no zombie in its place.
           event.setResult(Event.Result.DENY);
          
           // Spawn a regular zombie instead
           if (event.getWorld() instanceof ServerWorld) {
               ServerWorld serverWorld = (ServerWorld) event.getWorld();
               // The zombie is created through the zombie entity type. A null result skips
               // placement, but the original spawn stays denied.
               ZombieEntity zombie = EntityType.field_200725_aD.func_200721_a(serverWorld);
               if (zombie != null) {
                   // The zombie reuses the event's coordinates, so it appears where the denied
                   // monster would have been.
                   zombie.func_70012_b(event.getX(), event.getY(), event.getZ(), 0, 0);
                   serverWorld.func_217376_c(zombie);
               }
           }
       }
   }
  
   @SubscribeEvent
   public void onZombieSpawn(LivingSpawnEvent.SpecialSpawn event) {
       // instanceof also matches any subclass of ZombieEntity, so those zombies get the gear and
       // elite rolls too.
       if (event.getEntityLiving() instanceof ZombieEntity) {
           ZombieEntity zombie = (ZombieEntity) event.getEntityLiving();
          
           // Process equipment
           if (RANDOM.nextDouble() < ModConfig.EQUIPMENT_CHANCE) {
               // The gear roll and the elite roll are independent. With chances of 0.3 and 0.1, a
               // zombie ends up both equipped and elite about 3% of the time.
               equipZombie(zombie);
           }
          
           // Process elite status
           if (ModConfig.ENABLE_ELITE_ZOMBIES && RANDOM.nextDouble() < ModConfig.ELITE_ZOMBIE_CHANCE) {
               // Because of short-circuit evaluation, no random number is drawn when elites are
               // disabled.
               applyBuffs(zombie);
           }
       }
   }
  
   private void equipZombie(ZombieEntity zombie) {
       // The main hand is always filled, replacing whatever the zombie held; only armor is
       // optional.
       ItemStack weapon = getRandomWeapon();
       zombie.func_184201_a(EquipmentSlotType.MAINHAND, weapon);
      
       // Each of the four armor slots is filled on its own coin flip, so a zombie gets two pieces
       // on average and none with chance 1/16. Pieces can be of mixed materials because each call
       // draws its own material.
       if (RANDOM.nextBoolean()) {
           zombie.func_184201_a(EquipmentSlotType.HEAD, new ItemStack(getRandomArmorPiece("head")));
       }
       if (RANDOM.nextBoolean()) {
           zombie.func_184201_a(EquipmentSlotType.CHEST, new ItemStack(getRandomArmorPiece("chest")));
       }
       if (RANDOM.nextBoolean()) {
           zombie.func_184201_a(EquipmentSlotType.LEGS, new ItemStack(getRandomArmorPiece("legs")));
       }
       if (RANDOM.nextBoolean()) {
           zombie.func_184201_a(EquipmentSlotType.FEET, new ItemStack(getRandomArmorPiece("feet")));
       }
      
       // Set equipment drop chances
       zombie.func_184642_a(EquipmentSlotType.MAINHAND, 0.5F);
       zombie.func_184642_a(EquipmentSlotType.HEAD, 0.5F);
       zombie.func_184642_a(EquipmentSlotType.CHEST, 0.5F);
       zombie.func_184642_a(EquipmentSlotType.LEGS, 0.5F);
       zombie.func_184642_a(EquipmentSlotType.FEET, 0.5F);
   }
  
   /**
    * One of ten types is picked, each with chance 1/10. Each case only adds to the zombie, and the
    * log line after the switch runs for every type.
    */
   private void applyBuffs(ZombieEntity zombie) {
       int buffType = RANDOM.nextInt(10);
      
       switch (buffType) {
           case 0: // Scout
               zombie.func_195064_c(new EffectInstance(Effects.field_76424_c, Integer.MAX_VALUE, 2, false, false));
               zombie.func_195064_c(new EffectInstance(Effects.field_76441_p, Integer.MAX_VALUE, 0, false, false));
               // Health is set to 70% of the current maximum without lowering the maximum, so a
               // maximum of 20 leaves 14 health with room to be healed back.
               zombie.func_70606_j(zombie.func_110138_aP() * 0.7F);
               zombie.getPersistentData().func_74757_a("IsScout", true);
               // A cooldown of 0 makes ZombieSpecialHandler.handleScout act on the first world
               // tick after spawn instead of counting down.
               zombie.getPersistentData().func_74768_a("ScoutCooldown", 0);
              
               if (ModConfig.SHOW_ELITE_NAMES) {
                   // The string is passed as-is, formatting codes included. The func_174805_g flag
                   // set to false next is recomputed on every world tick by
                   // ZombieSpecialHandler.updateNameVisibility, based on line of sight.
                   zombie.func_200203_b(new StringTextComponent("§7§lSCOUT ZOMBIE"));
                   zombie.func_174805_g(false);
               }
               // Scouts are logged here and again by the common log line after the switch.
               SmartZombiesMod.LOGGER.info("Spawned Scout Zombie!");
               break;
              
           case 1: // Speed
               zombie.func_195064_c(new EffectInstance(Effects.field_76424_c, Integer.MAX_VALUE, 1, false, false));
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§cFast Zombie"));
                   zombie.func_174805_g(false);
               }
               break;
              
           case 2: // Tank
               zombie.func_195064_c(new EffectInstance(Effects.field_76429_m, Integer.MAX_VALUE, 1, false, false));
               // The maximum health is raised by the multiplier and the zombie starts at full health.
               multiplyMaxHealth(zombie, ModConfig.TANK_HEALTH_MULTIPLIER);
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§6Tank Zombie"));
                   zombie.func_174805_g(false);
               }
               break;
              
           case 3: // Berserker
               zombie.func_195064_c(new EffectInstance(Effects.field_76420_g, Integer.MAX_VALUE, 1, false, false));
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§4Berserker Zombie"));
                   zombie.func_174805_g(false);
               }
               break;
              
           case 4: // Regeneration
               zombie.func_195064_c(new EffectInstance(Effects.field_76428_l, Integer.MAX_VALUE, 0, false, false));
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§aRegenerating Zombie"));
                   zombie.func_174805_g(false);
               }
               break;
              
           case 5: // Alpha
               zombie.func_195064_c(new EffectInstance(Effects.field_76424_c, Integer.MAX_VALUE, 0, false, false));
               zombie.func_195064_c(new EffectInstance(Effects.field_76420_g, Integer.MAX_VALUE, 0, false, false));
               zombie.func_195064_c(new EffectInstance(Effects.field_76429_m, Integer.MAX_VALUE, 0, false, false));
               // The Alpha's multiplier comes from config, while the Juggernaut in case 6 uses a
               // fixed 3.0.
               multiplyMaxHealth(zombie, ModConfig.ALPHA_HEALTH_MULTIPLIER);
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§5§lALPHA ZOMBIE"));
                   zombie.func_174805_g(false);
               }
               // Only the Alpha, Healer and Explosive cases read the glow option.
               if (ModConfig.ELITE_ZOMBIES_GLOW) {
                   zombie.func_184195_f(true);
               }
               break;
               
           case 6: // Juggernaut - Super tanky
               zombie.func_195064_c(new EffectInstance(Effects.field_76429_m, Integer.MAX_VALUE, 2, false, false));
               zombie.func_195064_c(new EffectInstance(Effects.field_76421_d, Integer.MAX_VALUE, 0, false, false));
               // Tripling turns a maximum of 20 into 60, and the zombie starts at 60 health.
               multiplyMaxHealth(zombie, 3.0F);
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§8§lJUGGERNAUT"));
                   zombie.func_174805_g(false);
               }
               break;
               
           case 7: // Assassin - Fast and strong but fragile
               zombie.func_195064_c(new EffectInstance(Effects.field_76424_c, Integer.MAX_VALUE, 2, false, false));
               zombie.func_195064_c(new EffectInstance(Effects.field_76420_g, Integer.MAX_VALUE, 2, false, false));
               // Halving current health leaves the maximum unchanged: a maximum of 20 gives 10
               // health.
               zombie.func_70606_j(zombie.func_110138_aP() * 0.5F);
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§c§lASSASSIN"));
                   zombie.func_174805_g(false);
               }
               break;
               
           case 8: // Healer - Heals other zombies
               zombie.func_195064_c(new EffectInstance(Effects.field_76428_l, Integer.MAX_VALUE, 1, false, false));
               // ZombieSpecialHandler.handleHealer reads this flag each tick and heals one injured
               // zombie within 10 blocks by 2 health, at most once every 100 ticks.
               zombie.getPersistentData().func_74757_a("IsHealer", true);
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§d§lHEALER"));
                   zombie.func_174805_g(false);
               }
               if (ModConfig.ELITE_ZOMBIES_GLOW) {
                   zombie.func_184195_f(true);
               }
               break;
               
           case 9: // Explosive
               zombie.func_195064_c(new EffectInstance(Effects.field_76424_c, Integer.MAX_VALUE, 0, false, false));
               zombie.getPersistentData().func_74757_a("IsExplosive", true);
               if (ModConfig.SHOW_ELITE_NAMES) {
                   zombie.func_200203_b(new StringTextComponent("§e§lEXPLOSIVE"));
                   zombie.func_174805_g(false);
               }
               if (ModConfig.ELITE_ZOMBIES_GLOW) {
                   zombie.func_184195_f(true);
               }
               break;
       }
      
       // Runs after every case, since nextInt(10) only yields 0 to 9 and each case ends with
       // break.
       SmartZombiesMod.LOGGER.info("Spawned elite zombie: {}", zombie.func_200201_e());
   }

   /**
    * Raises the MAX_HEALTH base value by the factor, then fills health to the new maximum.
    */
   static void multiplyMaxHealth(LivingEntity entity, float factor) {
       // The new base is the entity's current maximum times the factor: with a maximum of 20 and a
       // factor of 2.0, the base becomes 40.
       entity.func_110148_a(Attributes.field_233818_a_).func_111128_a(entity.func_110138_aP() * factor);
       // This must follow the attribute change. Reading the maximum afterwards fills health to 40
       // in that example rather than the old 20.
       entity.func_70606_j(entity.func_110138_aP());
   }
  
   private ItemStack getRandomWeapon() {
       // nextInt(5) gives 0 to 4, and the value 4 falls to the default, so each of the five items
       // comes up with chance 1/5.
       int choice = RANDOM.nextInt(5);
       switch (choice) {
           case 0:
               return new ItemStack(Items.field_151041_m);
           case 1:
               return new ItemStack(Items.field_151052_q);
           case 2:
               return new ItemStack(Items.field_151040_l);
           case 3:
               return new ItemStack(Items.field_151036_c);
           default:
               return new ItemStack(Items.field_151049_t);
       }
   }
  
   private Item getRandomArmorPiece(String slot) {
       // A fresh four-entry array is built on each call and one material is drawn uniformly, each
       // with chance 1/4.
       String[] materials = {"leather", "chainmail", "iron", "golden"};
       String material = materials[RANDOM.nextInt(materials.length)];
      
       switch (slot) {
           case "head":
               return getHelmet(material);
           case "chest":
               return getChestplate(material);
           case "legs":
               return getLeggings(material);
           case "feet":
               return getBoots(material);
           // equipZombie only passes the four handled slot names, so this fallback applies only to
           // other slot strings.
           default:
               return Items.field_151024_Q;
       }
   }
  
   /**
    * Each material lookup falls back to its leather case for any string outside the four
    * materials. With the array above, every draw matches a named case.
    */
   private Item getHelmet(String material) {
       switch (material) {
           case "leather":
               return Items.field_151024_Q;
           case "chainmail":
               return Items.field_151020_U;
           case "iron":
               return Items.field_151028_Y;
           case "golden":
               return Items.field_151169_ag;
           default:
               return Items.field_151024_Q;
       }
   }
  
   private Item getChestplate(String material) {
       switch (material) {
           case "leather":
               return Items.field_151027_R;
           case "chainmail":
               return Items.field_151023_V;
           case "iron":
               return Items.field_151030_Z;
           case "golden":
               return Items.field_151171_ah;
           default:
               return Items.field_151027_R;
       }
   }
  
   private Item getLeggings(String material) {
       switch (material) {
           case "leather":
               return Items.field_151026_S;
           case "chainmail":
               return Items.field_151022_W;
           case "iron":
               return Items.field_151165_aa;
           case "golden":
               return Items.field_151149_ai;
           default:
               return Items.field_151026_S;
       }
   }
  
   private Item getBoots(String material) {
       switch (material) {
           case "leather":
               return Items.field_151021_T;
           case "chainmail":
               return Items.field_151029_X;
           case "iron":
               return Items.field_151167_ab;
           case "golden":
               return Items.field_151151_aj;
           default:
               return Items.field_151021_T;
       }
   }
}
