// The host's part, not Minecraft's or Forge's code: loads a mod as Forge's loader does.
package host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModHost {
    public final Dist dist;
    public final IEventBus modBus = new IEventBus();
    public final Map<Class<?>, Mod.EventBusSubscriber.Bus> subscribers = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    public final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();

    /** Checks mods.toml, constructs the mod on a new game bus, registers the subscribers in its package. */
    public ModHost(Dist dist, Class<?> modClass) throws Exception {
        this.dist = dist;
        String modId = modClass.getAnnotation(Mod.class).value();
        String toml = new String(modClass.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        // The mod id is matched as plain text against modId="…" in mods.toml, whereas Forge parses
        // the TOML file.
        if (!toml.contains("modId=\"" + modId + "\"")) {
            throw new IllegalStateException("Mod " + modId + " is not declared in META-INF/mods.toml");
        }
        // Each host makes a new game bus, whereas Forge's MinecraftForge.EVENT_BUS is one final
        // bus for the whole game.
        MinecraftForge.EVENT_BUS = new IEventBus();
        ModList.get().loaded.add(modId);
        new FMLJavaModLoadingContext(modBus);
        modClass.getConstructor().newInstance();

        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Only class files under the mod class's package folder are scanned, whereas Forge reads
        // subscriber annotations from the scan data of the whole mod file.
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', File.separatorChar)))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !subscriber.modid().equals(modId) || !List.of(subscriber.value()).contains(dist)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                subscribers.put(type, subscriber.bus());
            }
        }
    }

    /** Posts the registry, attribute and setup events, as the game starts. */
    public ModHost start() {
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        setup(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(event);
            renderers.putAll(event.providers);
            setup(new FMLClientSetupEvent());
        }
        return this;
    }

    private void setup(ParallelDispatchEvent event) {
        modBus.post(event);
        event.work.forEach(Runnable::run);
    }

    public List<Item> buildTab(ResourceLocation tab) {
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
        modBus.post(event);
        return event.items;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        return ((EntityRendererProvider<T>) renderers.get(type)).create(new EntityRendererProvider.Context(dispatcher));
    }

    /** Midnight, with stone ground (top at y 63) within radius blocks of the origin. */
    public static ServerLevel nightWorld(int radius) {
        ServerLevel level = new ServerLevel();
        level.dayTime = 18000L;
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-radius, 63, -radius), new BlockPos(radius, 63, radius))) {
            level.m_7731_(pos, Blocks.STONE.m_49966_(), 3);
        }
        return level;
    }

    /** Keeps the render types asked for and the vertices: x y z, r g b a, u v, overlay, light, normal. */
    public static final class Buffers implements MultiBufferSource, VertexConsumer {
        public final List<RenderType> types = new ArrayList<>();
        public final List<double[]> vertices = new ArrayList<>();
        private final double[] vertex = new double[14];

        @Override public VertexConsumer getBuffer(RenderType type) { types.add(type); return this; }
        @Override public VertexConsumer vertex(double x, double y, double z) { return set(0, x, y, z); }
        @Override public VertexConsumer color(int red, int green, int blue, int alpha) { return set(3, red, green, blue, alpha); }
        @Override public VertexConsumer uv(float u, float v) { return set(7, u, v); }
        @Override public VertexConsumer overlayCoords(int overlay) { return set(9, overlay); }
        @Override public VertexConsumer uv2(int light) { return set(10, light); }
        @Override public VertexConsumer normal(float x, float y, float z) { return set(11, x, y, z); }
        @Override public void endVertex() { vertices.add(vertex.clone()); }

        private VertexConsumer set(int from, double... values) {
            System.arraycopy(values, 0, vertex, from, values.length);
            return this;
        }
    }
}
