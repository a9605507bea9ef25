/*
 * Holds a square border's centre, size, and warning and damage settings, and can move the size
 * linearly from size to targetSize over a wall-clock time span. Each setter except setAbsoluteMax
 * stores its value and then notifies a copy of the listener list through the matching
 * BorderListener method. The edges are the centre plus or minus half the current size, clamped to
 * plus or minus absoluteMax, and every containment and distance query is built on them. Reading
 * the size after a transition's end time settles the transition through setSize, so a getter can
 * notify listeners.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class WorldBorder {

   private double safeZone;
   private int warningTime;
   private double centerX;
   private long endTime;
   private double size;
   private double damagePerBlock;
   private double centerZ;
   private int warningBlocks;
   private int absoluteMax;
   private long startTime;
   /**
    * Only addListener adds to this list; notifications iterate over a copy.
    */
   private final List<BorderListener> listeners = Lists.newArrayList();
   private double targetSize;


   public void setCenter(double centerX, double centerZ) {
      this.centerX = centerX;
      this.centerZ = centerZ;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onCenterChanged(this, centerX, centerZ);
      }

   }

   protected List<BorderListener> getListeners() {
      // Returns a copy, so a listener that adds listeners while being notified does not disturb
      // the loop that is running.
      return Lists.newArrayList(this.listeners);
   }

   public WorldBorder() {
      this.centerX = 0.0D;
      this.centerZ = 0.0D;
      // With centre 0, half of 6.0E7 is 3.0E7, which is beyond absoluteMax, so every edge starts
      // clamped to plus or minus 29999984.
      this.size = 6.0E7D;
      this.targetSize = this.size;
      this.absoluteMax = 29999984;
      this.damagePerBlock = 0.2D;
      this.safeZone = 5.0D;
      this.warningTime = 15;
      this.warningBlocks = 5;
   }

   public double getMinX() {
      double d = this.getCenterX() - this.getSize() / 2.0D;

      if (d < (double)(-this.absoluteMax)) {
         d = (double)(-this.absoluteMax);
      }

      return d;
   }

   public void setSizeOverTime(double size, double targetSize, long duration) {
      this.size = size;
      this.targetSize = targetSize;
      // Times come from System.currentTimeMillis, so the transition follows wall-clock time, not
      // world ticks. A duration of 0 settles at the next getSize, because the fraction computed
      // there is NaN or infinite and therefore not below 1.
      this.startTime = System.currentTimeMillis();
      this.endTime = this.startTime + duration;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onSizeChangingOverTime(this, size, targetSize, duration);
      }

   }

   public void setWarningTime(int warningTime) {
      this.warningTime = warningTime;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onWarningTimeChanged(this, warningTime);
      }

   }

   public long getRemainingTime() {
      // Reads the fields directly without settling the transition, so after endTime the result is
      // negative until getSize is called.
      return this.getState() != BorderState.STATIONARY ? this.endTime - System.currentTimeMillis() : 0L;
   }

   public boolean intersects(BoundingBox box) {
      // The comparisons are strict, so a box that only touches an edge does not intersect.
      return box.maxX > this.getMinX() && box.minX < this.getMaxX() && box.maxZ > this.getMinZ() && box.minZ < this.getMaxZ();
   }

   public double getCenterX() {
      return this.centerX;
   }

   public double getMaxX() {
      double d = this.getCenterX() + this.getSize() / 2.0D;

      if (d > (double)this.absoluteMax) {
         d = (double)this.absoluteMax;
      }

      return d;
   }

   public double getTargetSize() {
      return this.targetSize;
   }

   public void setSafeZone(double safeZone) {
      this.safeZone = safeZone;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onSafeZoneChanged(this, safeZone);
      }

   }

   public void setSize(double size) {
      this.size = size;
      this.targetSize = size;
      this.startTime = System.currentTimeMillis();
      // Setting start equal to end ends any transition and makes getSizeChangeSpeed return 0.
      this.endTime = this.startTime;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onSizeChanged(this, size);
      }

   }

   public double getMinZ() {
      double d = this.getCenterZ() - this.getSize() / 2.0D;

      if (d < (double)(-this.absoluteMax)) {
         d = (double)(-this.absoluteMax);
      }

      return d;
   }

   public double getCenterZ() {
      return this.centerZ;
   }

   public double getSize() {
      if (this.getState() != BorderState.STATIONARY) {
         // Fraction of the span elapsed, computed in float. When shrinking from 100 to 50 over
         // 1000 ms, the fraction at 250 ms is 0.25 and the size is 87.5. The size field keeps the
         // starting value until the transition ends.
         double d = (float)(System.currentTimeMillis() - this.startTime) / (float)(this.endTime - this.startTime);

         if (d < 1.0D) {
            return this.size + (this.targetSize - this.size) * d;
         }

         // Past the end, the target becomes the stored size, which also notifies listeners through
         // onSizeChanged.
         this.setSize(this.targetSize);
      }

      return this.size;
   }

   public void setAbsoluteMax(int absoluteMax) {
      // No listener is told; the new clamp applies on the next edge query.
      this.absoluteMax = absoluteMax;
   }

   public boolean contains(ChunkPos pos) {
      // A chunk counts when its block range overlaps the border at all, using strict comparisons
      // on the edges.
      return pos.getMaxBlockX() > this.getMinX() && pos.getMinBlockX() < this.getMaxX() && pos.getMaxBlockZ() > this.getMinZ() && pos.getMinBlockZ() < this.getMaxZ();
   }

   public double getSizeChangeSpeed() {
      // Blocks per millisecond from the starting size, constant during a transition: 100 to 50
      // over 1000 ms gives 0.05.
      return this.endTime == this.startTime ? 0.0D : Math.abs(this.size - this.targetSize) / (double)(this.endTime - this.startTime);
   }

   public double getMaxZ() {
      double d = this.getCenterZ() + this.getSize() / 2.0D;

      if (d > (double)this.absoluteMax) {
         d = (double)this.absoluteMax;
      }

      return d;
   }

   public void setDamagePerBlock(double damagePerBlock) {
      this.damagePerBlock = damagePerBlock;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onDamagePerBlockChanged(this, damagePerBlock);
      }

   }

   public int getWarningBlocks() {
      return this.warningBlocks;
   }

   public double getDistanceToBorder(double x, double z) {
      double distZMin = z - this.getMinZ();
      double distZMax = this.getMaxZ() - z;

      // Distance to the nearest edge, negative when outside that edge: with centre 0 and size 100,
      // x 40 and z 0 give min(90, 10, 50, 50) = 10.
      return Math.min(Math.min(Math.min(x - this.getMinX(), this.getMaxX() - x), distZMin), distZMax);
   }

   public void setWarningBlocks(int warningBlocks) {
      this.warningBlocks = warningBlocks;
      Iterator iterator = this.getListeners()
         .iterator();

      while (iterator.hasNext()) {
         BorderListener listener = (BorderListener)iterator.next();
         listener.onWarningBlocksChanged(this, warningBlocks);
      }

   }

   public double getDistanceTo(Entity entity) {
      return this.getDistanceToBorder(entity.posX, entity.posZ);
   }

   public double getDamagePerBlock() {
      return this.damagePerBlock;
   }

   public void addListener(BorderListener listener) {
      this.listeners.add(listener);
   }

   public double getSafeZone() {
      return this.safeZone;
   }

   public BorderState getState() {
      // Compares the stored start and target sizes, not the interpolated size.
      return this.targetSize < this.size ? BorderState.SHRINKING : (this.targetSize > this.size ? BorderState.GROWING : BorderState.STATIONARY);
   }

   public boolean containsBlock(BlockPos pos) {
      // A block spans x to x + 1, so with a minimum x of -10, block -10 is inside and block -11,
      // which ends at -10, is not.
      return (double) (pos.getX() + 1) > this.getMinX() && (double)pos.getX() < this.getMaxX() && (double)(pos.getZ() + 1) > this.getMinZ() && (double)pos.getZ() < this.getMaxZ();
   }

   public int getWarningTime() {
      return this.warningTime;
   }

   public int getAbsoluteMax() {
      return this.absoluteMax;
   }
   /**
    * Same test as containsBlock.
    */
   public boolean isInside(BlockPos pos) {
      return this.containsBlock(pos);
   }

   /**
    * Same as setSizeOverTime, including its onSizeChangingOverTime notifications.
    */
   public void setTransition(double size, double targetSize, long duration) {
      this.setSizeOverTime(size, targetSize, duration);
   }

   /**
    * Delegates to getDistanceTo, which measures only from the entity's x and z.
    */
   public double getClosestDistance(Entity entity) {
      return this.getDistanceTo(entity);
   }

   public BorderState getStatus() {
      return this.getState();
   }

   /** True when the block lies inside the border, so it may be hit or used. */
   public boolean isProtected(BlockPos pos) {
      return this.containsBlock(pos);
   }

   /**
    * Another form of containsBlock, told apart from the ChunkPos overload only by parameter type.
    */
   public boolean contains(BlockPos pos) {
      return this.containsBlock(pos);
   }
}
