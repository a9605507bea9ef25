/*
 * Dispenses a filled bucket by placing its contents in front of the dispenser, turning the stack
 * into one empty bucket; if placement fails, a plain ShootHandler fires it instead.
 */
package unnamed;

final class ActivationHandler extends ShootHandler {
    private final ShootHandler inner = new ShootHandler();

    @Override
    public ItemStack fire(UseContext context, ItemStack stack) {
        FluidBucketItem fireStarter = (FluidBucketItem) stack.getItemFunction();
        BlockPos pos = context.getBlockPos().offset(DispenserBlock.getFacing(context.getDimension()));
        if (fireStarter.tryPlaceBlock(context.getWorld(), pos)) {
            // The whole stack becomes a single empty bucket, whatever its earlier count.
            stack.setItem(Items.bucket);
            stack.count = 1;
            return stack;
        } else {
            return inner.apply(context, stack);
        }
    }
}
