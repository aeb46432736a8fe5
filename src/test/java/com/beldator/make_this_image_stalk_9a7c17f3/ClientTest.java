/*
 * Client-side tests that start the mod in a ModHost as CLIENT for each test, put a LocalPlayer at
 * (0.5, 64, 0.5) in a midnight ClientLevel, and check what the mod changes. They drive the mod by
 * posting end-phase client ticks and fog events on MinecraftForge.EVENT_BUS, and by calling the
 * registered gull renderer, the compass angle property and the title screen's buttons. Results are
 * read back from recorded buffers, options and screens. The Minecraft instance is shared by every
 * test, so join() and leave() set and clear its level around each one.
 */
package com.beldator.make_this_image_stalk_9a7c17f3;

import static com.beldator.make_this_image_stalk_9a7c17f3.MakeThisImageStalkMod.GULL_STALKER;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import host.ModHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;

class ClientTest {
    /**
     * This game instance is the same object in every test, so leave() must undo what a test sets
     * on it; the level and player fields are new for each test instance.
     */
    final Minecraft minecraft = Minecraft.getInstance();
    final ClientLevel level = new ClientLevel();
    final LocalPlayer player = new LocalPlayer(level);
    ModHost host;

    @BeforeEach
    void join() throws Exception {
        // Building a host replaces MinecraftForge.EVENT_BUS, so handlers registered in the
        // previous test stop receiving events.
        host = new ModHost(Dist.CLIENT, MakeThisImageStalkMod.class).start();
        // 18000 ticks is the same midnight that ModHost.nightWorld uses, so the mod's night
        // effects apply from the first tick.
        level.dayTime = 18000L;
        player.moveTo(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        minecraft.setLevel(level, player);
    }

    @AfterEach
    void leave() {
        // Clearing the level and then ticking lets the mod see that no world is loaded and put
        // gamma back, as the night test checks, so the shared options start clean for the next
        // test.
        minecraft.setLevel(null, null);
        clientTick();
    }

    /**
     * One end-phase client tick, which these tests post to let the mod update gamma and the
     * compass.
     */
    static void clientTick() { MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); }

    /**
     * The gull stands on the player's x and y, so its distance from the player is z - 0.5: 8.5
     * gives 8 blocks and 30.5 gives 30.
     */
    GullStalkerEntity gullAt(double z) {
        GullStalkerEntity gull = GULL_STALKER.get().create(level);
        gull.moveTo(0.5D, 64.0D, z, 0.0F, 0.0F);
        level.addFreshEntity(gull);
        return gull;
    }

    /** Posts the fog events of a frame: red, green, blue, near plane, far plane, canceled. */
    static List<Object> fog() {
        // These are the start values a frame would pass; anything the mod's handlers change shows
        // up in the returned list.
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.5F, 0.6F, 0.9F);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, FogType.NONE, 0.5F, 192.0F);
        MinecraftForge.EVENT_BUS.post(color);
        // post returns true when a handler canceled the fog event.
        boolean canceled = MinecraftForge.EVENT_BUS.post(fog);
        return List.of(color.red, color.green, color.blue, fog.nearPlaneDistance, fog.farPlaneDistance, canceled);
    }

    @Test
    void rendersTheGullAsOneQuadFacingTheCamera() {
        // With a tilted camera, a wrong facing shows up in every vertex coordinate.
        host.dispatcher.camera.rotationXYZ(0.3F, 1.1F, 0.0F);
        EntityRenderer<GullStalkerEntity> renderer = host.renderer(GULL_STALKER.get());
        ModHost.Buffers buffers = new ModHost.Buffers();
        PoseStack poseStack = new PoseStack();
        // The light value 0xF000F0 is passed in here and must come back on each vertex.
        renderer.render(gullAt(8.5D), 0.0F, 0.0F, poseStack, buffers, 0xF000F0);
        assertEquals(0.45F, renderer.shadowRadius);
        assertEquals(List.of(RenderType.entityCutoutNoCull(new ResourceLocation(MakeThisImageStalkMod.MODID, "textures/entity/gull_stalker.png"))), buffers.types);
        // Expected placement: 1.2 up from the gull's feet, turned by the camera orientation and
        // then half a turn about Y, so that a quad 1.5 wide and 2.9 tall (half extents 0.75 and
        // 1.45) faces the camera.
        Matrix4f quad = new Matrix4f().translate(0.0F, 1.2F, 0.0F).rotate(host.dispatcher.camera).rotateY((float) Math.PI);
        // Corners in the order they are emitted: bottom-left, bottom-right, top-right, top-left.
        float[][] corners = {{-0.75F, -1.45F}, {0.75F, -1.45F}, {0.75F, 1.45F}, {-0.75F, 1.45F}};
        for (int i = 0; i < 4; i++) {
            double[] vertex = buffers.vertices.get(i);
            assertTrue(quad.transformPosition(new Vector3f(corners[i][0], corners[i][1], 0.0F)).distance((float) vertex[0], (float) vertex[1], (float) vertex[2]) < 1.0E-5F);
            // Slots 9 and 10 of a recorded vertex hold the overlay and the light, following the
            // layout of ModHost.Buffers.
            assertEquals(List.of((double) OverlayTexture.NO_OVERLAY, (double) 0xF000F0), List.of(vertex[9], vertex[10]));
        }
        // Exactly four vertices are emitted, and the pose stack is back at identity, so the
        // renderer pops every pose it pushes.
        assertTrue(buffers.vertices.size() == 4 && poseStack.last().pose().equals(new Matrix4f(), 0.0F));
    }

    @Test
    void theCompassSpinsOnlyWithAGullWithin24Blocks() {
        ItemPropertyFunction angle = ItemProperties.getProperty(Items.COMPASS, new ResourceLocation("angle"));
        ItemStack compass = new ItemStack(Items.COMPASS);
        // The gull is 30 blocks off, beyond the 24-block range, so the compass should still follow
        // the player's direction.
        GullStalkerEntity gull = gullAt(30.5D);
        clientTick();
        float north = angle.call(compass, level, player, 0);
        player.moveTo(0.5D, 64.0D, 0.5D, 90.0F, 0.0F);
        // Turning the player from yaw 0 to 90 shifts the angle by a quarter turn. Adding 1 before
        // taking % 1 keeps the difference in [0, 1) when it wraps.
        assertEquals(0.25F, (north - angle.call(compass, level, player, 0) + 1.0F) % 1.0F, 1.0E-6F);
        // Now 20 blocks off, inside the range; the tick lets the mod notice the change.
        gull.moveTo(0.5D, 64.0D, 20.5D, 0.0F, 0.0F);
        clientTick();
        float now = angle.call(compass, level, player, 0);
        // One game tick later the value differs, so the angle now depends on time and not only on
        // direction.
        level.gameTime++;
        assertTrue(now >= 0.0F && now < 1.0F && now != angle.call(compass, level, player, 0));
    }

    @Test
    void nightsArePitchBlackAndDaysAreLeftAlone() {
        // A gamma of 0.8 is set at night; after two client ticks it must read 0.
        minecraft.options.gamma().set(0.8D);
        clientTick();
        clientTick();
        assertEquals(0.0D, minecraft.options.gamma().get());
        // At night the fog colour is black, the fog runs from 0 to 1 block, and the fog event ends
        // canceled.
        assertEquals(List.of(0.0F, 0.0F, 0.0F, 0.0F, 1.0F, true), fog());
        // Leaving the world and ticking brings back the player's 0.8.
        minecraft.setLevel(null, null);
        clientTick();
        assertEquals(0.8D, minecraft.options.gamma().get());
        minecraft.setLevel(level, player);
        // 30000 is noon on the second day, 6000 ticks into it, so day handling is expected after
        // the first day too.
        level.dayTime = 24000L + 6000L;
        clientTick();
        assertEquals(0.8D, minecraft.options.gamma().get());
        assertEquals(List.of(0.5F, 0.6F, 0.9F, 0.5F, 192.0F, false), fog());
    }

    @Test
    void theTitleScreenGetsAModsShadersButton() {
        minecraft.setScreen(new TitleScreen());
        Button mods = (Button) minecraft.screen.renderables.get(0);
        // The screen here is 427 by 240, so the button sits at x 317, y 132 and is 98 by 20.
        assertEquals(List.of("Mods / Shaders", 427 / 2 + 104, 240 / 4 + 72, 98, 20), List.of(mods.message.getString(), mods.x, mods.y, mods.width, mods.height));
        mods.onPress();
        AlertScreen alert = (AlertScreen) minecraft.screen;
        // With no shader mod loaded, the alert asks for one.
        assertEquals(List.of("Mods / Shaders", "Needs OptiFine, Iris, or Oculus.\nShader: mcvhs shader"), List.of(alert.title.getString(), alert.messageText.getString()));
        // After iris is marked as loaded, pressing the alert's first button and then the first
        // button of the screen shown next builds the message again.
        ModList.get().loaded.add("iris");
        ((Button) alert.renderables.get(0)).onPress();
        ((Button) minecraft.screen.renderables.get(0)).onPress();
        // iris is removed before the check so later tests never see it; the message was already
        // built when the button was pressed.
        ModList.get().loaded.remove("iris");
        assertEquals("Iris found. No more mods needed.\nShader: mcvhs shader", ((AlertScreen) minecraft.screen).messageText.getString());
    }

    @Test
    void theTitleScreenIsDrawnOverItsBackground() {
        minecraft.setScreen(new TitleScreen());
        // Order of drawing: the button, then the background image over the whole 427 by 240
        // screen, a translucent black fill (alpha 0x66), and the button again on top.
        assertEquals(List.of("button Mods / Shaders", "blit make_this_image_stalk_9a7c17f3:textures/gui/main_menu_background.png 0 0 427 240",
                "fill 0 0 427 240 66000000", "button Mods / Shaders"), minecraft.renderScreen(0, 0, 0.0F).calls);
    }
}
