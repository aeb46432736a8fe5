// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

public class ChestBlock extends Block {
    public ChestBlock() { super(2.5F, false, true); }
}
