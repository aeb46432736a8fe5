// Stand-in for Minecraft's DoorBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    /**
     * An unrestricted property, not Minecraft's horizontal-only direction set.
     */
    public static final Property<Direction> f_52726_ = new Property<>("facing");

    public DoorBlock() { super(3.0F, false, true); }
}
