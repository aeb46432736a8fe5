// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean m_60795_() { return isAir(); }
    /**
     * Reads a per-block flag, ignoring level and position, where Minecraft derives it from the
     * block's shape.
     */
    public boolean isSolidRender(Level level, BlockPos pos) { return block.solid; }
    public boolean m_60804_(Level level, BlockPos pos) { return isSolidRender(level, pos); }
    public boolean m_60710_(Level level, BlockPos pos) { return block.canSurvive(level, pos); }
    public float m_60800_(Level level, BlockPos pos) { return block.destroySpeed; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) { return (T) values.get(property); }

    public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, Map.copyOf(changed));
    }
}
