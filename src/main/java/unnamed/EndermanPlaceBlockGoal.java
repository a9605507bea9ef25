/*
 * Goal that, when a world game rule is on and nothing is carried, picks up a listed block near the
 * enderman's feet.
 */
package unnamed;

import java.util.Random;

class EndermanPlaceBlockGoal extends Goal {
   private final Enderman enderman;

   public EndermanPlaceBlockGoal(Enderman enderman) {
      this.enderman = enderman;
   }

   @Override
   public boolean canStart() {
      return enderman.world.getGameRules().getBoolean(StringTable5.strings[609]) && enderman.getCarriedBlock().getBlock().getMaterial() == Material.EMPTY?enderman.getRandom().nextInt(20) == 0:false;
   }

   @Override
   public void tick() {
      Random random = enderman.getRandom();
      World world = enderman.world;
      // Tries one random spot within 2 blocks horizontally and up to 3 above; a block outside
      // carriableBlocks is left alone, and a taken one is replaced by the empty block.
      int x = MathHelper.floor(enderman.posX - 2.0D + random.nextDouble() * 4.0D);
      int y = MathHelper.floor(enderman.posY + random.nextDouble() * 3.0D);
      int z = MathHelper.floor(enderman.posZ - 2.0D + random.nextDouble() * 4.0D);
      BlockPos pos = new BlockPos(x, y, z);
      BlockState state = world.getBlockState(pos);
      Block2 block = state.getBlock();
      if(Enderman.carriableBlocks.contains(block)) {
         enderman.setCarriedBlock(state);
         world.setBlockState(pos, CoreRegistry.emptyBlock.getDefaultState());
      }

   }
}
