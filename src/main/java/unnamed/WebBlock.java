package unnamed;

import java.util.Random;

/**
 * Cobweb: holds entities that move into it, lets them pass, and drops string.
 */
public class WebBlock extends Block2 {
    public WebBlock() {
        super(Material.cobweb);
        this.setCreativeTab(Category3.VOID_CATEGORY);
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
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return Items.string;
    }

    @Override
    protected boolean shouldCheckRender() {
        return true;
    }
}
