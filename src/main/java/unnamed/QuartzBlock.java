package unnamed;

import java.util.List;

public class QuartzBlock extends Block2 {
   public static final PropertyEnum<StairsVariant> VARIANT;

   @Override
   public void getSubBlocks(final Block item, final CreativeTab tab, final List<ItemStack> list) {
      // LINES_X and LINES_Z are not listed. They exist only as placed states and are turned back
      // into LINES_Y for items.
      list.add(new ItemStack(item, 1, StairsVariant.DEFAULT.getMeta()));
      list.add(new ItemStack(item, 1, StairsVariant.CHISELED.getMeta()));
      list.add(new ItemStack(item, 1, StairsVariant.LINES_Y.getMeta()));
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { QuartzBlock.VARIANT });
   }

   @Override
   public BlockState getStateForPlacement(final World world, final BlockPos pos, final Direction enumdirection, final float hitX, final float hitY, final float hitZ, final int meta, final AbstractLivingEntity entityliving) {
      // Only the LINES_Y item picks its axis from the clicked face. A face on the Y axis gives
      // LINES_Y.
      if (meta == StairsVariant.LINES_Y.getMeta()) {
         // the pillar variant follows the axis of the clicked face
         switch (enumdirection.getAxis()) {
            case Z: {
               return this.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.LINES_Z);
            }
            case X: {
               return this.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.LINES_X);
            }
            default: {
               return this.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.LINES_Y);
            }
         }
      }
      else {
         if (meta == StairsVariant.CHISELED.getMeta()) {
            return this.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.CHISELED);
         }
         // Any other meta, including those of LINES_X and LINES_Z, places DEFAULT.
         return this.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.DEFAULT);
      }
   }

   @Override
   public int getExpDrop(final BlockState state) {
      // Each variant keeps its own meta here, so the pillar axis survives storage.
      return state.getValue(QuartzBlock.VARIANT).getMeta();
   }

   @Override
   public int getDamageValue(final BlockState state) {
      final StairsVariant blockbalusterdark_enumblockhalf = state.getValue(QuartzBlock.VARIANT);
      // X and Z pillars report LINES_Y's meta, so their item matches the one in the creative list.
      return (blockbalusterdark_enumblockhalf == StairsVariant.LINES_X || blockbalusterdark_enumblockhalf == StairsVariant.LINES_Z) ? StairsVariant.LINES_Y.getMeta() : blockbalusterdark_enumblockhalf.getMeta();
   }

   @Override
   public MapColor getMapColor(final BlockState state) {
      return MapColor.CREAM;
   }

   public QuartzBlock() {
      super(Material.STONE_HARD);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.DEFAULT));
      this.setCreativeTab(CreativeTab.VOID_CATEGORY);
   }

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(QuartzBlock.VARIANT, StairsVariant.byMetadata(meta));
   }

   @Override
   protected ItemStack createItemStackDrop(final BlockState state) {
      final StairsVariant blockbalusterdark_enumblockhalf = state.getValue(QuartzBlock.VARIANT);
      // X and Z pillars drop as a LINES_Y item. Every other variant uses the superclass drop.
      return (blockbalusterdark_enumblockhalf == StairsVariant.LINES_X || blockbalusterdark_enumblockhalf == StairsVariant.LINES_Z) ? new ItemStack(Block.getByKey(this), 1, StairsVariant.LINES_Y.getMeta()) : super.createItemStackDrop(state);
   }

   static {
      VARIANT = PropertyEnum.create(StringTable5.strings[0x2bf8 & 0x399], StairsVariant.class);
   }
}
