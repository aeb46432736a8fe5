// Stand-in for Minecraft's CandleBlock.
package net.minecraft.world.level.block;

public class CandleBlock extends Block {
    public CandleBlock() { super(0.1F, false, false); }
}
