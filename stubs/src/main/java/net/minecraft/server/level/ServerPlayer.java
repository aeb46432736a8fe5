// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Only records the message in messages; nothing is sent, unlike Minecraft.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }
    public void m_213846_(Component message) { sendSystemMessage(message); }
}
