// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public final float destroySpeed;
    public final boolean solid, blocksMotion;
    public final Set<TagKey<Block>> tags = new HashSet<>();
    private final Map<Property<?>, Object> defaults = new HashMap<>();

    public Block(float destroySpeed, boolean solid, boolean blocksMotion) {
        this.destroySpeed = destroySpeed;
        this.solid = solid;
        this.blocksMotion = blocksMotion;
    }

    <T> Block with(Property<T> property, T value) {
        defaults.put(property, value);
        return this;
    }

    Block tag(TagKey<Block> tag) {
        tags.add(tag);
        return this;
    }

    /**
     * Builds a new state from a copy of the defaults on each call, whereas the game hands back one
     * cached default state.
     */
    public BlockState m_49966_() { return new BlockState(this, Map.copyOf(defaults)); }
    public boolean canSurvive(Level level, BlockPos pos) { return true; }
}
