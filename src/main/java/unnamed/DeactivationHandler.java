/*
 * Scoops a still fluid block from in front of the dispenser with one empty bucket and removes that
 * block. When the last bucket is used, the stack itself becomes the filled bucket. Otherwise the
 * filled bucket goes into the dispenser's inventory, or is shot out by a plain ShootHandler when
 * addItem returns a negative value. Any other target falls back to the inherited fire.
 */
package unnamed;

final class DeactivationHandler extends ShootHandler {
    private final ShootHandler inner = new ShootHandler();

    /**
     * Only a LiquidBlock with AGE 0 is picked up, giving water for FIRE_LIKE material (water's) and
     * lava for METAL_LIKE (lava's).
     */
    @Override
    public ItemStack fire(UseContext context, ItemStack stack) {
        World world = context.getWorld();
        BlockPos pos = context.getBlockPos().offset(DispenserBlock.getFacing(context.getDimension()));
        BlockState state = world.getBlockState(pos);
        Block2 block = state.getBlock();
        Material material = block.getMaterial();
        Block outputItem;
        if (Material.FIRE_LIKE.equals(material) && block instanceof FluidBlock && state.getValue(FluidBlock.AGE).intValue() == 0) {
            outputItem = Items.waterBucket;
        } else if (Material.METAL_LIKE.equals(material) && block instanceof FluidBlock && state.getValue(FluidBlock.AGE).intValue() == 0) {
            outputItem = Items.lavaBucket;
        } else {
            return super.fire(context, stack);
        }

        world.removeBlock(pos);
        // Pre-decrement: a stack of 1 reaches 0 and is swapped in place, while a stack of 3 drops
        // to 2 and the filled bucket has to go elsewhere.
        if (--stack.count == 0) {
            stack.setItem(outputItem);
            stack.count = 1;
        } else if (((DispenserInventoryBlockEntity) context.getEntityAs()).addItem(new ItemStack(outputItem)) < 0) {
            inner.apply(context, new ItemStack(outputItem));
        }
        return stack;
    }
}
