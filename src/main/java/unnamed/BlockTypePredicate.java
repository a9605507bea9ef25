/*
 * Guava predicate that accepts a block state only when it is non-null and its block is either
 * pumpkin or lit pumpkin.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BlockTypePredicate implements Predicate<BlockState> {
   public boolean isPatternBlock(final BlockState state) {
      return state != null && (state.getBlock() == Blocks.PUMPKIN || state.getBlock() == Blocks.LIT_PUMPKIN);
   }

   @Override
   public boolean apply(final BlockState iblockdata) {
      return this.isPatternBlock(iblockdata);
   }
}
