/*
 * Shared behaviour for rail blocks, whose subclasses supply the shape property through
 * getShapeProperty. On the server, onBlockAdded runs the shape through RailLogic using the
 * neighbour signal. neighborChanged breaks the rail when its support is gone and otherwise hands
 * the change to the onRailPowered hook. isPowerable is fixed in the constructor; it adds neighbour
 * updates for the rail's own position and the one below, and makes placement also run
 * neighborChanged. Bounds are 1/8 high when flat and 5/8 when ascending.
 */
package unnamed;

public abstract class RailBase extends Block2 {
   protected final boolean isPowerable;

   public static boolean isRailAt(final World world, final BlockPos pos) {
      return isRailBlock(world.getBlockState(pos));
   }

   @Override
   public void breakBlock(final World world, final BlockPos pos, final BlockState state) {
      super.breakBlock(world, pos, state);
      // Ascending rails also notify the block above; powerable rails notify their own position and
      // the one below.
      if (state.getValue(this.getShapeProperty()).isAscending()) {
         world.notifyBlock(pos.up(), this);
      }
      if (this.isPowerable) {
         world.notifyBlock(pos, this);
         world.notifyBlock(pos.down(), this);
      }
   }

   @Override
   public BlockTarget collisionRayTrace(final World world, final BlockPos pos, final Vector3d vec3d, final Vector3d vec3d1) {
      // Bounds are stored on the block object shared by every position, so they are reset from the
      // state at pos before each ray trace.
      this.setBlockBoundsBasedOnState((WorldView)world, pos);
      return super.collisionRayTrace(world, pos, vec3d, vec3d1);
   }

   @Override
   public BoundingBox getCollisionBox(final World world, final BlockPos pos, final BlockState state) {
      // No collision box is returned, so the rail does not block entity movement.
      return null;
   }

   @Override
   public void onBlockAdded(final World world, final BlockPos pos, final BlockState state) {
      if (!world.isRemote) {
         final BlockState iblockdata2 = this.updateRailState(world, pos, state, true);
         if (this.isPowerable) {
            // Powerable rails re-check support and power right after the shape update, passing the
            // updated state.
            this.neighborChanged(world, pos, iblockdata2, this);
         }
      }
   }

   @Override
   public int getMapColorIndex() {
      return 0;
   }

   @Override
   public RenderPass getMaterialMapColor() {
      return RenderPass.CUTOUT;
   }

   public abstract NamedItem<RailShape> getShapeProperty();

   protected void onRailPowered(final World world, final BlockPos pos, final BlockState state, final Block2 block) {
   }

   protected BlockState updateRailState(final World world, final BlockPos pos, final BlockState state, final boolean flag) {
      // The client keeps the given state; the server builds a RailLogic from the current state and
      // the neighbour signal, and passes flag through to update.
      return world.isRemote ? state : new RailLogic(this, world, pos, state).update(world.getNeighborSignal(pos), flag).getState();
   }

   protected RailBase(final boolean flag) {
      super(Material.ROCK_PASSABLE);
      this.isPowerable = flag;
      this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
      this.setCreativeTab(CreativeTab.STONE_CATEGORY);
   }

   @Override
   public void neighborChanged(final World world, final BlockPos pos, final BlockState state, final Block2 block) {
      if (!world.isRemote) {
         final RailShape blockminecarttrackabstract_enummintcartstate = state.getValue(this.getShapeProperty());
         // the rail drops when the block below or the block an ascending rail leans on is no longer solid
         boolean flag = false;
         if (!World.isSolidSide(world, pos.down())) {
            flag = true;
         }
         else if (blockminecarttrackabstract_enummintcartstate == RailShape.ASCENDING_EAST && !World.isSolidSide(world, pos.east())) {
            flag = true;
         }
         else if (blockminecarttrackabstract_enummintcartstate == RailShape.ASCENDING_WEST && !World.isSolidSide(world, pos.west())) {
            flag = true;
         }
         else if (blockminecarttrackabstract_enummintcartstate == RailShape.ASCENDING_NORTH && !World.isSolidSide(world, pos.north())) {
            flag = true;
         }
         else if (blockminecarttrackabstract_enummintcartstate == RailShape.ASCENDING_SOUTH && !World.isSolidSide(world, pos.south())) {
            flag = true;
         }
         // Drops the item with fortune 0 before removing the block.
         if (flag) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.breakBlock(pos);
         }
         else {
            // A rail that keeps its support passes the changing neighbour block to the subclass
            // hook.
            this.onRailPowered(world, pos, state, block);
         }
      }
   }

   @Override
   public boolean canPlaceBlockAt(final World world, final BlockPos pos) {
      return World.isSolidSide(world, pos.down());
   }

   @Override
   public boolean isTopSolid() {
      return false;
   }

   @Override
   public void setBlockBoundsBasedOnState(final WorldView access, final BlockPos pos) {
      final BlockState iblockdata = access.getBlockState(pos);
      // A position that does not hold this block gives a null shape and so the flat bounds.
      final RailShape blockminecarttrackabstract_enummintcartstate = (iblockdata.getBlock() == this) ? iblockdata.getValue(this.getShapeProperty()) : null;
      if (blockminecarttrackabstract_enummintcartstate != null && blockminecarttrackabstract_enummintcartstate.isAscending()) {
         this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.625f, 1.0f);
      }
      else {
         this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.125f, 1.0f);
      }
   }

   public static boolean isRailBlock(final BlockState state) {
      final Block2 block = state.getBlock();
      // Matches exactly the four rail blocks listed, ignoring the state's properties.
      return block == Blocks.RAIL || block == Blocks.GOLDEN_RAIL || block == Blocks.DETECTOR_RAIL || block == Blocks.ACTIVATOR_RAIL;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }
}
