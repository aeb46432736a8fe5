// Stand-in for Minecraft's Options.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5D);

    public OptionInstance<Double> gamma() { return gamma; }
}
