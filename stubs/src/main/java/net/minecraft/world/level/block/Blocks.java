// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block AIR = new Block(0.0F, false, false);
    public static final Block STONE = new Block(1.5F, true, true);
    public static final Block BEDROCK = new Block(-1.0F, true, true).tag(BlockTags.f_13070_);
    public static final Block OBSIDIAN = new Block(50.0F, true, true);
    public static final Block GLASS = new Block(0.3F, false, true), f_50058_ = GLASS;
    public static final Block RED_STAINED_GLASS = new StainedGlassBlock();
    public static final Block RED_STAINED_GLASS_PANE = new StainedGlassPaneBlock();
    public static final Block IRON_BARS = new Block(5.0F, false, true), f_50183_ = IRON_BARS;
    public static final Block OAK_FENCE = new FenceBlock().tag(BlockTags.f_13039_);
    public static final Block BLACK_CARPET = new Block(0.1F, false, false), f_50351_ = BLACK_CARPET;
    public static final Block TORCH = new Block(0.0F, false, false), f_50081_ = TORCH;
    public static final Block WALL_TORCH = new Block(0.0F, false, false), f_50082_ = WALL_TORCH;
    public static final Block SOUL_TORCH = new Block(0.0F, false, false), f_50139_ = SOUL_TORCH;
    public static final Block SOUL_WALL_TORCH = new Block(0.0F, false, false), f_50140_ = SOUL_WALL_TORCH;
    public static final Block REDSTONE_TORCH = new RedstoneTorchBlock().with(RedstoneTorchBlock.f_55674_, true);
    public static final Block CAMPFIRE = new CampfireBlock().with(BlockStateProperties.f_61443_, true);
    public static final Block CANDLE = new CandleBlock().with(BlockStateProperties.f_61443_, false);
    /**
     * Only facing is set; Minecraft's door states also carry half, hinge, open and powered.
     */
    public static final Block OAK_DOOR = new DoorBlock().with(DoorBlock.f_52726_, net.minecraft.core.Direction.NORTH);
    /**
     * Only rotation is set; Minecraft's standing sign also has a waterlogged property.
     */
    public static final Block OAK_SIGN = new Block(1.0F, false, false) {
        @Override
        public boolean canSurvive(Level level, BlockPos pos) { return level.m_8055_(pos.m_7495_()).m_60804_(level, pos.m_7495_()); }
    }.with(BlockStateProperties.f_61390_, 0), f_50095_ = OAK_SIGN;
}
