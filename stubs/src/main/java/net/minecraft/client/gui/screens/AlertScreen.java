// Stand-in for Minecraft's AlertScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AlertScreen extends Screen {
    private final Runnable callback;
    public final Component messageText;
    private final Component okButton;

    /**
     * shouldCloseOnEsc is ignored in this stub, unlike Minecraft, which keeps it for Escape
     * handling.
     */
    public AlertScreen(Runnable callback, Component title, Component messageText, Component okButton, boolean shouldCloseOnEsc) {
        super(title);
        this.callback = callback;
        this.messageText = messageText;
        this.okButton = okButton;
    }

    @Override
    protected void init() { renderables.add(Button.builder(okButton, button -> callback.run()).bounds(width / 2 - 100, height / 6 + 168, 200, 20).build()); }
}
