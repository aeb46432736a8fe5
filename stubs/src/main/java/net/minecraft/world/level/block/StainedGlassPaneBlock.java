// Stand-in for Minecraft's StainedGlassPaneBlock.
package net.minecraft.world.level.block;

public class StainedGlassPaneBlock extends Block {
    public StainedGlassPaneBlock() { super(0.3F, false, true); }
}
