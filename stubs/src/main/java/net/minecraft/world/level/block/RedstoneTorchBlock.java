// Stand-in for Minecraft's RedstoneTorchBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class RedstoneTorchBlock extends Block {
    public static final Property<Boolean> f_55674_ = BlockStateProperties.f_61443_;

    public RedstoneTorchBlock() { super(0.0F, false, false); }
}
