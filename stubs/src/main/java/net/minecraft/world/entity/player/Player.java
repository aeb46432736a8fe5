// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    static {
        // Registers only max health; Minecraft's player also gets attack damage, movement speed
        // and more.
        AttributeSupplier.DEFAULTS.put(EntityType.PLAYER, new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).build());
    }

    public boolean creative, spectator;
    public float foodExhaustion;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public boolean isCreative() { return creative; }
    public boolean isSpectator() { return spectator; }
    public boolean m_7500_() { return isCreative(); }
    public boolean m_5833_() { return isSpectator(); }
    public void m_36399_(float exhaustion) { foodExhaustion += exhaustion; }

    @Override
    protected float getEyeHeight() { return 1.62F; }
}
