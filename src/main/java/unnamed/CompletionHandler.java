/*
 * Uses the item on the block in front of the dispenser: it sets fire in empty air, ignites and
 * removes an explosive block, or else fails. The success flag from fire later chooses which world
 * event playFailSound plays.
 */
package unnamed;

final class CompletionHandler extends ShootHandler {
    private boolean succeeded = true;

    @Override
    protected ItemStack fire(UseContext context, ItemStack stack) {
        // Reset on every call so an earlier failure doesn't pick the sound for this one.
        this.succeeded = true;
        World world = context.getWorld();
        BlockPos pos = context.getBlockPos().offset(DispenserBlock.getFacing(context.getDimension()));
        if (world.isAir(pos)) {
            world.setBlockState(pos, CoreRegistry.fireBlock.getDefaultState());
            // One point of damage per fire; when hurtAndBreak reports the item broke, the stack is
            // emptied.
            if (stack.hurtAndBreak(1, world.random)) {
                stack.count = 0;
            }
        } else if (world.getBlockState(pos).getBlock() == CoreRegistry.explosiveBlock) {
            // The ignited state is passed to onDestroyed before the block is removed.
            CoreRegistry.explosiveBlock.onDestroyed(world, pos, CoreRegistry.explosiveBlock.getDefaultState()
                    .withProperty(ExplosiveBlock.IGNITED, Boolean.TRUE));
            world.removeBlock(pos);
        } else {
            this.succeeded = false;
        }
        return stack;
    }

    @Override
    protected void playFailSound(UseContext context) {
        if (this.succeeded) {
            context.getWorld().playEvent(1000, context.getBlockPos(), 0);
        } else {
            context.getWorld().playEvent(1001, context.getBlockPos(), 0);
        }
    }
}
