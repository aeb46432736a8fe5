// Stand-in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.ATTACK_DAMAGE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.FOLLOW_RANGE).add(Attributes.KNOCKBACK_RESISTANCE);
    }

    /**
     * Replaces Minecraft's light-level and difficulty checks with night or no sky view, plus a
     * solid-rendering block below.
     */
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevel level, BlockPos pos, RandomSource random) {
        return (level.isNight() || !level.m_45527_(pos)) && level.getBlockState(pos.below()).isSolidRender(level, pos.below());
    }
}
