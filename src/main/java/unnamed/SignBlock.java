/*
 * Post-shaped attachable block that drops and picks as the fence item, can be replaced, and passes
 * server-side clicks to its SignBlockEntity.
 */
package unnamed;

import java.util.Random;

/**
 * Thin post-like block whose selection box is set in the constructor, with no collision box and a
 * SignBlockEntity tile entity.
 */
public class SignBlock extends AbstractAttachableBlock {
   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public BlockEntityBase createChunk(final World world, final int meta) {
      return new SignBlockEntity();
   }

   @Override
   public Block getItemDropped(final BlockState state, final Random random, final int meta) {
      // Both the dropped item and the pick-block item are Items.FENCE, whatever the state or
      // fortune.
      return Items.FENCE;
   }

   @Override
   public BoundingBox getSelectedBoundingBox(final World world, final BlockPos pos) {
      // Bounds live on the shared block object, so they are refreshed for pos before the selection
      // box is built.
      this.setBlockBoundsBasedOnState((WorldView)world, pos);
      return super.getSelectedBoundingBox(world, pos);
   }

   @Override
   public boolean canBeReplaced() {
      return true;
   }

   @Override
   public boolean canConnectTo(final WorldView world, final BlockPos pos) {
      // Any neighbour may connect to this block.
      return true;
   }

   @Override
   public boolean isTopSolid() {
      return false;
   }

   @Override
   public boolean canPlaceBlockAt(final World world, final BlockPos pos) {
      // Refused when hasAdjacentConnection reports a connection at pos, even if the parent rule
      // would allow it.
      return !this.hasAdjacentConnection(world, pos) && super.canPlaceBlockAt(world, pos);
   }

   @Override
   public BoundingBox getCollisionBox(final World world, final BlockPos pos, final BlockState state) {
      return null;
   }

   protected SignBlock() {
      super(Material.LEAF);
      // A half-width of 0.25 gives a box from 0.25 to 0.75 on x and z, centred in the block, at
      // full height from 0 to 1.
      final float halfWidth = 0.25f;
      this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, 1.0f, 0.5f + halfWidth);
   }

   @Override
   public boolean onBlockActivated(final World world, final BlockPos pos, final BlockState state, final PlayerEntity entityhuman, final Direction enumdirection, final float hitX, final float hitY, final float hitZ) {
      // The client always reports the click as handled. The server returns false unless the tile
      // entity is a SignBlockEntity.
      if (world.isRemote) {
         return true;
      }
      final BlockEntityBase tileEntity = world.getTileEntity(pos);
      return tileEntity instanceof SignBlockEntity && ((SignBlockEntity)tileEntity).notifyListeners(entityhuman);
   }

   @Override
   public Block getPickBlock(final World world, final BlockPos pos) {
      return Items.FENCE;
   }
}
