/*
 * Base for blocks that carry a block entity: the constructor sets hasBlockEntity, block events are
 * passed on to the entity at the position, and breaking removes that entity after the parent's
 * break logic has run. Subclasses also get a check for neighbors of material SOLID_DARK on the
 * four horizontal sides.
 */
package unnamed;

public abstract class AbstractAttachableBlock extends Block2 implements ChunkFactory {
   protected AbstractAttachableBlock(Material material) {
      this(material, material.getColor());
   }

   protected AbstractAttachableBlock(Material material, MapColor mapColor) {
      super(material, mapColor);
      this.hasBlockEntity = true;
   }

   @Override
   public int getRenderLayerCount() {
      return -1;
   }

   protected boolean isConnectedTo(World world, BlockPos pos, Direction dir) {
      return world.getBlockState(pos.offset(dir)).getBlock().getMaterial() == Material.SOLID_DARK;
   }

   protected boolean hasAdjacentConnection(World world, BlockPos pos) {
      // Stops at the first horizontal side that matches; up and down are never checked.
      return this.isConnectedTo(world, pos, Direction.NORTH) || this.isConnectedTo(world, pos, Direction.SOUTH) || this.isConnectedTo(world, pos, Direction.WEST) || this.isConnectedTo(world, pos, Direction.EAST);
   }

   @Override
   public boolean onBlockEvent(World world, BlockPos pos, BlockState state, int id, int param) {
      super.onBlockEvent(world, pos, state, id, param);
      BlockEntityBase be = world.getTileEntity(pos);
      // With no block entity at the position, the event is reported as unhandled (false).
      return be != null ? be.receiveClientEvent(id, param) : false;
   }

   @Override
   public void breakBlock(World world, BlockPos pos, BlockState state) {
      super.breakBlock(world, pos, state);
      world.removeTileEntityAt(pos);
   }
}
