// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Built with no factory, so create throws NullPointerException here, where Minecraft's player
     * type returns null.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).build("minecraft:player");

    private final EntityFactory<T> factory;
    public final MobCategory category;
    public String id;
    public float width = 0.6F, height = 1.8F;
    public int clientTrackingRange = 5, updateInterval = 3;

    private EntityType(EntityFactory<T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityType<T> type;

        private Builder(EntityType<T> type) { this.type = type; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(new EntityType<>(factory, category)); }

        public Builder<T> sized(float width, float height) {
            type.width = width;
            type.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            type.clientTrackingRange = range;
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            type.updateInterval = interval;
            return this;
        }

        public EntityType<T> build(String id) {
            type.id = id;
            return type;
        }
    }
}
