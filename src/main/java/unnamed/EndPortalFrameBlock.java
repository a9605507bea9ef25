package unnamed;

/**
 * Soul sand: slightly lower than a full block, and slows whatever walks on it.
 */
public class EndPortalFrameBlock extends Block2 {
    protected EndPortalFrameBlock() {
        super(Material.SOIL_LIKE, MapColor.BROWN_GRAY);
        this.setCreativeTab(Category3.VOID_CATEGORY);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        float inset = 0.125F;
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1 - inset, pos.getZ() + 1);
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity entity) {
        entity.motionX *= 0.4D;
        entity.motionZ *= 0.4D;
    }
}
