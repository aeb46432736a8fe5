// Stand-in for Minecraft's SignText.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

/**
 * Only four message lines; Minecraft's also holds colour, glow and filtered text.
 */
public class SignText {
    private final Component[] messages;

    public SignText() { this(new Component[] {Component.literal(""), Component.literal(""), Component.literal(""), Component.literal("")}); }

    private SignText(Component[] messages) { this.messages = messages; }

    public Component getMessage(int line) { return messages[line]; }

    public SignText m_276913_(int line, Component message) {
        Component[] changed = messages.clone();
        changed[line] = message;
        return new SignText(changed);
    }
}
