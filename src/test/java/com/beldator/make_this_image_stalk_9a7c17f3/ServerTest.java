/*
 * Server-side tests that load the mod as DEDICATED_SERVER on a new ModHost each time, over a
 * midnight world with stone ground, and check registration, spawning and the gull's behaviour.
 * They advance the game with server.start() and tickServer(), and read results from the level's
 * entities, blocks and played sounds and from the players' chat. Chance is pinned down: the
 * level's random and each gull's own roll source either pass every 1-in-N chance or fail them, so
 * rare actions can be forced or kept off. Players and gulls are placed on the line x 0.5, y 64, so
 * their distances are differences in z.
 */
package com.beldator.make_this_image_stalk_9a7c17f3;

import static com.beldator.make_this_image_stalk_9a7c17f3.MakeThisImageStalkMod.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus.FORGE;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.beldator.make_this_image_stalk_9a7c17f3.client.GullClientEvents;
import com.beldator.make_this_image_stalk_9a7c17f3.client.MakeThisImageStalkClient;

import host.ModHost;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod on a dedicated server, at midnight on stone ground within 40 blocks of the origin. */
class ServerTest {
    /**
     * A new world for each test instance, with a radius of 40 that covers the ±24 spawn spots used
     * below.
     */
    final ServerLevel level = ModHost.nightWorld(40);
    final MinecraftServer server = new MinecraftServer(level);
    ModHost host;

    @BeforeEach
    void load() throws Exception {
        host = new ModHost(Dist.DEDICATED_SERVER, MakeThisImageStalkMod.class).start();
        // The level's random fails every chance unless a test swaps in rolls(true).
        level.random = rolls(false);
    }

    /** A random whose every roll gives 0, so that each 1-in-N chance passes, or bound - 1, so that none does. */
    static RandomSource rolls(boolean pass) {
        return new RandomSource(0L) {
            // nextInt(1) gives 0 in both modes, so a 1-in-1 chance passes even when rolls are set
            // to fail.
            @Override public int nextInt(int bound) { return pass ? 0 : bound - 1; }
        };
    }

    ServerPlayer player(double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5D, 64.0D, z, 0.0F, 0.0F);
        level.players().add(player);
        return player;
    }

    GullStalkerEntity gull(double z, boolean rollsPass) {
        GullStalkerEntity gull = GULL_STALKER.get().create(level);
        gull.moveTo(0.5D, 64.0D, z, 0.0F, 0.0F);
        // Each gull gets its own roll source in f_19796_, apart from the level's, so a test can
        // force a gull's chances without changing spawning.
        gull.f_19796_ = rolls(rollsPass);
        level.addFreshEntity(gull);
        return gull;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    void set(int x, int y, int z, Block block) { level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3); }
    Block block(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }
    /**
     * Sounds are listed in the order they were played.
     */
    List<SoundEvent> sounds() { return level.sounds.stream().map(Level.PlayedSound::sound).toList(); }
    static List<String> chat(ServerPlayer player) { return player.messages.stream().map(Component::getString).toList(); }

    @Test
    void loadsTheSubscribersOfItsSideOnTheirBuses() throws Exception {
        // Map equality ignores order. A dedicated server only gets ForgeEvents, while a client
        // host also subscribes ClientModEvents on the mod bus and two client classes on the game
        // bus.
        assertEquals(Map.of(ForgeEvents.class, FORGE), host.subscribers);
        assertEquals(Map.of(ForgeEvents.class, FORGE, ClientModEvents.class, Mod.EventBusSubscriber.Bus.MOD,
                MakeThisImageStalkClient.class, FORGE, GullClientEvents.class, FORGE), new ModHost(Dist.CLIENT, MakeThisImageStalkMod.class).subscribers);
    }

    @Test
    void registersTheGullAndItsSpawnEgg() {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.get(new ResourceLocation(MODID, "gull_stalker"));
        assertSame(GULL_STALKER.get(), type);
        // A monster 0.90 wide and 2.40 tall, tracked from 96 blocks and updated every tick.
        assertEquals(List.of(MobCategory.MONSTER, 0.90F, 2.40F, 96, 1), List.of(type.category, type.width, type.height, type.clientTrackingRange, type.updateInterval));
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.get(new ResourceLocation(MODID, "gull_stalker_spawn_egg"));
        assertEquals(List.of(type, 0x101010, 0xAA0000), List.of(egg.type.get(), egg.backgroundColor, egg.highlightColor));
    }

    @Test
    void aGullHasItsAttributesGoalsAndPersistence() {
        GullStalkerEntity gull = gull(0.5D, false);
        // The attack damage of 1000 fits the single lethal hit in itsHitKillsTheTarget.
        assertEquals(List.of(80.0D, 1000.0D, 0.42D, 96.0D, 0.80D), Stream.of(MAX_HEALTH, ATTACK_DAMAGE, MOVEMENT_SPEED,
                FOLLOW_RANGE, KNOCKBACK_RESISTANCE).map(attribute -> gull.m_21051_(attribute).getValue()).toList());
        assertTrue(gull.isPersistenceRequired());
        assertEquals(List.of(0, 1, 6, 7, 8), List.copyOf(gull.f_21345_.goals.values()));
    }

    @Test
    void commonSetupRegistersTheSpawnPlacement() {
        SpawnPlacements.Data data = SpawnPlacements.DATA.get(GULL_STALKER.get());
        assertEquals(List.of(SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES), List.of(data.placement(), data.heightmap()));
    }

    @Test
    void theSpawnEggGoesInTheSpawnEggsTabOnly() {
        assertEquals(List.of(GULL_STALKER_SPAWN_EGG.get()), host.buildTab(CreativeModeTabs.SPAWN_EGGS));
        // Any other tab, such as combat, gets no items.
        assertEquals(List.of(), host.buildTab(new ResourceLocation("combat")));
    }

    @Test
    void greetsAPlayerWhoLogsIn() {
        ServerPlayer player = new ServerPlayer(level);
        server.placeNewPlayer(player);
        Component greeting = player.messages.get(0);
        assertEquals(List.of("GULL joined the game", ChatFormatting.YELLOW), List.of(greeting.getString(), greeting.getStyle()));
    }

    @Test
    void aGullAppearsWithin24BlocksAtServerStartAndOnTheHundredthTicks() {
        player(0.5D);
        // With failing rolls the gull lands at (24, 64, 24); the second start adds no gull, so
        // only one is listed.
        server.start();
        server.start();
        assertEquals(List.of(new BlockPos(24, 64, 24)), level.entities.stream().map(gull -> gull.m_20183_()).toList());
        level.entities.clear();
        // Passing rolls move the spawn to the opposite corner, (-24, 64, -24), and the first tick
        // spawns a gull.
        level.random = rolls(true);
        tick(1);
        assertEquals(new BlockPos(-24, 64, -24), level.entities.get(0).m_20183_());
        level.entities.clear();
        // Ticks 2 to 100 spawn nothing and tick 101 spawns again, so spawning repeats every 100
        // ticks.
        tick(99);
        assertTrue(level.entities.isEmpty());
        tick(1);
        assertEquals(1, level.entities.size());
    }

    @Test
    void noGullByDayWithoutSkyLightForCreativeOrSpectatorsOrOverGroundThatIsNotSolid() {
        ServerPlayer player = player(0.5D);
        // Each start below is blocked by one changed condition, with the others left as at
        // midnight: day time, a DimensionType built with false, a creative player, a spectator,
        // and finally glass under the spawn spot.
        level.dayTime = 6000L;
        server.start();
        level.dayTime = 18000L;
        level.dimensionType = new DimensionType(false);
        server.start();
        level.dimensionType = new DimensionType(true);
        player.creative = true;
        server.start();
        player.creative = false;
        player.spectator = true;
        server.start();
        player.spectator = false;
        set(24, 63, 24, GLASS);
        // Glass at (24, 63, 24) replaces the stone under the failing-roll spawn spot, and no gull
        // may appear there.
        server.start();
        assertTrue(level.entities.isEmpty());
    }

    @Test
    void atNightItTargetsTheNearestSurvivalPlayerWithin96BlocksApproachingFromAfarAndStoppingNear() {
        GullStalkerEntity gull = gull(0.5D, false);
        // The creative and spectator players stand 20 blocks off, nearer than the survivor at 30,
        // and must be passed over.
        player(20.5D).creative = true;
        player(-20.5D).spectator = true;
        ServerPlayer survivor = player(30.5D);
        tick(1);
        // Both the look target and the path destination are the survivor, at the approach speed of
        // 0.9.
        assertEquals(List.of(survivor, survivor, 0.9D), List.of(gull.m_21563_().lookAt, gull.m_21573_().destination, gull.m_21573_().speed));
        survivor.moveTo(0.5D, 64.0D, 15.5D, 0.0F, 0.0F);
        tick(1);
        // At 15 blocks the path is dropped, so the gull stops short instead of walking all the way
        // up.
        assertNull(gull.m_21573_().destination);
        // Clearing lookAt shows whether the next tick sets it again.
        gull.m_21563_().lookAt = null;
        survivor.moveTo(0.5D, 64.0D, 100.5D, 0.0F, 0.0F);
        tick(1);
        // At 100 blocks, past the 96-block follow range, lookAt is not set again.
        assertNull(gull.m_21563_().lookAt);
    }

    @Test
    void anUnbrokenStareScaresThePlayerAndSetsTheGullOnThem() {
        // It is day, so the stare works without night. Yaw 180 turns the player at z 30.5 toward
        // the gull at z 0.5, that is, toward negative z.
        level.dayTime = 6000L;
        GullStalkerEntity gull = gull(0.5D, false);
        ServerPlayer starer = player(30.5D);
        starer.moveTo(0.5D, 64.0D, 30.5D, 180.0F, 0.0F);
        tick(44);
        // One tick of looking away resets the count, so the first 44 ticks don't add to the next
        // ones.
        starer.moveTo(0.5D, 64.0D, 30.5D, 0.0F, 0.0F);
        tick(1);
        starer.moveTo(0.5D, 64.0D, 30.5D, 180.0F, 0.0F);
        tick(44);
        assertEquals(List.of(), chat(starer));
        // 45 unbroken ticks of staring bring the first warning, and 50 more bring the second.
        tick(1);
        assertEquals(List.of("stop looking at me"), chat(starer));
        tick(50);
        assertEquals(List.of("stop looking at me", "STOP LOOKING AT ME"), chat(starer));
        assertEquals(List.of(SoundEvents.f_215766_, SoundEvents.f_215771_, SoundEvents.f_11894_), sounds());
        // After the second warning the gull's speed is 0.88 and the starer is its target.
        assertEquals(List.of(0.88D, starer), List.of(gull.m_21051_(MOVEMENT_SPEED).getValue(), gull.getTarget()));
    }

    @Test
    void withinThirteenBlocksItChasesAndBreaksItsWay() {
        // It is day again, so the close chase does not need night.
        level.dayTime = 6000L;
        GullStalkerEntity gull = gull(0.5D, false);
        // The player is 10 blocks off, inside the 13 blocks named by the test.
        ServerPlayer player = player(10.5D);
        set(0, 64, 1, OAK_DOOR);
        set(0, 65, 1, BEDROCK);
        set(0, 65, 0, OBSIDIAN);
        set(0, 64, 10, STONE);
        tick(1);
        // Chase speed 1.45, compared with 0.9 when the gull only approaches.
        assertEquals(List.of(player, player, 1.45D), List.of(gull.getTarget(), gull.m_21573_().destination, gull.m_21573_().speed));
        // The door, bedrock and obsidian in the way all stay, while the stone at (0, 64, 10) is
        // gone after one tick.
        assertEquals(List.of(OAK_DOOR, BEDROCK, OBSIDIAN, AIR), List.of(block(0, 64, 1), block(0, 65, 1), block(0, 65, 0), block(0, 64, 10)));
        assertEquals(List.of(SoundEvents.f_12627_, SoundEvents.f_12601_), sounds());
        set(0, 64, 10, STONE);
        // The replaced stone still stands 11 ticks later and is gone after 33 more, and RUN RUN
        // RUN has been sent by then.
        tick(11);
        assertEquals(STONE, block(0, 64, 10));
        tick(33);
        assertEquals(List.of(AIR, List.of("RUN RUN RUN")), List.of(block(0, 64, 10), chat(player)));
    }

    @Test
    void theChaseEnds500TicksAfterThePlayerWasLastThatClose() {
        GullStalkerEntity gull = gull(0.5D, false);
        ServerPlayer player = player(10.5D);
        tick(1);
        // Moving the player to 30 blocks ends the closeness; the faster speed holds for 499 ticks
        // and falls back to 0.9 on the 500th.
        player.moveTo(0.5D, 64.0D, 30.5D, 0.0F, 0.0F);
        tick(499);
        assertEquals(1.45D, gull.m_21573_().speed);
        tick(1);
        assertEquals(0.9D, gull.m_21573_().speed);
    }

    @Test
    void itsHitKillsTheTarget() {
        ServerPlayer player = player(1.5D);
        // m_7327_ returns true and the player is dead after one call, which fits the attack damage
        // of 1000.
        assertTrue(gull(0.5D, false).m_7327_(player));
        assertFalse(player.isAlive());
    }

    @Test
    void itNeverDespawns() {
        GullStalkerEntity gull = gull(0.5D, false);
        player(1000.5D);
        // With the player 1000 blocks away, one tick resets f_20891_ from 50 to 0 and the gull
        // stays in the world.
        gull.f_20891_ = 50;
        tick(1);
        assertEquals(List.of(gull, 0), List.of(level.entities.get(0), gull.f_20891_));
    }

    @Test
    void aWindowBetweenThemScaresThePlayer() {
        ServerPlayer player = player(30.5D);
        // Each block is put at (0, 65, 15), between the gull and the player, and a fresh gull with
        // passing rolls gets one tick. Every block but stone gives the message, which makes five
        // in all.
        for (Block window : List.of(GLASS, RED_STAINED_GLASS, RED_STAINED_GLASS_PANE, OAK_FENCE, IRON_BARS, STONE)) {
            set(0, 65, 15, window);
            gull(0.5D, true);
            tick(1);
            level.entities.clear();
        }
        assertEquals(Collections.nCopies(5, "RUN RUN RUN"), chat(player));
        // The last sound played has a volume of 0.7.
        assertEquals(0.7F, level.sounds.get(level.sounds.size() - 1).volume());
    }

    @Test
    void nearThePlayerItDrainsFoodPutsOutLightsCarvesASignAndPlaysTheRadioDeepDown() {
        // It is day. The player stands on stone at (0, 65, 15), 15 blocks from the gull, with
        // lights at z 8 to 12 between them.
        level.dayTime = 6000L;
        set(0, 64, 15, STONE);
        ServerPlayer player = player(15.5D);
        player.moveTo(0.5D, 65.0D, 15.5D, 0.0F, 0.0F);
        set(0, 64, 8, WALL_TORCH);
        set(0, 64, 9, SOUL_TORCH);
        set(0, 64, 10, REDSTONE_TORCH);
        set(0, 64, 11, CAMPFIRE);
        level.m_7731_(new BlockPos(0, 64, 12), CANDLE.m_49966_().m_61124_(BlockStateProperties.f_61443_, true), 3);
        GullStalkerEntity gull = gull(0.5D, true);
        tick(1);
        // After one tick with passing rolls, food exhaustion is 0.45 and the wall torch and soul
        // torch are removed.
        assertEquals(List.of(0.45F, AIR, AIR), List.of(player.foodExhaustion, block(0, 64, 8), block(0, 64, 9)));
        // The redstone torch and the campfire are turned off, while the candle stays lit.
        assertEquals(List.of(false, false, true), Stream.of(10, 11, 12).map(z -> level.m_8055_(new BlockPos(0, 64, z)).m_61143_(BlockStateProperties.f_61443_)).toList());
        // A sign at (-8, 64, 7) carries the three-word message, which also goes to chat.
        SignBlockEntity sign = (SignBlockEntity) level.m_7702_(new BlockPos(-8, 64, 7));
        assertEquals(List.of("DON'T", "TURN", "AROUND", ""), Stream.of(0, 1, 2, 3).map(line -> sign.m_277157_(true).getMessage(line).getString()).toList());
        assertEquals(List.of("DON'T TURN AROUND"), chat(player));
        // No radio sound plays at y 64.
        assertFalse(sounds().contains(SoundEvents.f_215750_));
        // With both moved down to y 40, a tick plays it along with f_12208_.
        player.moveTo(0.5D, 40.0D, 15.5D, 0.0F, 0.0F);
        gull.moveTo(0.5D, 40.0D, 0.5D, 0.0F, 0.0F);
        tick(1);
        assertTrue(sounds().containsAll(List.of(SoundEvents.f_12208_.get(), SoundEvents.f_215750_)));
    }

    @Test
    void atNightItKnocksOnADoorFromOutside() {
        player(0.5D);
        set(4, 64, -6, OAK_DOOR);
        GullStalkerEntity gull = gull(30.5D, true);
        tick(1);
        // The gull has moved to (4, 64, -5), beside the door at z -6, and faces -z toward it.
        assertEquals(List.of(new BlockPos(4, 64, -5), -1L), List.of(gull.m_20183_(), Math.round(gull.m_20154_().z())));
        assertEquals(List.of(SoundEvents.f_12599_, SoundEvents.f_12626_), sounds().subList(0, 2));
    }

    @Test
    void atNightItLeavesALineOfFootprintsOnSolidGround() {
        player(0.5D);
        gull(30.5D, true);
        tick(1);
        // Four black carpets lie at x -8 on top of the stone (y 64), from z -8 to -5, followed by
        // air at z -4.
        assertEquals(List.of(BLACK_CARPET, BLACK_CARPET, BLACK_CARPET, BLACK_CARPET, AIR), Stream.of(-8, -7, -6, -5, -4).map(z -> block(-8, 64, z)).toList());
        assertEquals(SoundEvents.f_215738_, sounds().get(0));
    }
}
