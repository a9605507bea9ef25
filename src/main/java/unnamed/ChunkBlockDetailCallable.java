/*
 * Crash-report detail Callable that turns a chunk column and chunk-local coordinates into a world
 * position and returns its location text.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkBlockDetailCallable implements Callable {

   final int chunkY;
   final ChunkColumn owner;
   final int localX;
   final int localZ;

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      // World x is the chunk x times 16 plus the local x, so chunk 2 with local 5 gives 37; y
      // passes through unchanged.
      return CrashReportSection.getLocationInfo(new BlockPos(this.owner.xPos * 16 + this.localX, this.chunkY, this.owner.zPos * 16 + this.localZ));
   }

   ChunkBlockDetailCallable(ChunkColumn owner, int localX, int chunkY, int localZ) {
      this.owner = owner;
      this.localX = localX;
      this.chunkY = chunkY;
      this.localZ = localZ;
   }
}
