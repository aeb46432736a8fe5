// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

public class MinecraftServer {
    private final List<ServerLevel> levels;
    private int tickCount;

    public MinecraftServer(ServerLevel... levels) { this.levels = List.of(levels); }

    public Iterable<ServerLevel> getAllLevels() { return levels; }
    public int getTickCount() { return tickCount; }
    public void start() { MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this)); }

    public void placeNewPlayer(ServerPlayer player) {
        ((ServerLevel) player.level()).players().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : levels) {
            level.gameTime++;
            // Advances on every tick here, where Minecraft holds day time still while the
            // daylight-cycle game rule is off.
            level.dayTime++;
            for (Entity entity : List.copyOf(level.entities)) {
                entity.m_8119_();
                if (entity instanceof Mob mob) mob.m_6043_();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        tickCount++;
    }
}
