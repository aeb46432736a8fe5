/*
 * Draws the stalker as one textured quad that turns to face the camera, centred at half the hitbox
 * height. The base renderer then adds its usual extras.
 */
package com.beldator.make_this_image_stalk_9a7c17f3.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.beldator.make_this_image_stalk_9a7c17f3.GullStalkerEntity;
import com.beldator.make_this_image_stalk_9a7c17f3.MakeThisImageStalkMod;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class GullStalkerRenderer extends EntityRenderer<GullStalkerEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(MakeThisImageStalkMod.MODID, "textures/entity/gull_stalker.png");

    public GullStalkerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.45F;
    }

    @Override
    public void render(GullStalkerEntity entity, float yaw, float tickDelta, PoseStack poseStack, MultiBufferSource buffers, int light) {
        poseStack.pushPose();
        // Moves the origin to 1.2 blocks, half the 2.4 hitbox height. The quad's y range of −1.45
        // to 1.45 then runs from 0.25 below the feet to 2.65 above them.
        poseStack.translate(0.0D, entity.getBbHeight() * 0.50D, 0.0D);
        // Billboard: the flat image always faces the camera
        poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
        // After the camera rotation the quad is turned half a turn about Y. The no-cull cutout
        // type draws both faces and drops transparent texels.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        Matrix4f matrix = poseStack.last().pose();
        VertexConsumer vertices = buffers.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
        // The corners go counter-clockwise from the bottom left. v is 1 at the bottom and 0 at the
        // top, so the 1.5 by 2.9 block image stands upright.
        vertex(vertices, matrix, light, -0.75F, -1.45F, 0.0F, 0.0F, 1.0F);
        vertex(vertices, matrix, light,  0.75F, -1.45F, 0.0F, 1.0F, 1.0F);
        vertex(vertices, matrix, light,  0.75F,  1.45F, 0.0F, 1.0F, 0.0F);
        vertex(vertices, matrix, light, -0.75F,  1.45F, 0.0F, 0.0F, 0.0F);
        poseStack.popPose();
        super.render(entity, yaw, tickDelta, poseStack, buffers, light);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f matrix, int light, float x, float y, float z, float u, float v) {
        // White vertex colour leaves the texture untinted, and the packed light goes into uv2. A
        // fixed upward normal keeps the shading steady as the quad turns.
        consumer.vertex(matrix, x, y, z).color(255, 255, 255, 255).uv(u, v)
                .overlayCoords(OverlayTexture.NO_OVERLAY).uv2(light).normal(0.0F, 1.0F, 0.0F).endVertex();
    }

    @Override
    public ResourceLocation getTextureLocation(GullStalkerEntity entity) {
        return TEXTURE;
    }
}
