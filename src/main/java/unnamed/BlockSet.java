package unnamed;

import java.util.Random;

/**
 * Picks the stone of stronghold walls: stone bricks, a fifth of them cracked, some mossy, a few
 * hiding silverfish; the inside stays air.
 */
public class BlockSet extends BlockSelector {
   @Override
   public void selectBlock(Random rand, int x, int y, int z, boolean isBoundary) {
      if (isBoundary) {
         float roll = rand.nextFloat();
         if (roll < 0.2F) {
            this.block = Blocks.stonebrick.getDefaultState().withProperty(StoneBrickBlock.VARIANT, StoneBrickVariant.CRACKED);
         } else if (roll < 0.5F) {
            this.block = Blocks.stonebrick.getDefaultState().withProperty(StoneBrickBlock.VARIANT, StoneBrickVariant.MOSSY);
         } else if (roll < 0.55F) {
            this.block = Blocks.MUSHROOM_BLOCK.getDefaultState().withProperty(MonsterEggBlock.VARIANT, MonsterEggVariant.STONEBRICK);
         } else {
            this.block = Blocks.stonebrick.getDefaultState();
         }
      } else {
         this.block = Blocks.air.getDefaultState();
      }
   }
}
