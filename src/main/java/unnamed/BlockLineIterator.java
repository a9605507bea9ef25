/*
 * Walks integer positions in a box that runs from start toward end and is sheared along the line.
 * Its cross-section spans 2·firstRadius+1 by 2·secondRadius+1 around start. The constructor
 * mirrors axes that run downward so every axis runs upward, ranks the axes by the size of the
 * direction's component, and gives SlopeIterator a permuted box plus the per-step slopes of the
 * other two axes. nextPoint undoes the permutation and the mirroring and writes into one reused
 * PosNode, so a point must be read before the next is requested.
 */
package unnamed;

import java.util.Iterator;

public class BlockLineIterator implements Iterator {
   private final int majorAxis;
   private final int stepX;
   private final int stepY;
   private final int stepZ;
   private final SlopeIterator innerIterator;
   private final PosNode reusableVector = new PosNode(0, 0, 0);

   public BlockLineIterator(BlockPos start, BlockPos end, int firstRadius, int secondRadius) {
      boolean mirrorX = start.getX() > end.getX();
      boolean mirrorY = start.getY() > end.getY();
      boolean mirrorZ = start.getZ() > end.getZ();
      // Both ends are mirrored with the same flags, so end is at least start on every axis. For
      // example, x 5 to 2 becomes -5 to -2, and stepX of -1 later maps -5 back to 5.
      start = this.mirrorAxes(start, mirrorX, mirrorY, mirrorZ);
      end = this.mirrorAxes(end, mirrorX, mirrorY, mirrorZ);
      this.stepX = mirrorX?-1:1;
      this.stepY = mirrorY?-1:1;
      this.stepZ = mirrorZ?-1:1;
      Vector3d direction = new Vector3d(end.getX() - start.getX(), end.getY() - start.getY(), end.getZ() - start.getZ());
      direction = direction.normalize();
      // These are the absolute components of the unit direction. Ties go to z, then y, then x, by
      // the order of the tests below.
      double alongX = Math.abs(direction.dotProduct(new Vector3d(1.0D, 0.0D, 0.0D)));
      double alongY = Math.abs(direction.dotProduct(new Vector3d(0.0D, 1.0D, 0.0D)));
      double alongZ = Math.abs(direction.dotProduct(new Vector3d(0.0D, 0.0D, 1.0D)));
      // the inner iterator always steps along its x axis, so the dominant axis is swapped into x
      if(alongZ >= alongY && alongZ >= alongX) {
         this.majorAxis = 2;
         // Cross axes span start−radius to start+radius+1, and SlopeIterator excludes the upper
         // bound, so a radius of 1 covers three rows.
         BlockPos innerStart = new BlockPos(start.getZ(), start.getY() - firstRadius, start.getX() - secondRadius);
         BlockPos innerEnd = new BlockPos(end.getZ(), start.getY() + firstRadius + 1, start.getX() + secondRadius + 1);
         int length = end.getZ() - start.getZ();
         // Slopes are the cross-axis change per unit of the major axis. From (0,0,0) to (2,3,10)
         // this branch gives length 10, slopeY 0.3 and slopeZ 0.2.
         double slopeY = (end.getY() - start.getY()) / (1.0D * length);
         double slopeZ = (end.getX() - start.getX()) / (1.0D * length);
         this.innerIterator = new SlopeIterator(innerStart, innerEnd, slopeY, slopeZ);
      } else if(alongY >= alongX && alongY >= alongZ) {
         this.majorAxis = 1;
         BlockPos innerStart = new BlockPos(start.getY(), start.getX() - firstRadius, start.getZ() - secondRadius);
         BlockPos innerEnd = new BlockPos(end.getY(), start.getX() + firstRadius + 1, start.getZ() + secondRadius + 1);
         int length = end.getY() - start.getY();
         double slopeY = (end.getX() - start.getX()) / (1.0D * length);
         double slopeZ = (end.getZ() - start.getZ()) / (1.0D * length);
         this.innerIterator = new SlopeIterator(innerStart, innerEnd, slopeY, slopeZ);
      } else {
         this.majorAxis = 0;
         BlockPos innerStart = new BlockPos(start.getX(), start.getY() - firstRadius, start.getZ() - secondRadius);
         BlockPos innerEnd = new BlockPos(end.getX(), start.getY() + firstRadius + 1, start.getZ() + secondRadius + 1);
         int length = end.getX() - start.getX();
         double slopeY = (end.getY() - start.getY()) / (1.0D * length);
         double slopeZ = (end.getZ() - start.getZ()) / (1.0D * length);
         this.innerIterator = new SlopeIterator(innerStart, innerEnd, slopeY, slopeZ);
      }

   }

   public BlockPos nextPoint() {
      BlockPos point = this.innerIterator.nextPoint();
      // Each case inverts the matching constructor permutation, and multiplying by the step signs
      // restores the unmirrored sign.
      switch(this.majorAxis) {
      case 1:
         this.reusableVector.setPos(point.getY() * this.stepX, point.getX() * this.stepY, point.getZ() * this.stepZ);
         return this.reusableVector;
      case 2:
         this.reusableVector.setPos(point.getZ() * this.stepX, point.getY() * this.stepY, point.getX() * this.stepZ);
         return this.reusableVector;
      default:
         this.reusableVector.setPos(point.getX() * this.stepX, point.getY() * this.stepY, point.getZ() * this.stepZ);
         return this.reusableVector;
      }
   }

   private BlockPos mirrorAxes(BlockPos pos, boolean mirrorX, boolean mirrorY, boolean mirrorZ) {
      if(mirrorX) {
         pos = new BlockPos(-pos.getX(), pos.getY(), pos.getZ());
      }

      if(mirrorY) {
         pos = new BlockPos(pos.getX(), -pos.getY(), pos.getZ());
      }

      if(mirrorZ) {
         pos = new BlockPos(pos.getX(), pos.getY(), -pos.getZ());
      }

      return pos;
   }

   @Override
   public Object next() {
      return this.nextPoint();
   }

   @Override
   public void remove() {
      throw new RuntimeException(Strings3.strings[0xdbe & ~0x3c31]);
   }

   @Override
   public boolean hasNext() {
      return this.innerIterator.hasNext();
   }
}
