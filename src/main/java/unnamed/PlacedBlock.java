/*
 * One block collected by CloneRegionCommand: its destination position, its state, and its saved
 * block-entity tag, or null when it has none.
 */
package unnamed;

class PlacedBlock {
   public final BlockPos position;
   public final BlockState state;
   public final CompoundTag tileEntity;

   public PlacedBlock(BlockPos position, BlockState state, CompoundTag tileEntity) {
      this.position = position;
      this.state = state;
      this.tileEntity = tileEntity;
   }
}
