// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

/**
 * Only stores a target; nothing turns the mob's head as Minecraft's tick does.
 */
public class LookControl {
    public Entity lookAt;

    public void m_24960_(Entity entity, float maxYRot, float maxXRot) { lookAt = entity; }
}
