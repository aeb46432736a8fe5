/*
 * Client effects are driven by two flags that are refreshed every client tick. One flag records
 * whether a live stalker is within 24 blocks and the other whether it is night in a sky-lit
 * dimension. The night flag forces gamma to zero, keeping the old value in savedGamma, and brings
 * black fog right up to the camera. The nearby flag makes the compass needle jump. A title-screen
 * button reports which shader loader is present, and a custom title background is painted.
 */
package com.beldator.make_this_image_stalk_9a7c17f3.client;

import com.beldator.make_this_image_stalk_9a7c17f3.GullStalkerEntity;
import com.beldator.make_this_image_stalk_9a7c17f3.MakeThisImageStalkMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = MakeThisImageStalkMod.MODID, value = Dist.CLIENT)
public final class MakeThisImageStalkClient {
    private static final ResourceLocation MAIN_MENU_BACKGROUND = new ResourceLocation(MakeThisImageStalkMod.MODID, "textures/gui/main_menu_background.png");
    /**
     * Set on the first call, so a later call cannot wrap the compass property a second time.
     */
    private static boolean registeredCompass;
    /**
     * NaN means no gamma is held. Any other value is the player's setting from before the darkness
     * began.
     */
    private static double savedGamma = Double.NaN;
    public static boolean gullNearby;
    public static boolean pitchBlackNight;

    private MakeThisImageStalkClient() {}

    public static void registerCompassProperty() {
        if (registeredCompass) return;
        registeredCompass = true;
        // Compass needle jumps around pseudo-randomly while a gull stalker is nearby
        ItemPropertyFunction vanillaAngle = ItemProperties.getProperty(Items.COMPASS, new ResourceLocation("angle"));
        ItemProperties.register(Items.COMPASS, new ResourceLocation("angle"), (stack, level, entity, seed) -> {
            // vanillaAngle was read before the override was registered, so this fallback still
            // reaches the original compass behaviour.
            if (!gullNearby || entity == null) return vanillaAngle.call(stack, level, entity, seed);
            long time = entity.level().getGameTime();
            // Mixes game time, seed and entity id, so the needle changes every tick. For time 100,
            // seed 0 and id 5 the hash is 3165; xor with 3165 >>> 7 (24) gives 3141, and 3141 &
            // 1023 is 69, an angle of about 0.067.
            int hash = (int) (time * 31L + seed * 17L + entity.getId() * 13L);
            hash ^= (hash >>> 7);
            return ((hash & 1023) / 1024.0F);
        });
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.getInstance();
        // With no world loaded, the saved gamma is restored and both flags are cleared, so menus
        // are not left dark.
        if (minecraft.level == null || minecraft.player == null) {
            restoreGamma(minecraft);
            gullNearby = false;
            pitchBlackNight = false;
            return;
        }
        AABB search = minecraft.player.getBoundingBox().inflate(24.0D);
        gullNearby = !minecraft.level.getEntitiesOfClass(GullStalkerEntity.class, search, LivingEntity::isAlive).isEmpty();
        long timeOfDay = minecraft.level.getDayTime() % 24000L;
        // Night covers day-time ticks 12500 to 23500 inclusive. A day time of 37000 reduces to
        // 13000 and counts as night.
        pitchBlackNight = minecraft.level.dimensionType().hasSkyLight() && timeOfDay >= 12500L && timeOfDay <= 23500L;
        if (pitchBlackNight) {
            // Only the first dark tick saves gamma, so later ticks do not overwrite the saved
            // value with the zero set below.
            if (Double.isNaN(savedGamma)) savedGamma = minecraft.options.gamma().get();
            minecraft.options.gamma().set(0.0D);
        } else {
            restoreGamma(minecraft);
        }
    }

    @SubscribeEvent
    public static void screenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof TitleScreen screen)) return;
        int buttonX = screen.width / 2 - 100;
        // The button sits 204 pixels right of a column that starts at width/2 − 100. On an
        // 854-wide screen that puts it at x 531.
        int buttonY = screen.height / 4 + 72;
        Button modsButton = Button.builder(Component.literal("Mods / Shaders"), button -> showShaderHelp())
                .bounds(buttonX + 204, buttonY, 98, 20)
                .build();
        event.addListener(modsButton);
    }

    @SubscribeEvent
    public static void titleBackground(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof TitleScreen screen)) return;
        int sw = screen.width;
        int sh = screen.height;
        // Draw the custom background with a dark overlay, then redraw the widgets on top
        event.getGuiGraphics().blit(MAIN_MENU_BACKGROUND, 0, 0, 0.0F, 0.0F, sw, sh, sw, sh);
        event.getGuiGraphics().fill(0, 0, sw, sh, 0x66000000);
        for (Renderable renderable : screen.renderables) {
            renderable.render(event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());
        }
    }

    private static void showShaderHelp() {
        Minecraft minecraft = Minecraft.getInstance();
        // A loader counts as present if its mod id is loaded or a known class of it can be found.
        // The checks run in order, so OptiFine wins over Iris and Iris over Oculus.
        boolean optifine = isLoaded("optifine") || classExists("net.optifine.Config") || classExists("optifine.Installer");
        boolean iris = isLoaded("iris") || classExists("net.irisshaders.iris.Iris");
        boolean oculus = isLoaded("oculus") || classExists("net.coderbot.iris.Iris");
        String status;
        if (optifine) status = "OptiFine found. No more mods needed.";
        else if (iris) status = "Iris found. No more mods needed.";
        else if (oculus) status = "Oculus found. No more mods needed.";
        else status = "Needs OptiFine, Iris, or Oculus.";
        Component message = Component.literal(status + "\nShader: mcvhs shader");
        minecraft.setScreen(new AlertScreen(
                () -> minecraft.setScreen(new TitleScreen()),
                Component.literal("Mods / Shaders"),
                message,
                Component.literal("Done"),
                true
        ));
    }

    private static boolean isLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    private static boolean classExists(String name) {
        try {
            // Passing false locates the class without running its static initialisers.
            Class.forName(name, false, MakeThisImageStalkClient.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    private static void restoreGamma(Minecraft minecraft) {
        if (!Double.isNaN(savedGamma)) {
            minecraft.options.gamma().set(savedGamma);
            // Resetting to NaN lets the next night save the player's gamma again.
            savedGamma = Double.NaN;
        }
    }

    @SubscribeEvent
    public static void fogColor(ViewportEvent.ComputeFogColor event) {
        if (!pitchBlackNight) return;
        event.setRed(0.0F);
        event.setGreen(0.0F);
        event.setBlue(0.0F);
    }

    @SubscribeEvent
    public static void fog(ViewportEvent.RenderFog event) {
        if (!pitchBlackNight) return;
        event.setNearPlaneDistance(0.0F);
        event.setFarPlaneDistance(1.0F);
        // A near distance of 0 and a far distance of 1 put the fog at the camera. Cancelling the
        // event is what makes Forge apply the changed distances.
        event.setCanceled(true);
    }
}
