/*
 * Holds a world position and fetches its block state and block entity only on demand. The state is
 * cached once it is non-null. Unless forceLoad is set, an unloaded position yields null and is
 * tried again on the next call.
 */
package unnamed;

import com.google.common.base.Predicate;

public class LazyBlockState {
   private boolean populated;
   private final boolean forceLoad;
   private final World provider;
   private BlockEntityBase chunk;
   private final BlockPos position;
   private BlockState cachedState;

   public BlockState getState() {
      if (this.cachedState == null && (this.forceLoad || this.provider.isBlockLoaded(this.position))) {
         this.cachedState = this.provider.getBlockState(this.position);
      }

      return this.cachedState;
   }

   public static Predicate<LazyBlockState> wrap(Predicate<BlockState> predicate) {
      return new LazyBlockStatePredicate(predicate);
   }

   public BlockEntityBase getChunk() {
      // populated makes the block entity lookup happen once even when it returns null, unlike
      // getState, which retries.
      if (this.chunk == null && !this.populated) {
         this.chunk = this.provider.getBlockEntity(this.position);
         this.populated = true;
      }

      return this.chunk;
   }

   public LazyBlockState(World provider, BlockPos position, boolean forceLoad) {
      this.provider = provider;
      this.position = position;
      this.forceLoad = forceLoad;
   }

   public BlockPos getPosition() {
      return this.position;
   }
}
