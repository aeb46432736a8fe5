// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final Property<Boolean> f_61443_ = new Property<>("lit");
    public static final Property<Integer> f_61390_ = new Property<>("rotation");
}
