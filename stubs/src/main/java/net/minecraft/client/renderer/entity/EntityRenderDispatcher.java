// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final Quaternionf camera = new Quaternionf();

    /**
     * Returns a fixed identity rotation that nothing here updates, unlike Minecraft's per-frame
     * camera rotation.
     */
    public Quaternionf cameraOrientation() { return camera; }
}
