// Stand-in for Minecraft 1.16.5: a living entity with health clamped to [0, max health], the
// MAX_HEALTH attribute, potion effects and equipment.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    public boolean field_82175_bq;

    private final ModifiableAttributeInstance maxHealth = new ModifiableAttributeInstance(Attributes.field_233818_a_);
    private final Map<Effect, EffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
    private float health;
    /** Stand-in for using an item, which Minecraft sets through the active hand */
    public boolean handActive;

    public LivingEntity(EntityType<?> type, World world) {
        super(type, world);
        this.health = func_110138_aP();
    }

    public float func_110143_aJ() {
        return health;
    }

    public float func_110138_aP() {
        return (float) Math.max(1.0D, Math.min(1024.0D, maxHealth.func_111125_b()));
    }

    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    /**
     * Any other attribute gives null here; Minecraft gives the entity's instance of every
     * attribute it was registered with.
     */
    public ModifiableAttributeInstance func_110148_a(Attribute attribute) {
        return attribute == Attributes.field_233818_a_ ? maxHealth : null;
    }

    // Undead reject regeneration
    public boolean func_195064_c(EffectInstance effect) {
        // An existing effect of the same kind is simply replaced; Minecraft combines them, and its
        // undead also refuse poison.
        if (func_70662_br() && effect.func_188419_a() == Effects.field_76428_l) return false;
        effects.put(effect.func_188419_a(), effect);
        return true;
    }

    public boolean func_70644_a(Effect effect) {
        return effects.containsKey(effect);
    }

    public boolean func_70662_br() {
        return false;
    }

    public boolean func_184587_cr() {
        return handActive;
    }

    public ItemStack func_184582_a(EquipmentSlotType slot) {
        return equipment.getOrDefault(slot, ItemStack.field_190927_a);
    }

    public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    @Override
    public boolean func_70089_S() {
        return super.func_70089_S() && health > 0;
    }
}
