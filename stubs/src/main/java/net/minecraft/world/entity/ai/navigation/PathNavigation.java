// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    public Object destination;
    public double speed;

    public boolean m_5624_(Entity entity, double speed) { return order(entity, speed); }
    public boolean m_26519_(double x, double y, double z, double speed) { return order(new Vec3(x, y, z), speed); }
    public void m_26573_() { order(null, 0.0D); }

    /**
     * No pathfinding: any non-null target returns true, where Minecraft's can fail.
     */
    private boolean order(Object destination, double speed) {
        this.destination = destination;
        this.speed = speed;
        return destination != null;
    }
}
