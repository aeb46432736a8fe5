// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;
    public int f_20891_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.DEFAULTS.get(type);
        if (supplier == null) throw new IllegalStateException("Entity type " + type.id + " has no attributes");
        supplier.values.forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21233_() { return (float) attributes.get(Attributes.MAX_HEALTH).getValue(); }

    /**
     * Subtracts the full amount at once, with no armour, invulnerability ticks or death handling,
     * unlike Minecraft.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!isAlive()) return false;
        health = Math.max(0.0F, health - amount);
        return true;
    }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0.0F; }
}
