/*
 * Keeps a shared map from entity id to light tracker and turns those trackers into extra block
 * light. tick runs at most every 50 ms: it adds trackers for loaded entities that emit light,
 * drops and refreshes those that stopped, then updates each tracker. getPositionLight and
 * getLightLevel read the trackers' stored positions to brighten a block. Every map access holds
 * the map's own lock, apart from updateTrackers, which is only called from inside tick's lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LightTrackerRegistry {
   private static final Map<Integer, EntityLightTracker> mapLightTrackers = new HashMap();
   private static long lastUpdateTimeMs = 0L;

   public static int getLightLevel(BlockPos pos, int naturalLight) {
      double blockLight = getPositionLight(pos);
      return maxLight(blockLight, naturalLight);
   }

   public static int getTrackerCount() {
      synchronized(mapLightTrackers) {
         return mapLightTrackers.size();
      }
   }

   public static int getEntityLightLevel(Entity entity, int naturalLight) {
      int entityLight = getEntityLight(entity);
      return maxLight((double)entityLight, naturalLight);
   }

   /**
    * Each loaded entity with nonzero light gets a tracker if it has none; one with zero light
    * loses its tracker, and that tracker's sections are refreshed. Entities missing from the
    * loaded list are not visited here.
    */
   private static void updateTrackers(RenderHelper2 renderGlobal) {
      World world = renderGlobal.getWorld();
      if (world != null) {
         for(Entity entity : world.getLoadedEntities()) {
            int light = getEntityLight(entity);
            if (light > 0) {
               Integer id = IntegerCache2.box(entity.getEntityId());
               EntityLightTracker lightTracker = mapLightTrackers.get(id);
               if (lightTracker == null) {
                  lightTracker = new EntityLightTracker(entity);
                  mapLightTrackers.put(id, lightTracker);
               }
            } else {
               Integer id = IntegerCache2.box(entity.getEntityId());
               EntityLightTracker lightTracker = mapLightTrackers.remove(id);
               if (lightTracker != null) {
                  lightTracker.refreshPositions(renderGlobal);
               }
            }
         }
      }

   }

   /**
    * Returns a level from 0 to 15 by checking cases in a fixed order, so the first match wins;
    * e.g. a burning creeper gets 15 through isBurning before its type is looked at. The view
    * entity gives 0 unless its light is enabled, and spectators give 0.
    */
   public static int getEntityLight(Entity entity) {
      if (entity == DisplayManager.getGame().getRenderViewEntity() && !DisplayManager.isViewEntityLightEnabled()) {
         return 0;
      } else {
         if (entity instanceof PlayerEntity) {
            PlayerEntity entityPlayer = (PlayerEntity)entity;
            if (entityPlayer.isSpectator()) {
               return 0;
            }
         }

         if (entity.isBurning()) {
            return 15;
         } else if (entity instanceof AbstractFireball) {
            return 15;
         } else if (entity instanceof OrbitingProjectile) {
            return 15;
         } else if (entity instanceof PoweredCreature) {
            PoweredCreature entityLiving = (PoweredCreature)entity;
            return entityLiving.isPowered() ? 15 : 10;
         } else if (entity instanceof MagmaCube) {
            MagmaCube spider = (MagmaCube)entity;
            return spider.squish > 0.6 ? 13 : 8;
         } else if (entity instanceof Creeper && ((Creeper)entity).getSwellProgress(0.0F) > 0.001) {
            return 15;
         } else {
            // Living entities take the brighter of the held item and the item in slot 4; e.g. a
            // held value of 10 and a slot value of 0 give 10.
            if (entity instanceof AbstractLivingEntity) {
               AbstractLivingEntity entityLiving = (AbstractLivingEntity)entity;
               int heldLight = getItemLight(entityLiving.getHeldItem());
               int helmetLight = getItemLight(entityLiving.getHeldItemBySlot(4));
               return Math.max(heldLight, helmetLight);
            } else {
               if (entity instanceof ItemEntity) {
                  ItemEntity entityItem = (ItemEntity)entity;
                  ItemStack itemStack = getHeldStack(entityItem);
                  int heldLight = getItemLight(itemStack);
                  return heldLight;
               }

               return 0;
            }
         }
      }
   }

   public static void removeTracker(Entity entity, RenderHelper2 renderGlobal) {
      synchronized(mapLightTrackers) {
         Integer entityId = IntegerCache2.box(entity.getEntityId());
         EntityLightTracker lightTracker = mapLightTrackers.remove(entityId);
         if (lightTracker != null) {
            lightTracker.refreshPositions(renderGlobal);
         }

      }
   }

   /**
    * Scales blockLight by 16 and writes it into the low 8 bits of naturalLight only if it is
    * larger, keeping the higher bits. E.g. 7.5 gives 120, so 0x00F00050 (low byte 80) becomes
    * 0x00F00078, while a low byte of 200 stays. Block light of zero or less returns naturalLight
    * unchanged.
    */
   public static int maxLight(double blockLight, int naturalLight) {
      if (blockLight > (double)0.0F) {
         int blockLightInt = (int)(blockLight * (double)16.0F);
         if (blockLightInt > (naturalLight & 255)) {
            naturalLight = naturalLight & -256 | blockLightInt;
         }
      }

      return naturalLight;
   }

   public static ItemStack getHeldStack(ItemEntity entity) {
      return entity.getDataWatcher().getItemStack(10);
   }

   /**
    * A null stack gives 0. Block items use their block's getLightOpacity value. Other items match
    * a fixed list giving 10, 8 or half of a block's value, and anything else gives 0.
    */
   public static int getItemLight(ItemStack itemStack) {
      if (itemStack == null) {
         return 0;
      } else {
         Block item = itemStack.getItemFunction();
         if (item instanceof ItemBlock) {
            ItemBlock itemBlock = (ItemBlock)item;
            Block2 block = itemBlock.getBlock();
            if (block != null) {
               return block.getLightOpacity();
            }
         }

         return item == Items.CARRIED_LIGHT_ITEM ? Blocks.CARRIED_LIGHT_BLOCK.getLightOpacity() : (item != Items.STRONG_GLOW_ITEM && item != Items.STRONG_GLOW_MATERIAL ? (item == Items.WEAK_GLOW_ITEM ? 8 : (item == Items.WEAK_GLOW_MATERIAL ? 8 : (item == Items.WEAK_GLOW_INGREDIENT ? 8 : (item == Items.HALF_GLOW_ITEM ? Blocks.HALF_GLOW_BLOCK.getLightOpacity() / 2 : 0)))) : 10);
      }
   }

   /**
    * Unlike clearAll, drops the trackers without flagging any of their sections for rebuild.
    */
   public static void clear() {
      synchronized(mapLightTrackers) {
         mapLightTrackers.clear();
      }
   }

   public static void clearAll(RenderHelper2 renderGlobal) {
      synchronized(mapLightTrackers) {
         Iterator iter = mapLightTrackers.values().iterator();

         while(iter.hasNext()) {
            EntityLightTracker lightTracker = (EntityLightTracker)iter.next();
            // Removing through the iterator before refreshing keeps the iteration valid while the
            // map shrinks.
            iter.remove();
            lightTracker.refreshPositions(renderGlobal);
         }

      }
   }

   /**
    * Returns the strongest tracker contribution at pos, clamped to 0–15. Light falls linearly to
    * zero at 7.5 blocks from the stored position; e.g. level 15 at distance 3 gives 15 × (1 −
    * 3/7.5) = 9.0.
    */
   public static double getPositionLight(BlockPos pos) {
      double maxLight = (double)0.0F;
      synchronized(mapLightTrackers) {
         for(EntityLightTracker lightTracker : mapLightTrackers.values()) {
            int lightLevel = lightTracker.getLight();
            if (lightLevel > 0) {
               double dx = lightTracker.getX();
               double dy = lightTracker.getY();
               double dz = lightTracker.getZ();
               double dxp = (double)pos.getX() - dx;
               double dyp = (double)pos.getY() - dy;
               double dzp = (double)pos.getZ() - dz;
               double distSq = dxp * dxp + dyp * dyp + dzp * dzp;
               // In water, unless full water light is on, the level drops by 2 and the squared
               // distance doubles, shrinking the reach to about 5.3 blocks. Level 15 at 3 blocks
               // then gives 13 × (1 − √18/7.5) ≈ 5.6.
               if (lightTracker.isInWater() && !DisplayManager.isFullWaterLight()) {
                  lightLevel = DisplayManager.clampInt(lightLevel - 2, 0, 15);
                  distSq *= (double)2.0F;
               }

               // only within a radius of 7.5 blocks
               if (distSq <= (double)56.25F) {
                  double dist = Math.sqrt(distSq);
                  double distFactor = (double)1.0F - dist / (double)7.5F;
                  double light = distFactor * (double)lightLevel;
                  if (light > maxLight) {
                     maxLight = light;
                  }
               }
            }
         }
      }

      maxLight = DisplayManager.clampDouble(maxLight, (double)0.0F, (double)15.0F);
      return maxLight;
   }

   /**
    * The timestamp is set before the work, so the next pass is measured from the start of this
    * one.
    */
   public static void tick(RenderHelper2 renderGlobal) {
      long nowMs = System.currentTimeMillis();
      long updateIntervalMs = 50L;
      if (nowMs >= lastUpdateTimeMs + updateIntervalMs) {
         lastUpdateTimeMs = nowMs;
         synchronized(mapLightTrackers) {
            updateTrackers(renderGlobal);
            if (!mapLightTrackers.isEmpty()) {
               for(EntityLightTracker lightTracker : mapLightTrackers.values()) {
                  lightTracker.update(renderGlobal);
               }
            }
         }
      }

   }

   public static void update(RenderHelper2 renderGlobal) {
      tick(renderGlobal);
   }

   public static void entityRemoved(Entity entity, RenderHelper2 renderGlobal) {
      removeTracker(entity, renderGlobal);
   }
}
