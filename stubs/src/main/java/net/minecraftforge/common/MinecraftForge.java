// Stand-in for Forge's MinecraftForge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus. Not final here: the host starts each game with a new one. */
    public static IEventBus EVENT_BUS = new IEventBus();
}
