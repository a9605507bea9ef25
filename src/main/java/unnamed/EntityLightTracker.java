/*
 * Follows one light-emitting entity for the renderer, remembering where its light sits, how bright
 * it is, whether it is in water and which chunk sections it has flagged for rebuild. update
 * samples the eye position and current level. Only when either has changed enough does it flag the
 * 2×2×2 group of sections nearest the light, refresh the sections the light has left, and swap in
 * the new set. The registry reads the stored position, level and water flag back when it lights
 * blocks.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class EntityLightTracker {
   private Entity entity = null;
   private double eyeHeight = (double)0.0F;
   /**
    * The huge negative start puts the first real position far beyond the 0.1 epsilon, so the first
    * update always takes the change branch.
    */
   private double x = (double)-2.14748365E9F;
   private double y = (double)-2.14748365E9F;
   private double z = (double)-2.14748365E9F;
   private int lightLevel = 0;
   private boolean inWater = false;
   private long lastUpdateMs = 0L;
   private Set<BlockPos> positions = new HashSet();
   private final PosNode tmpPos = new PosNode();

   public EntityLightTracker(Entity entity) {
      this.entity = entity;
      this.eyeHeight = entity.getEyeHeight();
   }

   public void update(RenderHelper2 renderGlobal) {
      // With throttling on, at most one pass per 500 ms continues, and the timestamp is taken only
      // on passes that continue.
      if (DisplayManager.isLightUpdateThrottled()) {
         long now = System.currentTimeMillis();
         long delay = 500L;
         if (now < this.lastUpdateMs + delay) {
            return;
         }

         this.lastUpdateMs = now;
      }

      double dx = this.entity.posX - (double)0.5F;
      double dy = this.entity.posY - (double)0.5F + this.eyeHeight;
      double dz = this.entity.posZ - (double)0.5F;
      int lightLevel = LightTrackerRegistry.getEntityLight(this.entity);
      dx -= this.x;
      dy -= this.y;
      dz -= this.z;
      double epsilon = 0.1;
      // Work happens only if the light moved more than 0.1 block on some axis or its level
      // changed; a drift of 0.05 on each axis at the same level does nothing.
      if (Math.abs(dx) > epsilon || Math.abs(dy) > epsilon || Math.abs(dz) > epsilon || this.lightLevel != lightLevel) {
         this.x = this.entity.posX - (double)0.5F;
         this.y = this.entity.posY - (double)0.5F + this.eyeHeight;
         this.z = this.entity.posZ - (double)0.5F;
         this.lightLevel = lightLevel;
         this.inWater = false;
         World world = renderGlobal.getWorld();
         if (world != null) {
            this.tmpPos.set(MathHelper.floor(this.x), MathHelper.floor(this.y), MathHelper.floor(this.z));
            Block2 block = world.getBlockState(this.tmpPos).getBlock();
            this.inWater = block == Blocks.WATER;
         }

         // Stays empty at level 0, so every section flagged before gets refreshed and the tracker
         // ends with none.
         Set<BlockPos> newMarkedPositions = new HashSet();
         if (lightLevel > 0) {
            // pick the neighbouring chunk sections nearest to the light source
            Direction d0 = (MathHelper.floor(this.x) & 15) >= 8 ? Direction.EAST : Direction.WEST;
            Direction d1 = (MathHelper.floor(this.y) & 15) >= 8 ? Direction.UP : Direction.DOWN;
            Direction d2 = (MathHelper.floor(this.z) & 15) >= 8 ? Direction.SOUTH : Direction.NORTH;
            // Uses the section holding the light plus its neighbours toward the nearer half on
            // each axis; e.g. (floor(x) & 15) = 12 picks the east side. Chained neighbour lookups
            // may give null, which markPositions skips.
            RenderContext rc0 = renderGlobal.getRenderChunk(new BlockPos(this.x, this.y, this.z));
            RenderContext rc3 = renderGlobal.getNeighbor(rc0, d0);
            RenderContext rc4 = renderGlobal.getNeighbor(rc0, d2);
            RenderContext rc5 = renderGlobal.getNeighbor(rc3, d2);
            RenderContext rc6 = renderGlobal.getNeighbor(rc0, d1);
            RenderContext rc7 = renderGlobal.getNeighbor(rc6, d0);
            RenderContext rc8 = renderGlobal.getNeighbor(rc6, d2);
            RenderContext rc9 = renderGlobal.getNeighbor(rc7, d2);
            markPositions(rc0, this.positions, newMarkedPositions);
            markPositions(rc3, this.positions, newMarkedPositions);
            markPositions(rc4, this.positions, newMarkedPositions);
            markPositions(rc5, this.positions, newMarkedPositions);
            markPositions(rc6, this.positions, newMarkedPositions);
            markPositions(rc7, this.positions, newMarkedPositions);
            markPositions(rc8, this.positions, newMarkedPositions);
            markPositions(rc9, this.positions, newMarkedPositions);
         }

         // Must run before the swap: markPositions has already removed every still-covered section
         // from the old set, so only the sections the light has left are refreshed here.
         this.refreshPositions(renderGlobal);
         this.positions = newMarkedPositions;
      }
   }

   /**
    * Flags a section for rebuild if its compiled output is non-empty, and moves its position from
    * the old set to the new one. Null sets and a null chunk are ignored.
    */
   private void markPositions(RenderContext renderChunk, Set<BlockPos> oldSet, Set<BlockPos> newSet) {
      if (renderChunk != null) {
         RenderBatch chunkCompiledRenderer = renderChunk.getCompiled();
         if (chunkCompiledRenderer != null && !chunkCompiledRenderer.isEmpty()) {
            renderChunk.setNeedsUpdate(true);
         }

         BlockPos pos = renderChunk.getPosition();
         if (oldSet != null) {
            oldSet.remove(pos);
         }

         if (newSet != null) {
            newSet.add(pos);
         }
      }

   }

   public double getX() {
      return this.x;
   }

   public double getY() {
      return this.y;
   }

   public double getZ() {
      return this.z;
   }

   public Entity getEntity() {
      return this.entity;
   }

   public int getLight() {
      return this.lightLevel;
   }

   public boolean isInWater() {
      return this.inWater;
   }

   /**
    * Flags each remembered section again without changing the set; the registry calls this when it
    * discards a tracker.
    */
   public void refreshPositions(RenderHelper2 renderGlobal) {
      Iterator iterator = this.positions.iterator();

      while(iterator.hasNext()) {
         BlockPos pos = (BlockPos)iterator.next();
         RenderContext rc = renderGlobal.getRenderChunk(pos);
         this.markPositions(rc, (Set)null, (Set)null);
      }

   }

   @Override
   public String toString() {
      return TextPool.strings[0x40a6 & ~0x5f59] + this.entity + TextPool.strings[0x50e7 & 0xdb7] + this.eyeHeight;
   }
}
