// Stand-in for Minecraft's Minecraft (the client).
package net.minecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level, f_91073_;
    public LocalPlayer player, f_91074_;
    public final Options options = new Options();
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public static Minecraft m_91087_() { return getInstance(); }

    public void setLevel(ClientLevel level, LocalPlayer player) {
        this.level = f_91073_ = level;
        this.player = f_91074_ = player;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Screens get a fixed 427 by 240 size here and a null screen throws, while Minecraft sizes
        // screens to the scaled window and accepts null.
        screen.init(427, 240);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    public GuiGraphics renderScreen(int mouseX, int mouseY, float partialTick) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, partialTick);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, partialTick));
        return graphics;
    }
}
