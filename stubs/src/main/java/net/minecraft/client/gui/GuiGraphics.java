// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Throws when the texture file is absent from the classpath, where Minecraft would draw
        // its missing-texture pattern instead.
        RenderType.loadTexture(texture);
        calls.add("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        calls.add("fill " + minX + " " + minY + " " + maxX + " " + maxY + " " + Integer.toHexString(color));
    }
}
