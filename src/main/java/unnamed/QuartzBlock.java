/*
 * Quartz block whose VARIANT covers a plain, a chiseled and a pillar form, with the pillar stored
 * separately for each axis as LINES_X, LINES_Y and LINES_Z. Placement turns the pillar item into
 * the axis variant. getDamageValue and createItemStackDrop fold the X and Z pillars back into the
 * LINES_Y item, so one item stands for all three orientations. getExpDrop keeps the axis in
 * metadata, which getStateFromMeta reads back.
 */
package unnamed;

import java.util.List;

public class QuartzBlock extends Block2 {
   public static final PropertyEnum<QuartzVariant> VARIANT;

   @Override
   public void getSubBlocks(final Block item, final CreativeTab tab, final List<ItemStack> list) {
      // Lists only the three item forms; the X and Z pillar states have no item of their own.
      list.add(new ItemStack(item, 1, QuartzVariant.DEFAULT.getMeta()));
      list.add(new ItemStack(item, 1, QuartzVariant.CHISELED.getMeta()));
      list.add(new ItemStack(item, 1, QuartzVariant.LINES_Y.getMeta()));
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { QuartzBlock.VARIANT });
   }

   @Override
   public BlockState getStateForPlacement(final World world, final BlockPos pos, final Direction enumdirection, final float hitX, final float hitY, final float hitZ, final int meta, final AbstractLivingEntity entityliving) {
      if (meta == QuartzVariant.LINES_Y.getMeta()) {
         // the pillar variant follows the axis of the clicked face
         switch (enumdirection.getAxis()) {
            // Clicking a Z-facing side gives LINES_Z and an X-facing side LINES_X, while a top or
            // bottom face falls to the default LINES_Y.
            case Z: {
               return this.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.LINES_Z);
            }
            case X: {
               return this.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.LINES_X);
            }
            default: {
               return this.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.LINES_Y);
            }
         }
      }
      else {
         // Any metadata that is neither the pillar nor the chiseled value places the DEFAULT
         // variant.
         if (meta == QuartzVariant.CHISELED.getMeta()) {
            return this.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.CHISELED);
         }
         return this.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.DEFAULT);
      }
   }

   @Override
   public int getExpDrop(final BlockState state) {
      // Unlike getDamageValue, returns each variant's own metadata, so getStateFromMeta can
      // restore the pillar axis.
      return state.getValue(QuartzBlock.VARIANT).getMeta();
   }

   @Override
   public int getDamageValue(final BlockState state) {
      final QuartzVariant blockbalusterdark_enumblockhalf = state.getValue(QuartzBlock.VARIANT);
      return (blockbalusterdark_enumblockhalf == QuartzVariant.LINES_X || blockbalusterdark_enumblockhalf == QuartzVariant.LINES_Z) ? QuartzVariant.LINES_Y.getMeta() : blockbalusterdark_enumblockhalf.getMeta();
   }

   @Override
   public MapColor getMapColor(final BlockState state) {
      return MapColor.CREAM;
   }

   public QuartzBlock() {
      super(Material.STONE_HARD);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.DEFAULT));
      this.setCreativeTab(CreativeTab.VOID_CATEGORY);
   }

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(QuartzBlock.VARIANT, QuartzVariant.byMetadata(meta));
   }

   @Override
   protected ItemStack createItemStackDrop(final BlockState state) {
      final QuartzVariant blockbalusterdark_enumblockhalf = state.getValue(QuartzBlock.VARIANT);
      // X and Z pillars drop the LINES_Y item; every other variant uses the inherited drop.
      return (blockbalusterdark_enumblockhalf == QuartzVariant.LINES_X || blockbalusterdark_enumblockhalf == QuartzVariant.LINES_Z) ? new ItemStack(Block.getByKey(this), 1, QuartzVariant.LINES_Y.getMeta()) : super.createItemStackDrop(state);
   }

   static {
      VARIANT = PropertyEnum.create(StringTable5.strings[0x2bf8 & 0x399], QuartzVariant.class);
   }
}
