/*
 * Stone block with three variants held in VARIANT: rough, bricks and dark. getStateFromMeta reads
 * the variant metadata, and both getExpDrop and getDamageValue write it. The static initializer
 * fills VARIANT before copying each variant's metadata into the META constants used for the
 * creative list.
 */
package unnamed;

import java.util.List;

public class PrismarineBlock extends Block2 {
   public static final PropertyEnum<PrismarineVariant> VARIANT;
   public static final int META_A;
   public static final int META_B;
   public static final int META_C;

   @Override
   public String getLocalizedName() {
      // Takes no state, so the translated name is always built from the ROUGH variant's key,
      // whatever variant is placed.
      return Localization.translateLocale(this.getUnlocalizedName() + Strings3.strings[0x642 & 0x1058] + PrismarineVariant.ROUGH.getUnlocalizedName() + StringTable5.strings[0x32de & 0x40fe]);
   }

   public PrismarineBlock() {
      super(Material.STONE_HARD);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(PrismarineBlock.VARIANT, PrismarineVariant.ROUGH));
      this.setCreativeTab(CreativeTab.VOID_CATEGORY);
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { PrismarineBlock.VARIANT });
   }

   @Override
   public MapColor getMapColor(final BlockState state) {
      // ROUGH maps to TEAL; BRICKS and DARK both map to LIGHT_BLUE.
      return (state.getValue(PrismarineBlock.VARIANT) == PrismarineVariant.ROUGH) ? MapColor.TEAL : MapColor.LIGHT_BLUE;
   }

   @Override
   public int getExpDrop(final BlockState state) {
      return state.getValue(PrismarineBlock.VARIANT).getMeta();
   }

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(PrismarineBlock.VARIANT, PrismarineVariant.byMetadata(meta));
   }

   @Override
   public int getDamageValue(final BlockState state) {
      return state.getValue(PrismarineBlock.VARIANT).getMeta();
   }

   @Override
   public void getSubBlocks(final Block item, final CreativeTab tab, final List<ItemStack> list) {
      // Adds ROUGH, BRICKS and DARK in that order, since META_B holds ROUGH and META_A holds
      // BRICKS.
      list.add(new ItemStack(item, 1, PrismarineBlock.META_B));
      list.add(new ItemStack(item, 1, PrismarineBlock.META_A));
      list.add(new ItemStack(item, 1, PrismarineBlock.META_C));
   }

   static {
      VARIANT = PropertyEnum.create(StringTable5.strings[0x1398 & 0x239a], PrismarineVariant.class);
      META_B = PrismarineVariant.ROUGH.getMeta();
      META_A = PrismarineVariant.BRICKS.getMeta();
      META_C = PrismarineVariant.DARK.getMeta();
   }
}
