/*
 * An item that places one fixed block where it is used, adjusts the target position against the
 * clicked block and plays the block's place sound.
 */
package unnamed;

public class SimpleBlockItem extends Block {
   private final Block2 block;

   @Override
   public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
      BlockState state = world.getState(pos);
      Block2 target = state.getBlock();
      // Snow with fewer than one layer is replaced in place and treated as clicked from above; any
      // other block that cannot be replaced moves placement to its neighbour on the clicked side.
      if (target == Blocks.SNOW && state.getValue(StandingSignBlock.LAYERS) < 1) {
         side = Direction.UP;
      } else if (!target.canBeReplaced(world, pos)) {
         pos = pos.offset(side);
      }

      // The use fails without placing anything when the player may not edit pos, when the stack is
      // empty, or when mayPlace refuses; setBlockState runs only after mayPlace passes, and a
      // false result from it also fails the use.
      if (!player.canDestroy(pos, side, stack)) {
         return false;
      } else if (stack.count == 0) {
         return false;
      } else if (world.mayPlace(this.block, pos, false, side, null, stack)
            && world.setBlockState(
               pos, this.block.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, 0, player), 3
            )) {
         BlockState placed = world.getState(pos);
         // NBT and onPlaced are applied only if the block actually found at pos afterwards is this
         // one.
         if (placed.getBlock() == this.block) {
            ItemBlock.applyEntityNbt(world, player, pos, stack);
            placed.getBlock().onPlaced(world, pos, placed, player, stack);
         }

         // Volume lies halfway between the sound's volume and 1, and pitch is 80 percent of its
         // frequency: volume 0.6 and frequency 1.0 give 0.8 and 0.8.
         world.playSound(
            pos.getX() + 0.5F,
            pos.getY() + 0.5F,
            pos.getZ() + 0.5F,
            this.block.stepSound.getPlaceSound(),
            (this.block.stepSound.getVolume() + 1.0F) / 2.0F,
            this.block.stepSound.getFrequency() * 0.8F
         );
         stack.count--;
         return true;
      } else {
         return false;
      }
   }

   public SimpleBlockItem(Block2 block) {
      this.block = block;
   }
}
