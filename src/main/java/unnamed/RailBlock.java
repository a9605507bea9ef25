/*
 * Plain rail that stores its RailShape as metadata through getStateFromMeta and getExpDrop and
 * starts as NORTH_SOUTH.
 */
package unnamed;

public class RailBlock extends RailBase {
   public static final PropertyEnum<RailShape> SHAPE;

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(RailBlock.SHAPE, RailShape.byMetadata(meta));
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { RailBlock.SHAPE });
   }

   protected RailBlock() {
      // Not powerable, so breakBlock and onBlockAdded skip the extra self and below
      // notifications.
      super(false);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(RailBlock.SHAPE, RailShape.NORTH_SOUTH));
   }

   @Override
   public NamedItem<RailShape> getShapeProperty() {
      return RailBlock.SHAPE;
   }

   @Override
   protected void onRailPowered(final World world, final BlockPos pos, final BlockState state, final Block2 block) {
      // Re-runs the shape update with flag false only when the changed neighbour block reports
      // isFlammable and RailLogic counts exactly 3 neighbours.
      if (block.isFlammable() && new RailLogic(this, world, pos, state).countNeighbors() == 3) {
         this.updateRailState(world, pos, state, false);
      }
   }

   @Override
   public int getExpDrop(final BlockState state) {
      // Pairs with getStateFromMeta, so the shape's metadata round-trips through
      // RailShape.byMetadata.
      return state.getValue(RailBlock.SHAPE).getMeta();
   }

   static {
      SHAPE = PropertyEnum.create(StringBank.strings[0x43d3 & ~0x747c], RailShape.class);
   }
}
