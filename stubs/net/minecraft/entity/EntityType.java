// Stand-in for Minecraft 1.16.5: entity types with their spawn group, size and factory. A test or
// the example makes other types with the constructor, as a mod registers its own.
package net.minecraft.entity;

import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.world.World;

public class EntityType<T extends Entity> {
    public static final EntityType<ZombieEntity> field_200725_aD =
        new EntityType<>("zombie", EntityClassification.MONSTER, 0.6F, 1.95F, ZombieEntity::new);
    public static final EntityType<ZombieEntity> field_204724_o =
        new EntityType<>("drowned", EntityClassification.MONSTER, 0.6F, 1.95F, ZombieEntity::new);
    public static final EntityType<MonsterEntity> field_200761_A =
        new EntityType<>("guardian", EntityClassification.MONSTER, 0.85F, 0.85F, MonsterEntity::new);
    public static final EntityType<MonsterEntity> field_200800_n =
        new EntityType<>("elder_guardian", EntityClassification.MONSTER, 2.0F, 2.0F, MonsterEntity::new);

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    private final String name;
    private final EntityClassification classification;
    final float width;
    final float height;
    private final IFactory<T> factory;

    /**
     * Minecraft's constructor also takes saving, summoning, fire, spawn-distance, size and
     * tracking settings; here only name, group, box size and factory.
     */
    public EntityType(String name, EntityClassification classification, float width, float height, IFactory<T> factory) {
        this.name = name;
        this.classification = classification;
        this.width = width;
        this.height = height;
        this.factory = factory;
    }

    public EntityClassification func_220339_d() {
        return classification;
    }

    public T func_200721_a(World world) {
        // A null factory gives null here, where Minecraft would fail calling it.
        return factory == null ? null : factory.create(this, world);
    }

    @Override
    public String toString() {
        return name;
    }
}
