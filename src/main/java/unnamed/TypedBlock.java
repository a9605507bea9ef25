/*
 * Dirt block in three variants, dirt, coarse dirt and podzol, whose map color comes from the
 * variant. The connected flag is not kept in meta, and getActualState sets it for podzol from the
 * block above. getMetaFromState and damageDropped turn podzol into plain dirt, while getMetaAt and
 * getExpDrop keep the true variant.
 */
package unnamed;

import java.util.List;

public class TypedBlock extends Block2 {
    public static final PropertyEnum<DirtType> type = PropertyEnum.create(StringTable5.strings[0x5798 & 0x3f8], DirtType.class);
   public static final PropertyBool connected = PropertyBool.create(Strings3.strings[0x432a & 0x2fbe]);

   protected TypedBlock() {
      super(Material.CLAY_LIKE);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(type, DirtType.DIRT).withProperty(connected, false));
      this.setCreativeTab(CreativeTab.VOID_CATEGORY);
   }

   @Override
   public MapColor getMapColor(BlockState state) {
      return state.getValue(type).getMapColor();
   }

   @Override
   public int getMetaAt(World world, BlockPos pos) {
      BlockState state = world.getBlockState(pos);
      // Reports 0 when the position holds some other block.
      return state.getBlock() != this ? 0 : state.getValue(type).getMeta();
   }

   @Override
   public BlockState getActualState(BlockState state, WorldView world, BlockPos pos) {
      DirtType variant = state.getValue(type);
      // Only podzol is updated, with connected true under grass or podzol; other variants keep
      // connected as stored, which is false by default.
      if (variant == DirtType.PODZOL) {
         Block2 block = world.getBlockState(pos.up()).getBlock();
         state = state.withProperty(connected, block == CoreRegistry.GRASS || block == CoreRegistry.PODZOL);
      }

      return state;
   }

   @Override
   public void getSubBlocks(Block block, CreativeTab category, List<ItemStack> list) {
      // Lists the three variants, each under its own meta value.
      list.add(new ItemStack(this, 1, DirtType.DIRT.getMeta()));
      list.add(new ItemStack(this, 1, DirtType.COARSE_DIRT.getMeta()));
      list.add(new ItemStack(this, 1, DirtType.PODZOL.getMeta()));
   }

   @Override
   public int getMetaFromState(BlockState state) {
      DirtType variant = state.getValue(type);
      if (variant == DirtType.PODZOL) {
         variant = DirtType.DIRT;
      }
      return variant.getMeta();
   }

   /** Broken dirt drops its own kind, podzol as plain dirt, as getMetaFromState gives it. */
   @Override
   public int damageDropped(BlockState state) {
      return this.getMetaFromState(state);
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      // connected stays at its default false here, and getActualState fills it in.
      return this.getDefaultState().withProperty(type, DirtType.fromMeta(meta));
   }

   @Override
   public int getExpDrop(BlockState state) {
      return state.getValue(type).getMeta();
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, type, connected);
   }
}
