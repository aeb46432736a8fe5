// The start: loads the mod as the client, runs a night and a client frame, and prints what the mod did.
package host;

import java.util.Map;
import java.util.TreeMap;

import com.beldator.make_this_image_stalk_9a7c17f3.GullStalkerEntity;
import com.beldator.make_this_image_stalk_9a7c17f3.MakeThisImageStalkMod;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class Example {
    public static void main(String[] args) throws Exception {
        ModHost host = new ModHost(Dist.CLIENT, MakeThisImageStalkMod.class).start();
        EntityType<GullStalkerEntity> type = MakeThisImageStalkMod.GULL_STALKER.get();
        System.out.println("Loaded " + type.id + " and its egg (spawn-eggs tab: " + host.buildTab(CreativeModeTabs.SPAWN_EGGS).size() + "); " + host.subscribers.size() + " event subscribers");

        ServerLevel level = ModHost.nightWorld(100);
        level.m_7731_(new BlockPos(4, 64, -6), Blocks.OAK_DOOR.m_49966_(), 3);
        for (int x = -6; x <= 6; x += 3) level.m_7731_(new BlockPos(x, 64, 3), Blocks.TORCH.m_49966_(), 3);
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        MinecraftServer server = new MinecraftServer(level);
        server.placeNewPlayer(player);
        server.start();
        while (level.entities.isEmpty()) server.tickServer();
        GullStalkerEntity gull = (GullStalkerEntity) level.entities.get(0);
        System.out.println("A gull appeared at " + gull.m_20183_() + "; 1200 ticks with it 16 blocks from the player:");
        gull.moveTo(0.5D, 64.0D, 16.5D, 180.0F, 0.0F);
        for (int i = 0; i < 1200; i++) server.tickServer();
        Map<String, Integer> chat = new TreeMap<>(), sounds = new TreeMap<>();
        player.messages.forEach(message -> chat.merge(message.getString(), 1, Integer::sum));
        level.sounds.forEach(sound -> sounds.merge(sound.sound().location(), 1, Integer::sum));
        System.out.println("  chat " + chat + "\n  sounds " + sounds + "\n  food exhaustion " + player.foodExhaustion);

        ClientLevel clientLevel = new ClientLevel();
        clientLevel.dayTime = 18000L;
        LocalPlayer me = new LocalPlayer(clientLevel);
        me.moveTo(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        GullStalkerEntity seen = type.create(clientLevel);
        seen.moveTo(0.5D, 64.0D, 8.5D, 180.0F, 0.0F);
        clientLevel.addFreshEntity(seen);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setLevel(clientLevel, me);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.5F, 0.6F, 0.9F);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, FogType.NONE, 0.0F, 192.0F);
        MinecraftForge.EVENT_BUS.post(color);
        MinecraftForge.EVENT_BUS.post(fog);
        ModHost.Buffers buffers = new ModHost.Buffers();
        host.renderer(type).render(seen, 0.0F, 0.0F, new PoseStack(), buffers, 0xF000F0);
        System.out.println("Client, a gull 8 blocks off: gamma " + minecraft.options.gamma().get() + ", fog colour " + color.red + " " + color.green + " " + color.blue
                + ", fog " + fog.nearPlaneDistance + " to " + fog.farPlaneDistance + ", compass angle "
                + ItemProperties.getProperty(Items.COMPASS, new ResourceLocation("angle")).call(new ItemStack(Items.COMPASS), clientLevel, me, 0)
                + ", gull drawn as " + buffers.vertices.size() + " vertices of " + buffers.types.get(0).texture());

        minecraft.setScreen(new TitleScreen());
        System.out.println("Title screen drawn: " + minecraft.renderScreen(0, 0, 0.0F).calls);
        ((Button) minecraft.screen.renderables.get(0)).onPress();
        System.out.println("Mods / Shaders pressed: " + ((AlertScreen) minecraft.screen).messageText.getString().replace("\n", " / "));
    }
}
