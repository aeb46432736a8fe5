// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, Object> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final boolean f_46443_;
    public RandomSource random = RandomSource.create();
    public DimensionType dimensionType = new DimensionType(true);
    public long dayTime, gameTime;
    public boolean thundering;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public record PlayedSound(SoundEvent sound, BlockPos pos, SoundSource source, float volume, float pitch) {}

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockState m_8055_(BlockPos pos) { return getBlockState(pos); }

    /**
     * Always succeeds and ignores the flags, so there are no neighbour updates or client sync;
     * only the oak sign gets a block entity, and any other block clears it.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        blocks.put(key, state);
        blockEntities.put(key, state.m_60713_(Blocks.f_50095_) ? new SignBlockEntity() : null);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) { return !getBlockState(pos).isAir() && m_7471_(pos, false); }
    public Object m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Above the column's highest motion-blocking block; the given Y is ignored. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        for (int y = 319; y >= -64; y--) {
            BlockPos at = new BlockPos(pos.getX(), y, pos.getZ());
            if (getBlockState(at).m_60734_().blocksMotion) return at.m_7494_();
        }
        return new BlockPos(pos.getX(), -64, pos.getZ());
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return getHeightmapPos(type, pos); }
    public int m_5736_() { return 63; }
    public boolean m_45527_(BlockPos pos) { return getHeightmapPos(null, pos).getY() <= pos.getY(); }

    /**
     * Uses a fixed day-time window instead of Minecraft's sky-darkness level: day time 37000 gives
     * 37000 % 24000 = 13000, which is night, while 23000 is already day.
     */
    public boolean isNight() {
        long time = dayTime % 24000L;
        return time >= 13000L && time < 23000L;
    }

    public boolean m_46462_() { return isNight(); }
    public boolean m_46470_() { return thundering; }
    public long getGameTime() { return gameTime; }
    public long m_46467_() { return getGameTime(); }
    public long getDayTime() { return dayTime; }
    public long m_46468_() { return getDayTime(); }
    public DimensionType dimensionType() { return dimensionType; }
    public DimensionType m_6042_() { return dimensionType(); }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, pos.m_7949_(), source, volume, pitch));
    }

    /**
     * Always returns true, and the same entity can be added twice, unlike Minecraft.
     */
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return getEntitiesOfClass(type, box, filter); }
}
