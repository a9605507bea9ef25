/*
 * Small plant that drops nothing when broken normally and gives itself only when harvested with
 * shears on the server. It can rest on sand, dirt, hardened clay or stained hardened clay, and it
 * is always replaceable.
 */
package unnamed;

import java.util.Random;

public class DeadBushBlock extends PressurePlateBlock {
   protected DeadBushBlock() {
      super(Material.SPONGE);
      // A half-width of 0.4 gives a box from 0.1 to 0.9 across and 0.8 high.
      float f = 0.4F;
      this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.8F, 0.5F + f);
   }

   @Override
   public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase chunk) {
      if (!world.isRemote && player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.SHEARS) {
         player.addStat(AchievementRegistry.MINE_BLOCK[Block2.getBlock(this)]);
         spawnAsEntity(world, pos, new ItemStack(CoreRegistry.DEAD_BUSH, 1, 0));
      } else {
         // Any other tool falls through to the parent, where the null from getItemDropped means no
         // item.
         super.harvestBlock(world, player, pos, state, chunk);
      }

   }

   @Override
   public Block getItemDropped(BlockState state, Random random, int fortune) {
      return null;
   }

   @Override
   protected boolean isSupportingBlock(Block2 block) {
      return block == CoreRegistry.SAND || block == CoreRegistry.DIRT || block == CoreRegistry.HARDENED_CLAY || block == CoreRegistry.STAINED_HARDENED_CLAY;
   }

   @Override
   public boolean isReplaceable(World world, BlockPos pos) {
      return true;
   }

   @Override
   public MapColor getMapColor(BlockState state) {
      return MapColor.BROWN_WOOD;
   }
}
