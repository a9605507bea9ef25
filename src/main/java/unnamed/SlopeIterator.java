/*
 * Enumerates integer points of a box taken one x slice at a time. Each slice is a y by z rectangle
 * whose bounds move by slopeY and slopeZ once the slice is done. nextPoint records the current
 * point, advances, and recomputes hasMore. The same PosNode is returned every time, so it must be
 * read before the next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SlopeIterator implements Iterator {
   private final PosNode reusableVector = new PosNode(0, 0, 0);
   private double startY;
   private double endY;
   private double startZ;
   private double endZ;
   private final double slopeY;
   private final double slopeZ;
   private double curY;
   private double curZ;
   private int curX;
   private final int endX;
   private boolean hasMore;

   public BlockPos nextPoint() {
      if(!this.hasMore) {
         throw new NoSuchElementException();
      } else {
         this.reusableVector.setPosFloored(this.curX, this.curY, this.curZ);
         this.advance();
         // x stops at endX minus 1. Once no point remains, the next call throws
         // NoSuchElementException.
         this.hasMore = this.curX < this.endX && this.curY < this.endY && this.curZ < this.endZ;
         return this.reusableVector;
      }
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public void remove() {
      throw new RuntimeException(StringPool.strings[0x4b3e & 0x36fe]);
   }

   @Override
   public Object next() {
      return this.nextPoint();
   }

   public SlopeIterator(BlockPos start, BlockPos end, double slopeY, double slopeZ) {
      this.slopeY = slopeY;
      this.slopeZ = slopeZ;
      int startX = start.getX();
      this.endX = end.getX();
      this.startY = start.getY();
      // Subtracting 0.5 keeps the row count exact even after the bounds shift by fractional
      // slopes. For example, y from -1 to 2 gives endY 1.5, so the rows are -1, 0 and 1.
      this.endY = end.getY() - 0.5D;
      this.startZ = start.getZ();
      this.endZ = end.getZ() - 0.5D;
      this.curX = startX;
      this.curY = this.startY;
      this.curZ = this.startZ;
      this.hasMore = this.curX < this.endX && this.curY < this.endY && this.curZ < this.endZ;
   }

   // steps z, then y, then moves to the next x slice shifted by the slopes
   private void advance() {
      ++this.curZ;
      if(this.curZ >= this.endZ) {
         this.curZ = this.startZ;
         ++this.curY;
         if(this.curY >= this.endY) {
            this.curY = this.startY;
            this.startY += this.slopeY;
            this.endY += this.slopeY;
            this.curY = this.startY;
            this.startZ += this.slopeZ;
            this.endZ += this.slopeZ;
            this.curZ = this.startZ;
            ++this.curX;
         }
      }

   }
}
