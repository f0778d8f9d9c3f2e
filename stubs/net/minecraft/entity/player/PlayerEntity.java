// Stand-in for Minecraft 1.16.5: a player, named by its profile; creative and spectator are set
// directly here, as its game mode would.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    private static final EntityType<PlayerEntity> PLAYER =
        new EntityType<>("player", EntityClassification.MISC, 0.6F, 1.8F, null);

    private final String name;
    public boolean creative;
    public boolean spectator;

    public PlayerEntity(World world, String name) {
        super(PLAYER, world);
        this.name = name;
    }

    public boolean func_184812_l_() {
        return creative;
    }

    @Override
    public boolean func_175149_v() {
        return spectator;
    }

    @Override
    public ITextComponent func_200200_C_() {
        return new StringTextComponent(name);
    }
}
