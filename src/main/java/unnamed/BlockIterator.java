/*
 * Turns each point produced by a BlockLineIterator into a grid lookup. It shifts the point's
 * coordinates left by 4, which multiplies them by 16, and passes the resulting position to the
 * grid's getChunk.
 */
package unnamed;

import java.util.Iterator;

public class BlockIterator implements Iterator {
   private final ChunkGrid world;
   private final BlockLineIterator lineIterator;
   private final PosNode reusableVector = new PosNode(0, 0, 0);

   @Override
   public boolean hasNext() {
      return this.lineIterator.hasNext();
   }

   public RenderContext nextBlock() {
      BlockPos point = this.lineIterator.nextPoint();
      // The line iterator hands back the same reused object on every call, so its coordinates are
      // copied out before the next request.
      this.reusableVector.setPos(point.getX() << 4, point.getY() << 4, point.getZ() << 4);
      return this.world.getChunk(this.reusableVector);
   }

   @Override
   public void remove() {
      throw new RuntimeException(StringPool.strings[0x73f & ~0x6d81]);
   }

   @Override
   public Object next() {
      return this.nextBlock();
   }

   public BlockIterator(ChunkGrid world, BlockPos start, BlockPos end, int firstRadius, int secondRadius) {
      this.world = world;
      this.lineIterator = new BlockLineIterator(start, end, firstRadius, secondRadius);
   }
}
