// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);
    VertexConsumer color(int red, int green, int blue, int alpha);
    VertexConsumer uv(float u, float v);
    VertexConsumer overlayCoords(int overlay);
    VertexConsumer uv2(int light);
    VertexConsumer normal(float x, float y, float z);
    void endVertex();

    default VertexConsumer vertex(Matrix4f matrix, float x, float y, float z) {
        Vector4f position = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return vertex(position.x(), position.y(), position.z());
    }
}
