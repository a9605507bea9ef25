package unnamed;

import java.util.Random;

/**
 * Cobweb: holds entities that move into it, lets them pass, and drops string, or itself to shears.
 */
public class WebBlock extends Block2 {
    public WebBlock() {
        super(Material.GLASS_LIKE);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity entity) {
        entity.setInWeb();
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase blockEntity) {
        // Shears on the server take the web itself; anything else gets the string.
        if (!world.isRemote && player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.SHEARS) {
            player.addStat(AchievementRegistry.BLOCK_MINED_STATS[Block2.getBlock(this)]);
            spawnAsEntity(world, pos, new ItemStack(Block.getByKey(this)));
        } else {
            super.harvestBlock(world, player, pos, state, blockEntity);
        }
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.string;
    }

    @Override
    protected boolean shouldCheckRender() {
        return true;
    }
}
