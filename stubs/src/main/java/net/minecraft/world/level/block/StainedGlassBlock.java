// Stand-in for Minecraft's StainedGlassBlock.
package net.minecraft.world.level.block;

public class StainedGlassBlock extends Block {
    public StainedGlassBlock() { super(0.3F, false, true); }
}
