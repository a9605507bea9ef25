/*
 * Dispenses dye. Only white dye is applied as bonemeal to the block in front of the dispenser;
 * other colours fall back to the inherited fire. The success flag that fire sets picks event 1000
 * or 1001 in playFailSound.
 */
package unnamed;

final class ResultHandler extends ShootHandler {
    private boolean succeeded = true;

    @Override
    protected void playFailSound(UseContext context) {
        if (this.succeeded) {
            context.getWorld().playEvent(1000, context.getBlockPos(), 0);
        } else {
            context.getWorld().playEvent(1001, context.getBlockPos(), 0);
        }
    }

    @Override
    protected ItemStack fire(UseContext context, ItemStack stack) {
        // Reset on every call, so a non-white dye always counts as a success for the sound.
        this.succeeded = true;
        if (DyeColor.WHITE == DyeColor.fromDamage(stack.getDamage())) {
            World world = context.getWorld();
            BlockPos pos = context.getBlockPos().offset(DispenserBlock.getFacing(context.getDimension()));
            if (ItemDye.applyBonemeal(stack, world, pos)) {
                // Event 2005 is played only when the world is not remote.
                if (!world.isRemote) {
                    world.playEvent(2005, pos, 0);
                }
            } else {
                this.succeeded = false;
            }
            return stack;
        } else {
            return super.fire(context, stack);
        }
    }
}
