// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13039_ = new TagKey<>("fences");
    public static final TagKey<Block> f_13070_ = new TagKey<>("wither_immune");
}
