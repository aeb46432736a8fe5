// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        // Runs on client levels too, unlike Minecraft, which registers goals only on the server
        // side.
        m_8099_();
    }

    protected void m_8099_() {}
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public LivingEntity getTarget() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void m_21530_() { persistenceRequired = true; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    public boolean m_8023_() { return false; }

    /**
     * Deals just the attack-damage attribute, without the knockback and enchantment bonuses
     * Minecraft adds.
     */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21051_(Attributes.ATTACK_DAMAGE).getValue();
        return target instanceof LivingEntity living && living.m_6469_(m_269291_().m_269333_(this), damage);
    }

    public void m_6043_() {
        double nearest = ((ServerLevel) level()).players().stream().mapToDouble(this::m_20280_).min().orElse(0.0D);
        // Only the fixed 128-block check, while Minecraft also despawns in peaceful and by chance
        // for idle mobs beyond 32 blocks.
        if (!persistenceRequired && !m_8023_() && nearest > 128.0D * 128.0D && m_6785_(nearest)) discard();
    }
}
