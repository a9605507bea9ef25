/*
 * Block that imitates stone-type blocks through its VARIANT property and releases a Silverfish
 * instead of items when broken. The variant is stored as metadata through getStateFromMeta and
 * getExpDrop. createItemStackDrop turns it into the matching imitated item, and the creative list
 * gets one stack per variant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MonsterEggBlock extends Block2 {
   public static final PropertyEnum<MonsterEggVariant> VARIANT;

   @Override
   public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
      // Runs only on the server and only when the game rule looked up here is true; super is not
      // called, so this path drops no item, and quantityDropped returns 0 as well.
      if (!world.isRemote && world.getGameRules().getBoolean(StringStore.strings[0x68a5 & ~0x794a])) {
         final Silverfish entitysilverfish = new Silverfish(world);
         // Centres the Silverfish horizontally in the block (+0.5 on x and z) at the block's floor
         // height.
         entitysilverfish.setLocationAndAngles(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0f, 0.0f);
         world.spawnEntity(entitysilverfish);
         entitysilverfish.onSpawn();
      }
   }

   @Override
   protected StateTable createStateContainer() {
      return new StateTable(this, new NamedItem[] { MonsterEggBlock.VARIANT });
   }

   @Override
   protected ItemStack createItemStackDrop(final BlockState state) {
      switch (state.getValue(MonsterEggBlock.VARIANT)) {
         case COBBLESTONE: {
            return new ItemStack(Blocks.COBBLESTONE);
         }
         case STONEBRICK: {
            return new ItemStack(Blocks.STONEBRICK);
         }
         case MOSSY_STONEBRICK: {
            return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickType.MOSSY.getMeta());
         }
         case CRACKED_STONEBRICK: {
            return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickType.CRACKED.getMeta());
         }
         case CHISELED_STONEBRICK: {
            return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickType.CHISELED.getMeta());
         }
         // Reached for the STONE variant and for any variant not listed above.
         default: {
            return new ItemStack(Blocks.STONE);
         }
      }
   }

   @Override
   public int getExpDrop(final BlockState state) {
      return state.getValue(MonsterEggBlock.VARIANT).getMeta();
   }

   /**
    * Only the plain STONE variant of stone matches, because whole states are compared; any state
    * of cobblestone or stone brick matches whatever its properties.
    */
   public static boolean isHugeMushroomBlock(final BlockState state) {
      final Block2 block = state.getBlock();
      return state == Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneType.STONE) || block == Blocks.COBBLESTONE || block == Blocks.STONEBRICK;
   }

   @Override
   public BlockState getStateFromMeta(final int meta) {
      return this.getDefaultState().withProperty(MonsterEggBlock.VARIANT, MonsterEggVariant.byMetadata(meta));
   }

   @Override
   public int getMetaAt(final World world, final BlockPos pos) {
      // Reads the block actually at pos and asks that block, so the result is this block's variant
      // meta only when pos holds this block.
      final BlockState iblockdata = world.getBlockState(pos);
      return iblockdata.getBlock().getExpDrop(iblockdata);
   }

   @Override
   public void getSubBlocks(final Block item, final CreativeTab tab, final List<ItemStack> list) {
      for (final MonsterEggVariant variant : MonsterEggVariant.values()) {
         list.add(new ItemStack(item, 1, variant.getMeta()));
      }
   }

   public MonsterEggBlock() {
      super(Material.PLANT_DENSE);
      this.setDefaultState(this.stateContainer.getDefaultState().withProperty(MonsterEggBlock.VARIANT, MonsterEggVariant.STONE));
      this.setHardness(0.0f);
      this.setCreativeTab(CreativeTab.WATER_CATEGORY);
   }

   @Override
   public int quantityDropped(final Random random) {
      return 0;
   }

   static {
      VARIANT = PropertyEnum.create(StringTable5.strings[0x479a & 0x339d], MonsterEggVariant.class);
   }
}
