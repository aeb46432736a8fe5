// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        loadTexture(texture);
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static void loadTexture(ResourceLocation texture) {
        // Throws if the file is absent from the classpath, where Minecraft falls back to its
        // missing texture.
        if (RenderType.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Failed to load texture: " + texture);
        }
    }
}
