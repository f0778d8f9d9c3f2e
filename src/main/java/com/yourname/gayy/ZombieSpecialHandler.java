package com.yourname.gayy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles special zombie types like Scout and Healer
 * Names only show when player has line of sight
 */
public class ZombieSpecialHandler {

   /**
    * Both maps are static and shared by every handler instance and every world. They are keyed by
    * player UUID.
    */
   private static final Map<UUID, PlayerLocationInfo> PLAYER_LOCATIONS = new HashMap<>();
   /**
    * Entries here are never removed, so the map holds one timestamp for each player who has ever
    * been targeted.
    */
   private static final Map<UUID, Long> LAST_FAKE_SOUND = new HashMap<>();
   private static final Random RANDOM = new Random();

   private static class PlayerLocationInfo {
       BlockPos position;
       long timestamp;
       UUID scoutId;

       PlayerLocationInfo(BlockPos pos, UUID scout) {
           this.position = pos;
           this.timestamp = System.currentTimeMillis();
           this.scoutId = scout;
       }

       /**
        * The time is wall-clock milliseconds, not ticks, so an entry expires 10 seconds after it
        * is created even while the server is paused.
        */
       boolean isExpired() {
           return System.currentTimeMillis() - timestamp > 10000;
       }
   }

   @SubscribeEvent
   public void onWorldTick(TickEvent.WorldTickEvent event) {
       // Only the END phase runs, so each zombie is processed once per world tick instead of
       // twice.
       if (event.phase != TickEvent.Phase.END) return;

       if (!(event.world instanceof ServerWorld)) return;

       // Every zombie in the server world's entity list is handled, so the cost grows with the
       // total zombie count in the world.
       for (Entity entity : ((ServerWorld) event.world).func_241136_z_()) {
           if (!(entity instanceof ZombieEntity)) continue;
           ZombieEntity zombie = (ZombieEntity) entity;
           // Handle name visibility based on line of sight
           updateNameVisibility(zombie);

           // Handle scouts
           if (zombie.getPersistentData().func_74767_n("IsScout")) {
               // Scout and healer handlers count their cooldowns down once per call, so cooldown
               // values are measured in world ticks.
               handleScout(zombie);
           }

           // Handle healers
           if (zombie.getPersistentData().func_74767_n("IsHealer")) {
               handleHealer(zombie);
           }

           // Handle zombie sound detection
           detectPlayerSounds(zombie);

           // Create fake sounds to confuse players
           createFakeSoundsNearPlayers(zombie);
       }

       // Expired location info cleanup
       PLAYER_LOCATIONS.entrySet().removeIf(entry -> entry.getValue().isExpired());
   }

   /**
    * Zombies can hear nearby player sounds (footsteps, swinging, jumping, etc)
    */
   private void detectPlayerSounds(ZombieEntity zombie) {
       // Don't listen if already has target
       if (zombie.func_70638_az() != null) return;

       // Players in creative mode and spectators are excluded by this filter. The same filter is
       // used for every player search in this class.
       List<PlayerEntity> nearbyPlayers = zombie.field_70170_p.func_175647_a(PlayerEntity.class,
           zombie.func_174813_aQ().func_186662_g(ModConfig.SOUND_DETECTION_RANGE),
           p -> !p.func_184812_l_() && !p.func_175149_v());

       for (PlayerEntity player : nearbyPlayers) {
           boolean heardSound = false;
           BlockPos soundSource = player.func_233580_cy_();

           // Detect different sound types based on player actions
           if (player.func_70051_ag()) {
               // Sprinting creates loud footsteps
               heardSound = true;
           }

           // Any single check being true is enough. Later checks only matter when the earlier ones
           // all fail.
           if (player.func_184587_cr() || player.field_82175_bq) {
               // Using an item or swinging an arm
               heardSound = true;
           }

           if (!player.func_233570_aj_() && player.func_213322_ci().field_72448_b > 0.1) {
               // Jumping sounds
               heardSound = true;
           }

           // Moving is always at least a quiet sound
           double speed = Math.sqrt(player.func_213322_ci().field_72450_a * player.func_213322_ci().field_72450_a +
                                   player.func_213322_ci().field_72449_c * player.func_213322_ci().field_72449_c);
           // Only horizontal speed is measured, so falling or rising straight up does not count as
           // movement here.
           if (speed > 0.05) {
               heardSound = true;
           }

           // Small chance to hear other player sounds when close
           if (!heardSound) {
               double distance = zombie.func_70032_d(player);
               // This 5% roll happens every tick. A still player within 20 blocks is therefore
               // noticed after about 20 ticks on average.
               if (distance < 20 && RANDOM.nextDouble() < 0.05) {
                   heardSound = true;
               }
           }

           if (heardSound) {
               // Zombie heard the sound and will investigate
               zombie.func_70624_b(player);
               zombie.getPersistentData().func_74768_a("LastKnownX", soundSource.func_177958_n());
               zombie.getPersistentData().func_74768_a("LastKnownY", soundSource.func_177956_o());
               zombie.getPersistentData().func_74768_a("LastKnownZ", soundSource.func_177952_p());
               zombie.getPersistentData().func_74772_a("LastKnownTime", System.currentTimeMillis());
               // The zombie is targeted at the player and also sent to the sound's block position
               // at speed 1.2.
               zombie.func_70661_as().func_75492_a(soundSource.func_177958_n(), soundSource.func_177956_o(), soundSource.func_177952_p(), 1.2);
               // Only the first player in the list who makes a sound is acted on per tick.
               break;
           }
       }
   }

   /**
    * Create fake zombie sounds near players to confuse them
    */
   private void createFakeSoundsNearPlayers(ZombieEntity zombie) {
       if (zombie.func_70638_az() == null) return;
       if (!(zombie.func_70638_az() instanceof PlayerEntity)) return;

       PlayerEntity player = (PlayerEntity) zombie.func_70638_az();
       UUID playerId = player.func_110124_au();
       long currentTime = System.currentTimeMillis();

       // Limit fake sound creation to once every 8 seconds per player
       if (LAST_FAKE_SOUND.containsKey(playerId)) {
           long lastSound = LAST_FAKE_SOUND.get(playerId);
           // The 8 second cooldown is per player, shared across all zombies targeting that player,
           // so many zombies do not multiply the sounds.
           if (currentTime - lastSound < 8000) return;
       }

       // 2% chance per tick to create a fake sound
       if (RANDOM.nextDouble() < 0.02) {
           // Direction the player is looking
           double lookX = -Math.sin(Math.toRadians(player.field_70177_z));
           // This turns yaw into a horizontal facing vector. For example, a yaw of 0 gives (0, 1),
           // which faces positive Z.
           double lookZ = Math.cos(Math.toRadians(player.field_70177_z));

           // Place sound behind them
           double distance = 5 + RANDOM.nextDouble() * 5;
           // The sound is placed 5 to 10 blocks opposite the facing direction, with up to ±1.5
           // blocks of sideways jitter and a vertical offset of −1, 0 or +1.
           double offsetX = -lookX * distance + (RANDOM.nextDouble() - 0.5) * 3;
           double offsetZ = -lookZ * distance + (RANDOM.nextDouble() - 0.5) * 3;

           // The int casts truncate toward zero, so an offset of −4.7 becomes −4.
           BlockPos soundPos = player.func_233580_cy_().func_177982_a((int)offsetX, RANDOM.nextInt(3) - 1, (int)offsetZ);

           // Play a fake zombie sound
           zombie.field_70170_p.func_184133_a(null, soundPos, SoundEvents.field_187899_gZ,
               SoundCategory.HOSTILE, 0.8f + RANDOM.nextFloat() * 0.4f,
               0.8f + RANDOM.nextFloat() * 0.4f);

           // The timestamp is stored only when a sound is actually played, so failed 2% rolls do
           // not start the cooldown.
           LAST_FAKE_SOUND.put(playerId, currentTime);
           SmartZombiesMod.LOGGER.debug("Created fake zombie sound behind player at {}", soundPos);
       }
   }

   private void handleScout(ZombieEntity scout) {
       // A missing key reads as 0, so a scout without a stored cooldown scans on its first tick.
       int cooldown = scout.getPersistentData().func_74762_e("ScoutCooldown");
       if (cooldown > 0) {
           scout.getPersistentData().func_74768_a("ScoutCooldown", cooldown - 1);
           return;
       }

       // Find nearby players
       List<PlayerEntity> players = scout.field_70170_p.func_175647_a(PlayerEntity.class,
           scout.func_174813_aQ().func_186662_g(50),
           p -> !p.func_184812_l_() && !p.func_175149_v());

       if (!players.isEmpty()) {
           // The first player returned is chosen. The list order decides which player this is, not
           // the distance.
           PlayerEntity target = players.get(0);
           BlockPos playerPos = target.func_233580_cy_();

           // Mark player location
           PLAYER_LOCATIONS.put(target.func_110124_au(), new PlayerLocationInfo(playerPos, scout.func_110124_au()));

           // Alert nearby zombies to the player's position
           List<ZombieEntity> nearbyZombies = scout.field_70170_p.func_175647_a(ZombieEntity.class,
               scout.func_174813_aQ().func_186662_g(200),
               z -> z != scout && !z.getPersistentData().func_74767_n("IsScout"));

           // Zombies that already have a target are left alone. The logged count still includes
           // them.
           for (ZombieEntity zombie : nearbyZombies) {
               if (zombie.func_70638_az() == null) {
                   // Nearby zombies now know the player's location
                   zombie.func_70624_b(target);
                   zombie.getPersistentData().func_74768_a("LastKnownX", playerPos.func_177958_n());
                   zombie.getPersistentData().func_74768_a("LastKnownY", playerPos.func_177956_o());
                   zombie.getPersistentData().func_74768_a("LastKnownZ", playerPos.func_177952_p());
                   zombie.getPersistentData().func_74772_a("LastKnownTime", System.currentTimeMillis());
               }
           }

           SmartZombiesMod.LOGGER.info("Scout found player {} at {} and alerted {} zombies!",
               target.func_200200_C_().getString(), playerPos, nearbyZombies.size());

           // Scout tries to keep distance (15-25 blocks)
           double distance = scout.func_70032_d(target);
           if (distance < 15) {
               scout.func_70661_as().func_75499_g();
               double dx = scout.func_226277_ct_() - target.func_226277_ct_();
               double dz = scout.func_226281_cx_() - target.func_226281_cx_();
               // Directly above or below the player there is no way away, so the scout steps off
               // along x.
               double len = Math.sqrt(dx * dx + dz * dz);
               if (len == 0) {
                   dx = 1;
                   len = 1;
               }
               scout.func_70661_as().func_75492_a(scout.func_226277_ct_() + (dx / len) * 5,
                   scout.func_226278_cu_(), scout.func_226281_cx_() + (dz / len) * 5, 1.5);
           } else if (distance > 25) {
               scout.func_70661_as().func_75497_a(target, 1.2);
           }

           // The 40 is set only after a player was found. With no player in range, the scan
           // repeats every tick.
           scout.getPersistentData().func_74768_a("ScoutCooldown", 40); // Check every 2 seconds
       }
   }

   private void handleHealer(ZombieEntity healer) {
       int healCooldown = healer.getPersistentData().func_74762_e("HealCooldown");
       if (healCooldown > 0) {
           healer.getPersistentData().func_74768_a("HealCooldown", healCooldown - 1);
           return;
       }

       // Heal one injured nearby zombie
       List<ZombieEntity> nearbyZombies = healer.field_70170_p.func_175647_a(ZombieEntity.class,
           healer.func_174813_aQ().func_186662_g(10),
           z -> z != healer && z.func_110143_aJ() < z.func_110138_aP());

       if (!nearbyZombies.isEmpty()) {
           ZombieEntity target = nearbyZombies.get(0);
           float healAmount = 2.0f;
           // Healing is capped at the maximum health. For example, 19 of 20 becomes 20, not 21.
           target.func_70606_j(Math.min(target.func_110143_aJ() + healAmount, target.func_110138_aP()));
           SmartZombiesMod.LOGGER.debug("Healer zombie healed nearby zombie");
           // The 100-tick cooldown starts only after a heal. With nobody injured nearby, the
           // search runs every tick.
           healer.getPersistentData().func_74768_a("HealCooldown", 100);
       }
   }

   /**
    * Updates name visibility based on line of sight
    * NAMES ONLY SHOW WHEN PLAYER CAN SEE THE ZOMBIE
    */
   private void updateNameVisibility(ZombieEntity zombie) {
       // Zombies with neither a custom name nor glow are skipped before the player search. For
       // glowing zombies only the name is changed below.
       if (!zombie.func_145818_k_() && !zombie.func_225510_bt_()) {
           return;
       }

       List<PlayerEntity> nearbyPlayers = zombie.field_70170_p.func_175647_a(PlayerEntity.class,
           zombie.func_174813_aQ().func_186662_g(30),
           p -> !p.func_184812_l_() && !p.func_175149_v());

       boolean shouldShow = false;

       // Check line of sight for any player
       for (PlayerEntity player : nearbyPlayers) {
           if (hasLineOfSightToZombie(player, zombie)) {
               shouldShow = true;
               break;
           }
       }

       // Update custom name visibility based on line of sight
       if (zombie.func_145818_k_()) {
           // SHOW_ELITE_NAMES is applied again here, so turning it off hides names that were set
           // earlier.
           zombie.func_174805_g(shouldShow && ModConfig.SHOW_ELITE_NAMES);
       }

       // Scouts never show their name
       if (zombie.getPersistentData().func_74767_n("IsScout")) {
           // This runs after the line-of-sight update, so it overrides the result for scouts.
           zombie.func_174805_g(false);
       }
   }

   /**
    * Check if player has line of sight to zombie
    * Returns true if only a small part of the direct path is blocked
    */
   private boolean hasLineOfSightToZombie(PlayerEntity player, ZombieEntity zombie) {
       BlockPos playerPos = player.func_233580_cy_();
       BlockPos zombiePos = zombie.func_233580_cy_();

       double distance = player.func_70032_d(zombie);
       // The 30 matches the search radius in updateNameVisibility.
       if (distance > 30) return false; // Beyond ray cast distance

       int clearBlocks = 0;
       int solidBlocks = 0;

       double dx = zombiePos.func_177958_n() - playerPos.func_177958_n();
       double dy = zombiePos.func_177956_o() - playerPos.func_177956_o();
       double dz = zombiePos.func_177952_p() - playerPos.func_177952_p();
       double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

       // Identical block positions count as visible without sampling.
       if (dist == 0) return true;

       // Ray cast from player to zombie
       for (double i = 0; i < dist; i += 1.0) {
           double ratio = i / dist;
           int x = (int)Math.floor(playerPos.func_177958_n() + dx * ratio);
           // The 1.5 offset is added before rounding down, so it raises the sampled Y by one or two
           // blocks depending on the fractional part.
           int y = (int)Math.floor(playerPos.func_177956_o() + dy * ratio + 1.5); // Eye height
           int z = (int)Math.floor(playerPos.func_177952_p() + dz * ratio);

           BlockPos checkPos = new BlockPos(x, y, z);

           // If solid block found, blocks LOS
           if (!zombie.field_70170_p.func_180495_p(checkPos).func_185904_a().func_76220_a()) {
               clearBlocks++;
           } else {
               solidBlocks++;
           }
       }

       // If little of the path is blocked, zombie is visible
       return clearBlocks > 0 && solidBlocks < clearBlocks * 0.3;
   }
}
