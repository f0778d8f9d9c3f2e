// Stand-in for Minecraft 1.16.5: an entity with position, motion, names and Forge's persistent
// data. Its tick moves it by its motion: blocked sideways by a solid block at feet or head height,
// pulled down by gravity and landing on solid blocks.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    public float field_70177_z;
    public boolean field_70123_F;

    private final EntityType<?> type;
    private final UUID uniqueID = UUID.randomUUID();
    private double posX;
    private double posY;
    private double posZ;
    private Vector3d motion = new Vector3d(0, 0, 0);
    private boolean onGround;
    private boolean removed;
    private boolean glowing;
    private boolean sprinting;
    private ITextComponent customName;
    private boolean customNameVisible;
    private CompoundNBT persistentData;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(posX), (int) Math.floor(posY), (int) Math.floor(posZ));
    }

    public boolean func_233570_aj_() {
        return onGround;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213293_j(double x, double y, double z) {
        motion = new Vector3d(x, y, z);
    }

    // Pitch is always level here
    public Vector3d func_70040_Z() {
        double yaw = Math.toRadians(field_70177_z);
        return new Vector3d(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public float func_70032_d(Entity other) {
        return (float) Math.sqrt(func_70092_e(other.posX, other.posY, other.posZ));
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = posX - x;
        double dy = posY - y;
        double dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public AxisAlignedBB func_174813_aQ() {
        double half = type.width / 2;
        return new AxisAlignedBB(posX - half, posY, posZ - half, posX + half, posY + type.height, posZ + half);
    }

    /**
     * The pitch argument is ignored here, while Minecraft stores it as the entity's rotation
     * pitch.
     */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        posX = x;
        posY = y;
        posZ = z;
        field_70177_z = yaw;
    }

    public UUID func_110124_au() {
        return uniqueID;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public ITextComponent func_200200_C_() {
        // With no custom name this stub gives the type's id text, where Minecraft gives the type's
        // translated name.
        return customName != null ? customName : new StringTextComponent(type.toString());
    }

    public ITextComponent func_200201_e() {
        return customName;
    }

    public void func_200203_b(ITextComponent name) {
        customName = name;
    }

    public boolean func_145818_k_() {
        return customName != null;
    }

    public void func_174805_g(boolean visible) {
        customNameVisible = visible;
    }

    public boolean func_174833_aM() {
        return customNameVisible;
    }

    public void func_184195_f(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean func_225510_bt_() {
        return glowing;
    }

    public boolean func_70051_ag() {
        return sprinting;
    }

    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean func_175149_v() {
        return false;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        // Here the sound is always HOSTILE and at the block corner; Minecraft plays it at the
        // exact position, in the entity's own category, and not for silent entities.
        field_70170_p.func_184133_a(null, func_233580_cy_(), sound, SoundCategory.HOSTILE, volume, pitch);
    }

    public boolean func_70089_S() {
        return !removed;
    }

    public void func_70106_y() {
        removed = true;
    }

    public CompoundNBT getPersistentData() {
        if (persistentData == null) persistentData = new CompoundNBT();
        return persistentData;
    }

    public void func_70071_h_() {
        double x = posX + motion.field_72450_a;
        double z = posZ + motion.field_72449_c;
        // Only the cells at the centre's feet and one block up are checked, not the whole bounding
        // box as in Minecraft's movement.
        field_70123_F = isSolid(x, posY, z) || isSolid(x, posY + 1, z);
        if (field_70123_F) {
            x = posX;
            z = posZ;
        }
        double y = posY + motion.field_72448_b;
        double motionY = motion.field_72448_b;
        onGround = false;
        if (motionY <= 0 && isSolid(x, y, z)) {
            // Landed on the block below
            y = Math.floor(y) + 1;
            motionY = 0;
            onGround = true;
        } else if (motionY > 0 && isSolid(x, y + type.height, z)) {
            // Hit a ceiling
            y = posY;
            motionY = 0;
        }
        posX = x;
        posY = y;
        posZ = z;
        double friction = onGround ? 0.546D : 0.91D;
        motion = new Vector3d(motion.field_72450_a * friction, (motionY - 0.08D) * 0.98D, motion.field_72449_c * friction);
    }

    private boolean isSolid(double x, double y, double z) {
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        return field_70170_p.func_180495_p(pos).func_185904_a().func_76220_a();
    }
}
