// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * Takes no arguments, unlike the game's long constructor.
     */
    public ServerLevel() { super(false); }

    public List<ServerPlayer> players() { return players; }
    public List<ServerPlayer> m_6907_() { return players(); }
}
