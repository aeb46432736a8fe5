// Stand-in for Minecraft's DimensionType.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_223549_) {
    public boolean hasSkyLight() { return f_223549_; }
}
