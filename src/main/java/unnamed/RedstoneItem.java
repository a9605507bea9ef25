/*
 * Places redstone wire from the item. Placement needs the player to be allowed to act at the
 * target, the world to permit wire there, and the wire to accept that position. If all three pass,
 * one item is used and the wire's default state is set; if any check fails, it returns false and
 * nothing is consumed.
 */
package unnamed;

public class RedstoneItem extends Block {
   @Override
   public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
      // Dust goes on a replaceable clicked block in place; otherwise on the neighbour on the clicked
      // face.
      BlockPos target = world.getState(pos).getBlock().canBeReplaced(world, pos) ? pos : pos.offset(side);
      if (!player.canDestroy(target, side, stack)) {
         return false;
      } else {
         Block2 targetBlock = world.getState(target).getBlock();
         if (!world.mayPlace(Blocks.redstoneWire, target, false, side, null, stack)) {
            return false;
         } else if (Blocks.redstoneWire.canPlaceAt(world, target)) {
            // One item is consumed here even in creative mode.
            stack.count--;
            world.setBlockState(target, Blocks.redstoneWire.getDefaultState());
            return true;
         } else {
            return false;
         }
      }
   }

   public RedstoneItem() {
      this.setMaterial(CreativeTab.FIRE_CATEGORY);
   }
}
