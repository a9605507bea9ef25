/*
 * Places the pattern block in front of the dispenser when that spot is air and the block's golem
 * check passes there, then uses one item; otherwise it records failure so playFailSound plays
 * event 1001 instead of 1000.
 */
package unnamed;

final class BlockPlaceDispenseBehavior extends ShootHandler {
   private boolean success = true;

   @Override
   protected ItemStack fire(UseContext pointer, ItemStack stack) {
      World world = pointer.getWorld();
      BlockPos blockpos = pointer.getBlockPos().offset(DispenserBlock.getFacing(pointer.getDimension()));
      PumpkinBlock blockwitherextra = Blocks.patternBlock;
      if (world.isAirBlock(blockpos) && blockwitherextra.canSpawnGolem(world, blockpos)) {
         // The block is only set when the world is not remote, but the stack count drops either
         // way.
         if (!world.isRemote) {
            world.setBlockState(blockpos, blockwitherextra.getDefaultState(), 3);
         }

         --stack.count;
      } else {
         this.success = false;
      }

      return stack;
   }

   @Override
   protected void playFailSound(UseContext pointer) {
      if (this.success) {
         pointer.getWorld().playEvent(1000, pointer.getBlockPos(), 0);
      } else {
         pointer.getWorld().playEvent(1001, pointer.getBlockPos(), 0);
      }

   }
}
