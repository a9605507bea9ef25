/*
 * Container block with a bowl-shaped collision shape whose enabled flag follows redstone.
 * updateEnabled sets enabled to the inverse of powered, both when the block is added and on every
 * neighbor change. Activation opens the Hopper block entity's menu, breaking spills its contents
 * first, and the comparator reads its fill level. Meta keeps the facing id in the low three bits
 * and sets bit 8 when disabled.
 */
package unnamed;

import java.util.List;

public class HopperBlock extends AbstractAttachableBlock {
   public static final PropertyDirection facing = PropertyDirection.create(Strings3.strings[0x688 & 0x182], new FacingNotNonePredicate());
   public static final PropertyBool enabled = PropertyBool.create(StringTableE.strings[~0x2441 & 0x7b6]);

   public HopperBlock() {
      super(Material.WATER_LIKE, MapColor.DARK_GRAY);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction.DOWN).withProperty(enabled, true));
      this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public void setBlockBoundsBasedOnState(WorldView world, BlockPos pos) {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public int getRenderLayerCount() {
      return 3;
   }

   @Override
   public BlockEntityBase createChunk(World world, int meta) {
      return new Hopper();
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean isSideSolid(WorldView world, BlockPos pos, Direction side) {
      return true;
   }

   @Override
   public boolean hasTileEntity() {
      return true;
   }

   @Override
   public boolean hasComparatorInputOverride() {
      return true;
   }

   @Override
   public void onBlockAdded(World world, BlockPos pos, BlockState state) {
      // Enabled is computed from power as soon as the block is added, so a hopper placed next to
      // power starts disabled.
      this.updateEnabled(world, pos, state);
   }

   @Override
   public boolean isTopSolid() {
      return false;
   }

   @Override
   public RenderPass getMaterialMapColor() {
      return RenderPass.SOLID;
   }

   @Override
   public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
      // The shape is built from five boxes: a floor 0.625 high and four walls 0.125 thick at the
      // edges. Each setBlockBounds call changes this block object's bounds, so the last line
      // restores the full cube used elsewhere.
      float f = 0.125F;
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   private void updateEnabled(World world, BlockPos pos, BlockState state) {
      // Enabled is the inverse of power, and the state is written only when it differs, so
      // repeated neighbor updates change nothing.
      boolean b0 = !world.isBlockPowered(pos);
      if (b0 != state.getValue(enabled)) {
         world.setBlockState(pos, state.withProperty(enabled, b0), 4);
      }

   }

   @Override
   public int getComparatorInputOverride(World world, BlockPos pos) {
      // Output comes from the block entity's contents through getComparatorLevel.
      return AbstractContainerMenu.getComparatorLevel(world.getTileEntity(pos));
   }

   @Override
   public void breakBlock(World world, BlockPos pos, BlockState state) {
      BlockEntityBase entity = world.getTileEntity(pos);
      if (entity instanceof Hopper) {
         // Contents are spilled and neighbors notified while the block entity still exists, before
         // super.breakBlock removes it.
         ContainerDropper.dropContentsAt(world, pos, (Hopper)entity);
         world.notifyNeighborsOfBlock(pos, this);
      }

      super.breakBlock(world, pos, state);
   }

   @Override
   public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
      // A custom stack name is copied to the block entity after the parent's placement handling.
      super.onBlockPlacedBy(world, pos, state, placer, stack);
      if (stack.hasCustomName()) {
         BlockEntityBase be = world.getTileEntity(pos);
         if (be instanceof Hopper) {
            ((Hopper)be).setCustomName(stack.getName());
         }
      }

   }

   @Override
   public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 block) {
      this.updateEnabled(world, pos, state);
   }

   public static Direction getFacing(int meta) {
      return Direction.byId(meta & 7);
   }

   public static boolean isEnabled(int meta) {
      // Bit 8 marks disabled: meta 8 is disabled and meta 0 enabled, both with direction id 0.
      return (meta & 8) != 8;
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
      // The client returns true at once; the server opens the menu and records the hopper stat,
      // and still returns true without a Hopper block entity.
      if (world.isRemote) {
         return true;
      } else {
         BlockEntityBase be = world.getTileEntity(pos);
         if (be instanceof Hopper) {
            player.onInteractEvent((Container)((Hopper)be));
            player.addStat(AchievementRegistry.INSPECT_HOPPER);
         }

         return true;
      }
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(facing, getFacing(meta)).withProperty(enabled, isEnabled(meta));
   }

   @Override
   public int getExpDrop(BlockState state) {
      // Inverse of the layout getStateFromMeta reads: facing index in the low bits, plus 8 when
      // disabled.
      int mask = 0 | state.getValue(facing).getIndex();
      if (!state.getValue(enabled)) {
         mask |= 8;
      }

      return mask;
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, facing, enabled);
   }

   @Override
   public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer) {
      // Faces opposite the clicked side; when that would be up, because a bottom face was clicked,
      // down is used instead.
      Direction opposite = side.getOpposite();
      if (opposite == Direction.UP) {
         opposite = Direction.DOWN;
      }

      return this.getDefaultState().withProperty(facing, opposite).withProperty(enabled, true);
   }
}
