/*
 * Registers a hostile stalker entity type and its spawn egg, then gives the type its attributes
 * and ground spawn rule through listeners added in the constructor. The egg is placed in the spawn
 * eggs creative tab. ForgeEvents sends every joining player a chat line. It also tries to place
 * one stalker near each survival player at night, once at server start and then on a random timer.
 * ClientModEvents attaches the billboard renderer and queues the compass override.
 */
package com.beldator.make_this_image_stalk_9a7c17f3;

import com.beldator.make_this_image_stalk_9a7c17f3.client.GullStalkerRenderer;
import com.beldator.make_this_image_stalk_9a7c17f3.client.MakeThisImageStalkClient;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MakeThisImageStalkMod.MODID)
public class MakeThisImageStalkMod {
    public static final String MODID = "make_this_image_stalk_9a7c17f3";

    /**
     * Deferred registers hold their entries until they are attached to the mod bus in the
     * constructor. The get() calls on the RegistryObjects below resolve only after that
     * registration has run.
     */
    private static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    /**
     * The hitbox is 0.9 by 2.4 blocks, clients track the entity up to 96 blocks away, and an
     * update interval of 1 sends its position every tick.
     */
    public static final RegistryObject<EntityType<GullStalkerEntity>> GULL_STALKER =
            ENTITIES.register("gull_stalker", () -> EntityType.Builder.<GullStalkerEntity>of(GullStalkerEntity::new, MobCategory.MONSTER)
                    .sized(0.90F, 2.40F)
                    .clientTrackingRange(96)
                    .updateInterval(1)
                    .build(MODID + ":gull_stalker"));

    /**
     * The egg receives the RegistryObject as a supplier, so the entity type is resolved lazily.
     * The two hex values are the egg colours.
     */
    public static final RegistryObject<Item> GULL_STALKER_SPAWN_EGG =
            ITEMS.register("gull_stalker_spawn_egg", () -> new ForgeSpawnEggItem(
                    GULL_STALKER, 0x101010, 0xAA0000, new Item.Properties()
            ));

    public MakeThisImageStalkMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        bus.addListener(this::commonSetup);
        bus.addListener(this::attributes);
        bus.addListener(this::creativeTab);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the placement registration on the main thread after parallel setup. The
        // rule spawns the type on the ground surface under the standard monster checks.
        event.enqueueWork(() -> SpawnPlacements.register(
                GULL_STALKER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::checkMonsterSpawnRules
        ));
    }

    private void attributes(EntityAttributeCreationEvent event) {
        // Starts from the default monster attributes and overrides five of them.
        // GULL_STALKER.get() resolves here because this event fires after registration.
        AttributeSupplier.Builder builder = Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 80.0D)
                .add(Attributes.ATTACK_DAMAGE, 1000.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.42D)
                .add(Attributes.FOLLOW_RANGE, 96.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.80D);
        event.put(GULL_STALKER.get(), builder.build());
    }

    private void creativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(GULL_STALKER_SPAWN_EGG.get());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID)
    public static final class ForgeEvents {
        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event) {
            // Each login produces one yellow system line, sent only to the joining server player.
            if (event.getEntity() instanceof ServerPlayer player) {
                player.sendSystemMessage(Component.literal("GULL joined the game").withStyle(ChatFormatting.YELLOW));
            }
        }

        @SubscribeEvent
        public static void serverStarted(ServerStartedEvent event) {
            // Makes one attempt for each player already in each level, without the 1 in 18 roll
            // that the tick handler applies.
            for (ServerLevel level : event.getServer().getAllLevels()) {
                for (ServerPlayer player : level.players()) {
                    maybeSpawnNear(level, player);
                }
            }
        }

        @SubscribeEvent
        public static void serverTick(TickEvent.ServerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            // Spawn attempts run every 100 ticks, with a 1 in 18 chance per player
            if (event.getServer().getTickCount() % 100 != 0) return;
            for (ServerLevel level : event.getServer().getAllLevels()) {
                for (ServerPlayer player : level.players()) {
                    // Combined with the 100-tick gate, each player gets an attempt once every 1800
                    // ticks on average (100 × 18).
                    if (level.random.nextInt(18) != 0) continue;
                    maybeSpawnNear(level, player);
                }
            }
        }

        private static void maybeSpawnNear(ServerLevel level, ServerPlayer player) {
            if (!level.dimensionType().hasSkyLight() || !level.isNight() || player.isCreative() || player.isSpectator()) return;
            // If any living stalker is already inside the player's box grown by 72 blocks on every
            // side, no new one is spawned.
            if (!level.getEntitiesOfClass(GullStalkerEntity.class, player.getBoundingBox().inflate(72.0D), LivingEntity::isAlive).isEmpty()) return;

            // Tries up to 16 columns. nextInt(49) − 24 gives offsets from −24 to 24, so a player
            // at x 100 gets candidates from x 76 to 124.
            for (int i = 0; i < 16; i++) {
                int x = player.getBlockX() + level.random.nextInt(49) - 24;
                int z = player.getBlockZ() + level.random.nextInt(49) - 24;
                // The heightmap replaces the player's Y with the position just above the highest
                // motion-blocking, non-leaf block in that column.
                BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, player.getBlockY(), z));
                // A candidate needs air with a full solid-rendering block beneath it; otherwise
                // the next candidate is tried.
                if (!level.getBlockState(pos).isAir()) continue;
                if (!level.getBlockState(pos.below()).isSolidRender(level, pos.below())) continue;

                GullStalkerEntity gull = GULL_STALKER.get().create(level);
                if (gull != null) {
                    gull.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, level.random.nextFloat() * 360F, 0F);
                    level.addFreshEntity(gull);
                }
                // Returns at the first acceptable spot whether or not create gave an entity, so
                // each call adds at most one stalker.
                return;
            }
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientModEvents {
        @SubscribeEvent
        public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(GULL_STALKER.get(), GullStalkerRenderer::new);
        }

        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent event) {
            event.enqueueWork(MakeThisImageStalkClient::registerCompassProperty);
        }
    }
}
