// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    public int f_19797_;
    public RandomSource f_19796_ = RandomSource.create();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /**
     * Only counts ticks, while Minecraft's tick also runs the entity's base tick.
     */
    public void m_8119_() { f_19797_++; }
    public Level level() { return level; }
    public Level m_9236_() { return level(); }
    public int getId() { return id; }
    public int m_19879_() { return getId(); }
    public UUID m_20148_() { return uuid; }
    public boolean isAlive() { return !removed; }
    public boolean m_6084_() { return isAlive(); }

    public void discard() {
        removed = true;
        level.entities.remove(this);
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public int m_146903_() { return getBlockX(); }
    public int m_146904_() { return getBlockY(); }
    public int m_146907_() { return getBlockZ(); }
    public BlockPos m_20183_() { return new BlockPos(getBlockX(), getBlockY(), getBlockZ()); }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public float getBbHeight() { return type.height; }
    protected float getEyeHeight() { return type.height * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    /** Yaw 0 looks toward +Z, 90 toward -X; pitch 90 looks down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction m_6350_() { return Direction.m_122407_((int) Math.floor(yRot / 90.0F + 0.5F) & 3); }

    public AABB getBoundingBox() {
        double half = type.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public AABB m_20191_() { return getBoundingBox(); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }
    public DamageSources m_269291_() { return new DamageSources(); }
}
