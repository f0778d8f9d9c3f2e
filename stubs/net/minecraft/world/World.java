// Stand-in for Minecraft 1.16.5: a world of blocks kept by position (unset is air), chests' block
// entities, entities, time and the sounds played.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * Keeps blocks, block entities, entities and sounds in plain collections.
 */
public class World implements IWorld {
    public final boolean field_72995_K;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long dayTime;
    protected long gameTime;
    /** Each sound played, with the block it was played at */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<BlockPos> soundPositions = new ArrayList<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public BlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    /**
     * Ignores flags and returns true when nothing changes, unlike Minecraft; only the two chest
     * blocks get a block entity.
     */
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        tileEntities.remove(pos);
        if (state.func_177230_c() == Blocks.field_150350_a) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
            if (state.func_177230_c() == Blocks.field_150486_ae || state.func_177230_c() == Blocks.field_150447_bR) {
                tileEntities.put(pos, new ChestTileEntity());
            }
        }
        return true;
    }

    /**
     * dropBlock is ignored: nothing drops, unlike Minecraft.
     */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        if (!blocks.containsKey(pos)) return false;
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, Predicate<? super T> filter) {
        return entities.stream()
            .filter(e -> clazz.isInstance(e) && e.func_70089_S() && e.func_174813_aQ().func_72326_a(box))
            .map(e -> (T) clazz.cast(e))
            .filter(e -> filter == null || filter.test(e))
            .collect(Collectors.toList());
    }

    /**
     * Only records the sound; Minecraft sends it to nearby players.
     */
    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        playedSounds.add(sound);
        soundPositions.add(pos);
    }

    public long func_72820_D() {
        return dayTime;
    }

    public long func_82737_E() {
        return gameTime;
    }
}
