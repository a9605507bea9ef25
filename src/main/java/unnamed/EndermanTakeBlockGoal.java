/*
 * Goal that sets the carried block back into the world and then clears the carried state to the
 * empty block.
 */
package unnamed;

import java.util.Random;

class EndermanTakeBlockGoal extends Goal {
   private final Enderman enderman;

   public EndermanTakeBlockGoal(Enderman enderman) {
      this.enderman = enderman;
   }

   @Override
   public boolean canStart() {
      // Needs the same game rule as the pickup goal and a non-empty carried block, then a 1 in
      // 2000 chance.
      return enderman.world.getGameRules().getBoolean(StringTable5.strings[609]) && enderman.getCarriedBlock().getBlock().getMaterial() != Material.EMPTY?enderman.getRandom().nextInt(2000) == 0:false;
   }

   @Override
   public void tick() {
      Random random = enderman.getRandom();
      World world = enderman.world;
      int x = MathHelper.floor(enderman.posX - 1.0D + random.nextDouble() * 2.0D);
      int y = MathHelper.floor(enderman.posY + random.nextDouble() * 2.0D);
      int z = MathHelper.floor(enderman.posZ - 1.0D + random.nextDouble() * 2.0D);
      BlockPos pos = new BlockPos(x, y, z);
      Block2 targetBlock = world.getBlockState(pos).getBlock();
      Block2 belowBlock = world.getBlockState(pos.down()).getBlock();
      if(this.canTakeBlock(world, pos, enderman.getCarriedBlock().getBlock(), targetBlock, belowBlock)) {
         world.setBlockState(pos, enderman.getCarriedBlock(), 3);
         enderman.setCarriedBlock(CoreRegistry.emptyBlock.getDefaultState());
      }

   }

   private boolean canTakeBlock(World world, BlockPos pos, Block2 carried, Block2 target, Block2 below) {
      // Placement needs the carried block to accept the spot, the spot to be empty and the block
      // below to be non-empty and top-solid; any failure leaves everything unchanged.
      return !carried.canPlaceBlockAt(world, pos)?false:(target.getMaterial() != Material.EMPTY?false:(below.getMaterial() == Material.EMPTY?false:below.isTopSolid()));
   }
}
