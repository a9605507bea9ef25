/*
 * Moves an entity to a portal near its position, either by finding an existing one or by building
 * one. moveToPortal is the entry point. Unless the world's generator type is 1, it calls
 * linkToPortal; if that finds no portal, it calls createPortal and then linkToPortal again.
 * linkToPortal stores the portals it finds in portalCache under a key built from the entity's
 * block x and z. recentPortalKeys lists those keys so that pruneStalePortals can drop entries
 * whose last use is too old. For generator type 1, moveToPortal instead clears a landing platform
 * and places the entity on it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PortalManager {

   /**
    * Cache keys in insertion order, walked by pruneStalePortals to expire entries.
    */
   private final List<Long> recentPortalKeys;
   private final ServerLevel world;
   private final LongHashMap portalCache;
   /**
    * Seeded from the world seed in the constructor; it picks the first direction that createPortal
    * tries.
    */
   private final Random random;

   public void pruneStalePortals(long time) {
      // Runs only on times that are multiples of 100. At time 1000 the threshold is 700, so an
      // entry last used at 699 is removed and one used at 700 is kept.
      if (time % 100L == 0L) {
         Iterator iterator = this.recentPortalKeys.iterator();
         long threshold = time - 300L;

         while (iterator.hasNext()) {
            Long key = (Long)iterator.next();
            PortalPosition position = (PortalPosition)this.portalCache.get(key);
            // A key whose cache entry is already gone is dropped from the list as well.
            if (position == null || position.lastUsed < threshold) {
               iterator.remove();
               this.portalCache.remove(key);
            }
         }

      }
   }

   public boolean linkToPortal(Entity entity, float yaw) {
      double bestDist = -1.0D;
      int blockX = MathHelper.floor(entity.posX);
      int blockZ = MathHelper.floor(entity.posZ);
      boolean createNew = true;
      BlockPos bestPos = BlockPos.ORIGIN;
      // The key comes from the floored block x and z of the entity, so a cache hit needs the same
      // block column.
      long key = ChunkPos.toLong(blockX, blockZ);

      // A cache hit reuses the stored position with distance 0, refreshes its last-used time, and
      // skips both the scan and the re-insert below.
      if (this.portalCache.containsKey(key)) {
         PortalPosition cached = (PortalPosition)this.portalCache.get(key);

         bestDist = 0.0D;
         bestPos = cached;
         cached.lastUsed = this.world.getWorldTime();
         createNew = false;
      } else {
         BlockPos origin = new BlockPos(entity);

         // Scans a 257 by 257 area of columns centred on the entity, each column from the top of
         // the world down to y 0.
         for (int dx = -128; dx <= 128; ++dx) {
            for (int dz = -128; dz <= 128; ++dz) {
               BlockPos below;
               for (BlockPos pos = origin.offset(dx, this.world.getHeight() - 1 - origin.getY(), dz); pos.getY() >= 0; pos = below) {
                  below = pos.down();
                  if (this.world.getBlockState(pos).getBlock() == Blocks.PORTAL) {
                     // walk down to the lowest portal block of this column
                     while (this.world.getBlockState(below = pos.down()).getBlock() == Blocks.PORTAL) {
                        pos = below;
                     }

                     // A squared distance is kept only if it is smaller than the best so far, and
                     // bestDist -1 marks that nothing was found yet. The scan then resumes just
                     // below the bottom portal block, so a second portal lower in the same column
                     // is still considered.
                     double dist = pos.distanceSq(origin);
                     if (bestDist < 0.0D || dist < bestDist) {
                        bestDist = dist;
                        bestPos = pos;
                     }
                  }
               }
            }
         }
      }

      // A negative bestDist means no portal was found; the method then returns false without
      // moving the entity.
      if (bestDist >= 0.0D) {
         if (createNew) {
            // Only scan results are cached, stamped with the current world time for pruning.
            this.portalCache.put(key, new PortalPosition(bestPos, this.world.getWorldTime()));
            this.recentPortalKeys.add(Long.valueOf(key));
         }

         // Starts at the centre of the found block; one axis is then replaced below by a position
         // along the portal's width.
         double targetX = (double)bestPos.getX() + 0.5D;
         double targetZ = (double)bestPos.getZ() + 0.5D;
         PatternMatch match = Blocks.PORTAL.findBestPortal(this.world, bestPos);
         boolean squareShape = match.getFacing().rotateY().getShape() == ShapeType.SQUARE;
         // offset is the frame origin's coordinate along the width: its z when the facing's axis
         // is X, otherwise its x. It moves up by one when the rotated facing's shape is SQUARE.
         double offset = match.getFacing().getAxis() == Axis.X ? (double)match.getOrigin().getZ() : (double)match.getOrigin().getX();
         // The settings' yCoord scales the match height, so a yCoord of 0 puts the entity one
         // above the origin's y, and a yCoord of 1 with height 3 at origin y 64 gives 62.
         double targetY = (double)(match.getOrigin().getY() + 1) - entity.getSettings().yCoord * (double)match.getHeight();

         if (squareShape) {
            ++offset;
         }

         // Position across the width, for example settings xCoord 0.25 with width 2 and factor 1
         // lands 1.5 past offset.
         if (match.getFacing().getAxis() == Axis.X) {
            targetZ = offset + (1.0D - entity.getSettings().xCoord) * (double)match.getWidth() * match.getFacing().rotateY().getShape().getFactor();
         } else {
            targetX = offset + (1.0D - entity.getSettings().xCoord) * (double)match.getWidth() * match.getFacing().rotateY().getShape().getFactor();
         }

         float xToX = 0.0F;
         float zToZ = 0.0F;
         float xToZ = 0.0F;
         float zToX = 0.0F;

         // The four branches pick a rotation matrix from how the entity's facing relates to the
         // portal's rotated facing: identity, a half turn, or a quarter turn in either direction.
         if (match.getFacing().rotateY() == entity.getFacing()) {
            xToX = 1.0F;
            zToZ = 1.0F;
         } else if (match.getFacing().rotateY() == entity.getFacing().rotateY()) {
            xToX = -1.0F;
            zToZ = -1.0F;
         } else if (match.getFacing().rotateY() == entity.getFacing().getOpposite()) {
            xToZ = 1.0F;
            zToX = -1.0F;
         } else {
            xToZ = -1.0F;
            zToX = 1.0F;
         }

         double motionX = entity.motionX;
         double motionZ = entity.motionZ;

         // Applies the matrix to horizontal motion, so with xToZ 1 and zToX -1, motion (1, 0)
         // becomes (0, 1); vertical motion is left unchanged.
         entity.motionX = motionX * (double)xToX + motionZ * (double)zToX;
         entity.motionZ = motionX * (double)xToZ + motionZ * (double)zToZ;
         // Removes the rotated entity facing's share of the yaw and adds the portal's: yaw 10,
         // entity index 1 and portal index 3 give 10 - 90 + 270 = 190.
         entity.rotationYaw = yaw - (float)(entity.getFacing().rotateY().getHorizontalIndex() * 90) + (float)(match.getFacing().getHorizontalIndex() * 90);
         entity.setLocationAndAngles(targetX, targetY, targetZ, entity.rotationYaw, entity.rotationPitch);
         return true;
      } else {
         return false;
      }
   }

   public boolean createPortal(Entity entity) {
      // The first pass looks for a 3-wide spot and the second for a 1-wide one, both within 16
      // blocks in x and z; the smallest squared distance from the entity wins.
      int searchRadius = 16;
      double bestScore = -1.0D;
      int blockX = MathHelper.floor(entity.posX);
      int blockY = MathHelper.floor(entity.posY);
      int blockZ = MathHelper.floor(entity.posZ);
      int bestX = blockX;
      int bestY = blockY;
      int bestZ = blockZ;
      int bestDir = 0;
      // Among equal scores the first direction tried is kept, because the comparison is strict,
      // and this random start varies which direction that is.
      int start = this.random.nextInt(4);
      PosNode pos = new PosNode();

      for (int x = blockX - searchRadius; x <= blockX + searchRadius; ++x) {
         double dx = (double)x + 0.5D - entity.posX;

         for (int z = blockZ - searchRadius; z <= blockZ + searchRadius; ++z) {
            double dz = (double)z + 0.5D - entity.posZ;

            for (int y = this.world.getHeight() - 1; y >= 0; --y) {
               // On reaching air, y drops to the lowest air block of that run, so the candidate
               // stands on whatever lies below it; the outer loop then continues downward from
               // there.
               if (this.world.isAir(pos.set(x, y, z))) {
                  while (y > 0 && this.world.isAir(pos.set(x, y - 1, z))) {
                     --y;
                  }

                  searchLarge:
                  for (int dir = start; dir < start + 4; ++dir) {
                     // dir 0 steps along +z, 1 along +x, 2 along -z and 3 along -x; the width runs
                     // perpendicular to that step.
                     int stepX = dir % 2;
                     int stepZ = 1 - stepX;
                     if (dir % 4 >= 2) {
                        stepX = -stepX;
                        stepZ = -stepZ;
                     }

                     for (int width = 0; width < 3; ++width) {
                        for (int length = 0; length < 4; ++length) {
                           for (int height = -1; height < 4; ++height) {
                              int checkX = x + (length - 1) * stepX + width * stepZ;
                              int checkY = y + height;
                              int checkZ = z + (length - 1) * stepZ - width * stepX;

                              pos.set(checkX, checkY, checkZ);
                              // Height -1 must be solid and heights 0 to 3 must be air across the
                              // 3 by 4 footprint. A single failing block leaves the whole
                              // direction loop, so later directions at this y are not tried.
                              if (height < 0 && !this.world.getBlockState(pos).getBlock().getMaterial().isSolid() || height >= 0 && !this.world.isAir(pos)) {
                                 break searchLarge;
                              }
                           }
                        }
                     }

                     // The score is the squared distance from the entity to the block centre at
                     // (x, y, z).
                     double dy = (double)y + 0.5D - entity.posY;
                     double score = dx * dx + dy * dy + dz * dz;
                     if (bestScore < 0.0D || score < bestScore) {
                        bestScore = score;
                        bestX = x;
                        bestY = y;
                        bestZ = z;
                        // dir % 4 removes the random start offset and keeps bestDir in the range 0
                        // to 3.
                        bestDir = dir % 4;
                     }
                  }
               }
            }
         }
      }

      // The second pass runs only when the first found nothing; it tries two directions with
      // positive steps only and a 1-wide footprint.
      if (bestScore < 0.0D) {
         for (int x = blockX - searchRadius; x <= blockX + searchRadius; ++x) {
            double dx = (double)x + 0.5D - entity.posX;

            for (int z = blockZ - searchRadius; z <= blockZ + searchRadius; ++z) {
               double dz = (double)z + 0.5D - entity.posZ;

               for (int y = this.world.getHeight() - 1; y >= 0; --y) {
                  if (this.world.isAir(pos.set(x, y, z))) {
                     while (y > 0 && this.world.isAir(pos.set(x, y - 1, z))) {
                        --y;
                     }

                     searchSmall:
                     for (int dir = start; dir < start + 2; ++dir) {
                        int stepX = dir % 2;
                        int stepZ = 1 - stepX;

                        for (int length = 0; length < 4; ++length) {
                           for (int height = -1; height < 4; ++height) {
                              int checkX = x + (length - 1) * stepX;
                              int checkY = y + height;
                              int checkZ = z + (length - 1) * stepZ;

                              pos.set(checkX, checkY, checkZ);
                              if (height < 0 && !this.world.getBlockState(pos).getBlock().getMaterial().isSolid() || height >= 0 && !this.world.isAir(pos)) {
                                 break searchSmall;
                              }
                           }
                        }

                        double dy = (double)y + 0.5D - entity.posY;
                        double score = dx * dx + dy * dy + dz * dz;
                        if (bestScore < 0.0D || score < bestScore) {
                           bestScore = score;
                           bestX = x;
                           bestY = y;
                           bestZ = z;
                           // dir % 2 keeps bestDir at 0 or 1, so the sign flip below never applies
                           // to it.
                           bestDir = dir % 2;
                        }
                     }
                  }
               }
            }
         }
      }

      int portalX = bestX;
      int portalY = bestY;
      int portalZ = bestZ;
      int stepX = bestDir % 2;
      int stepZ = 1 - stepX;

      if (bestDir % 4 >= 2) {
         stepX = -stepX;
         stepZ = -stepZ;
      }

      // If both passes failed, the portal goes on the entity's own block column with direction 0,
      // and y is clamped between 70 and ten below the world height.
      if (bestScore < 0.0D) {
         // no suitable spot found: build a platform with air above it
         portalY = MathHelper.clamp(bestY, 70, this.world.getHeight() - 10);

         // Places obsidian at height -1 and air from 0 to 2, three blocks across the width at
         // lengths 1 and 2, which covers the portal's inner columns.
         for (int width = -1; width <= 1; ++width) {
            for (int length = 1; length < 3; ++length) {
               for (int height = -1; height < 3; ++height) {
                  int platformX = portalX + (length - 1) * stepX + width * stepZ;
                  int platformY = portalY + height;
                  int platformZ = portalZ + (length - 1) * stepZ - width * stepX;
                  boolean floor = height < 0;

                  this.world.setBlockState(new BlockPos(platformX, platformY, platformZ), floor ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState());
               }
            }
         }
      }

      // Portal blocks take axis X when the length runs along x, otherwise Z.
      BlockState portalState = Blocks.PORTAL.getDefaultState().withProperty(PortalBlock.AXIS, stepX != 0 ? Axis.X : Axis.Z);

      // The place-then-notify sequence runs four times over the same blocks.
      for (int pass = 0; pass < 4; ++pass) {
         for (int length = 0; length < 4; ++length) {
            for (int height = -1; height < 4; ++height) {
               int frameX = portalX + (length - 1) * stepX;
               int frameY = portalY + height;
               int frameZ = portalZ + (length - 1) * stepZ;
               // Obsidian forms a 4 long by 5 high outline around a 2 by 3 interior of portal
               // blocks.
               boolean frame = length == 0 || length == 3 || height == -1 || height == 3;

               // Flag 2 is passed here, and neighbours are notified in a separate loop once every
               // block of the pass is set.
               this.world.setBlockState(new BlockPos(frameX, frameY, frameZ), frame ? Blocks.OBSIDIAN.getDefaultState() : portalState, 2);
            }
         }

         for (int length = 0; length < 4; ++length) {
            for (int height = -1; height < 4; ++height) {
               BlockPos notifyPos = new BlockPos(portalX + (length - 1) * stepX, portalY + height, portalZ + (length - 1) * stepZ);

               this.world.notifyNeighbors(notifyPos, this.world.getBlockState(notifyPos).getBlock());
            }
         }
      }

      // Always returns true, including when only the fallback spot was used.
      return true;
   }

   /**
    * The random sequence depends only on the world seed, so worlds with the same seed try the same
    * first directions in the same order.
    */
   public PortalManager(ServerLevel world) {
      this.recentPortalKeys = Lists.newArrayList();
      this.portalCache = new LongHashMap();
      this.world = world;
      this.random = new Random(world.getSeed());
   }

   public void moveToPortal(Entity entity, float yaw) {
      // Generator type 1 skips portals entirely and only clears a landing area.
      if (this.world.worldData.getGeneratorType() != 1) {
         if (!this.linkToPortal(entity, yaw)) {
            this.createPortal(entity);
            // The second link finds the frame just built, because createPortal stays within about
            // 16 blocks and linkToPortal scans 128 in x and z over the full height.
            this.linkToPortal(entity, yaw);
         }
      } else {
         int blockX = MathHelper.floor(entity.posX);
         // blockY is one below the entity's feet block, so the floor goes at blockY - 1 and air
         // fills blockY to blockY + 2.
         int blockY = MathHelper.floor(entity.posY) - 1;
         int blockZ = MathHelper.floor(entity.posZ);
         int dirX = 1;
         int dirZ = 0;

         for (int width = -2; width <= 2; ++width) {
            for (int length = -2; length <= 2; ++length) {
               for (int height = -1; height < 3; ++height) {
                  // dirX 1 and dirZ 0 fix the orientation, so length runs along x and width along
                  // -z, covering a 5 by 5 area.
                  int platformX = blockX + length * dirX + width * dirZ;
                  int platformY = blockY + height;
                  int platformZ = blockZ + length * dirZ - width * dirX;
                  boolean floor = height < 0;

                  this.world.setBlockState(new BlockPos(platformX, platformY, platformZ), floor ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState());
               }
            }
         }

         // The entity is placed on the block corner at integer coordinates with pitch 0, and all
         // of its motion is cleared.
         entity.setLocationAndAngles((double)blockX, (double)blockY, (double)blockZ, entity.rotationYaw, 0.0F);
         entity.motionZ = 0.0D;
         entity.motionY = 0.0D;
         entity.motionX = 0.0D;
      }

   }
}
