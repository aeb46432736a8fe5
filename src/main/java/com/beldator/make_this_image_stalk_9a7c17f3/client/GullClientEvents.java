/*
 * While a living GullStalkerEntity is near the player, the compass needle is scrambled; during a
 * fixed night window, terrain fog turns black and closes in on the camera. onClientTick refreshes
 * the shared gullNearby flag once per tick, and compassAngle reads it whenever a compass renders.
 * registerCompassChaos must run before any compass is drawn, since compassAngle falls back to
 * vanillaAngle, which is null until then.
 */
package com.beldator.make_this_image_stalk_9a7c17f3.client;

import com.beldator.make_this_image_stalk_9a7c17f3.GullStalkerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "make_this_image_stalk_9a7c17f3", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GullClientEvents {
    /**
     * Written only by onClientTick and read by compassAngle; reset to false when there is no level
     * or player.
     */
    private static boolean gullNearby;
    // Minecraft's own compass angle, saved by registerCompassChaos.
    private static ItemPropertyFunction vanillaAngle;

    private GullClientEvents() {
    }

    public static void registerCompassChaos() {
        // Read before registering under the same key, so compassAngle can delegate to the previous
        // function when no gull is near.
        vanillaAngle = ItemProperties.getProperty(Items.f_42522_, new ResourceLocation("angle"));
        ItemProperties.register(
                Items.f_42522_,
                new ResourceLocation("angle"),
                GullClientEvents::compassAngle);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both phases, so acting only on END updates the flag once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null) {
            gullNearby = false;
            return;
        }

        AABB searchBox = minecraft.f_91074_.m_20191_().m_82400_(24.0D);
        // True if at least one GullStalkerEntity inside the box around the player passes the
        // m_6084_ filter.
        gullNearby = !minecraft.f_91073_.m_6443_(
                GullStalkerEntity.class,
                searchBox,
                entity -> entity.m_6084_()).isEmpty();
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (isPitchBlackNight()) {
            event.setRed(0.0F);
            event.setGreen(0.0F);
            event.setBlue(0.0F);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (event.getMode() != FogRenderer.FogMode.FOG_TERRAIN
                || event.getType() != FogType.NONE
                || !isPitchBlackNight()) {
            return;
        }

        event.setNearPlaneDistance(0.0F);
        // Far plane 0.75 with near plane 0 makes fog opaque almost at the camera; other fog modes
        // and fog types are left alone.
        event.setFarPlaneDistance(0.75F);
    }

    // While a gull is nearby the compass needle jumps to a pseudo-random angle each tick.
    private static float compassAngle(ItemStack itemStack, ClientLevel level, LivingEntity entity, int seed) {
        if (!gullNearby || entity == null) {
            return vanillaAngle.call(itemStack, level, entity, seed);
        }

        long time = entity.m_9236_().m_46467_();
        // Example: time 100, seed 0, m_19879_ value 5 give 3165; 3165 ^ 24 = 3141, masked to 69,
        // angle 69/1024. The mask keeps results in [0, 1023/1024] even for a negative hash.
        int hash = (int) (time * 31L + seed * 17L + entity.m_19879_() * 13L);
        return ((hash ^ (hash >>> 7)) & 1023) / 1024.0F;
    }

    // Night hours in a dimension with skylight.
    private static boolean isPitchBlackNight() {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        if (level == null || !level.m_6042_().f_223549_()) {
            return false;
        }

        // Night is 12500 to 23500 inclusive of each 24000 cycle; 36000 maps to 12000, which is not
        // night.
        long dayTime = level.m_46468_() % 24000L;
        return dayTime >= 12500L && dayTime <= 23500L;
    }
}
