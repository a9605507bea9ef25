/*
 * Small, non-colliding block that may only rest on one of three support blocks from CoreRegistry.
 * Placement checks the block below. Neighbour changes and scheduled ticks both re-check it,
 * dropping the block as an item and replacing it with air when support is gone.
 */
package unnamed;

import java.util.Random;

public class PressurePlateBlock extends Block2 {

    protected void breakIfUnsupported(World world, BlockPos pos, BlockState state) {
        if (!this.canSurvive(world, pos, state)) {
            this.dropBlockAsItem(world, pos, state, 0);
            // Air is set with flag 3, the same flag ButtonBlock uses for its click update.
            world.setBlockState(pos, CoreRegistry.AIR.getDefaultState(), 3);
        }
    }

    public boolean canSurvive(World world, BlockPos pos, BlockState state) {
        return this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    protected boolean isSupportingBlock(Block2 block) {
        // Support is matched by block identity, so any other block below fails, whatever its
        // shape.
        return block == CoreRegistry.SUPPORT_BLOCK_1 || block == CoreRegistry.SUPPORT_BLOCK_2 || block == CoreRegistry.SUPPORT_BLOCK_3;
    }

    protected PressurePlateBlock(Material material) {
        // Without an explicit colour, the map colour comes from the material.
        this(material, material.getColor());
    }

    protected PressurePlateBlock(Material material, MapColor mapColor) {
        super(material, mapColor);
        this.setRandomTicks(true);

        // halfWidth 0.2 gives x and z from 0.3 to 0.7, with a height of 3 * 0.2 = 0.6.
        float halfWidth = 0.2F;
        float height = halfWidth * 3.0F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, height, 0.5F + halfWidth);

        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) { return null; }

    @Override public boolean isFullCube() { return false; }
    @Override public boolean isTopSolid() { return false; }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 neighbor) {
        // The superclass runs first; the support check then removes the block if needed.
        super.neighborChanged(world, pos, state, neighbor);
        this.breakIfUnsupported(world, pos, state);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        this.breakIfUnsupported(world, pos, state);
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return super.canPlaceBlockAt(world, pos) && this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
    }

    @Override public RenderPass getMaterialMapColor() { return RenderPass.CUTOUT; }

    /**
     * With no arguments, the block uses WEB_LIKE material.
     */
    protected PressurePlateBlock() { this(Material.WEB_LIKE); }

}
