// Stand-in for Minecraft's Component: chat text with one formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private ChatFormatting style;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }
    public static Component m_237113_(String text) { return literal(text); }

    public Component withStyle(ChatFormatting style) {
        // Keeps only the latest formatting, where Minecraft merges each call into the style.
        this.style = style;
        return this;
    }

    public Component m_130940_(ChatFormatting style) { return withStyle(style); }
    public ChatFormatting getStyle() { return style; }
    public String getString() { return text; }
}
