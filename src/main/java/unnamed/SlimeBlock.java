package unnamed;

/**
 * Slime block: bounces whatever lands on it unless it sneaks, and takes no fall damage from it.
 */
public class SlimeBlock extends Block2 {
    public SlimeBlock() {
        super(Material.PLANT_DENSE, MapColor.LIGHT_CYAN);
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
        this.slipperiness = 0.8F;
    }

    @Override
    public RenderPass getMaterialMapColor() {
        return RenderPass.TRANSLUCENT;
    }

    @Override
    public void onFallenUpon(World world, BlockPos pos, Entity entity, float fallDistance) {
        if (entity.isSneaking()) {
            super.onFallenUpon(world, pos, entity, fallDistance);
        } else {
            entity.fall(fallDistance, 0.0F);
        }
    }

    @Override
    public void onLanded(World world, Entity entity) {
        if (entity.isSneaking()) {
            super.onLanded(world, entity);
        } else if (entity.motionY < 0.0D) {
            entity.motionY = -entity.motionY;
        }
    }

    @Override
    public void onEntityWalk(World world, BlockPos pos, Entity entity) {
        if (Math.abs(entity.motionY) < 0.1D && !entity.isSneaking()) {
            double slow = 0.4D + Math.abs(entity.motionY) * 0.2D;
            entity.motionX *= slow;
            entity.motionZ *= slow;
        }
        super.onEntityWalk(world, pos, entity);
    }
}
