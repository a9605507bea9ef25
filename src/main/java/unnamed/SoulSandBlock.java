package unnamed;

/** Soul sand: its top sits an eighth of a block low, and whatever moves through it slows to 0.4. */
public class SoulSandBlock extends Block2 {
    public SoulSandBlock() {
        super(Material.SOIL_LIKE, MapColor.BROWN_WOOD);
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) {
        return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1 - 0.125F, pos.getZ() + 1);
    }

    @Override
    public void onEntityCollidedWithBlock(World world, BlockPos pos, BlockState state, Entity entity) {
        entity.motionX *= 0.4D;
        entity.motionZ *= 0.4D;
    }
}
