/*
 * Keeps, for one world, the chunks each tracked player watches in a square of viewDistance chunks
 * around them, creating TrackedChunk entries on demand; each TrackedChunk removes itself when its
 * last watcher leaves. Joining, moving, leaving and changes of view distance add or remove
 * watchers, and updateNeighbours reorders a player's pending chunks in spiral order from the
 * player's chunk. Block changes are marked on the chunk, which queues itself in pendingTickChunks,
 * and updateChunks flushes that queue on each call, with a pass over every loaded chunk once world
 * time has moved on by more than 8000. Chunks are stored in chunkMap under both coordinates packed
 * into one long.
 */
package unnamed;

import com.google.common.collect.Lists;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkTracker {

   /**
    * Unit steps +x, +z, -x, -z, taken in turn to walk a square spiral.
    */
   private final int[][] directions = new int[][]{{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
   private final java.util.List<ServerPlayer> trackedPlayers = Lists.newArrayList();
   /**
    * Every entry of chunkMap in creation order; TrackedChunk.removeWatcher removes from both.
    */
   final java.util.List<TrackedChunk> loadedChunks = Lists.newArrayList();
   final LongHashMap chunkMap;
   final java.util.List<TrackedChunk> pendingTickChunks;
   static final Logger LOGGER = LogManager.getLogger();
   final ServerLevel world;
   private long lastUpdateTime;
   /**
    * Radius in chunks, kept within 3 to 32 by setViewDistance; the watched square is 2 *
    * viewDistance + 1 chunks wide.
    */
   private int viewDistance;


   public void updatePlayerPosition(ServerPlayer player) {
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      double moveX = player.pendingFallDistance - player.posX;
      double moveZ = player.lastSyncedDistance - player.posZ;
      // Nothing is done until the player is at least 8 blocks (64 squared) from the last synced
      // position.
      if(moveX * moveX + moveZ * moveZ >= 64.0D) {
         int oldChunkX = (int)player.pendingFallDistance >> 4;
         int oldChunkZ = (int)player.lastSyncedDistance >> 4;
         int viewDistance = this.viewDistance;
         int diffX = chunkX - oldChunkX;
         int diffZ = chunkZ - oldChunkZ;
         if(diffX != 0 || diffZ != 0) {
            for(int x = chunkX - viewDistance; x <= chunkX + viewDistance; ++x) {
               for(int z = chunkZ - viewDistance; z <= chunkZ + viewDistance; ++z) {
                  // Chunks in the new square that were outside the old square gain the player.
                  if(!this.isWithinRange(x, z, oldChunkX, oldChunkZ, viewDistance)) {
                     this.getChunk(x, z, true).addWatcher(player);
                  }

                  // The mirrored cell lies in the old square. Example: radius 3, moving one chunk
                  // in +x to column cx gives x = cx - 3 mapping to cx - 4, which is outside the
                  // new range cx - 3..cx + 3 and is dropped.
                  if(!this.isWithinRange(x - diffX, z - diffZ, chunkX, chunkZ, viewDistance)) {
                     TrackedChunk chunk = this.getChunk(x - diffX, z - diffZ, false);
                     if(chunk != null) {
                        chunk.removeWatcher(player);
                     }
                  }
               }
            }

            this.updateNeighbours(player);
            // The new synced position becomes the base for the next distance check and for
            // untrackPlayer.
            player.pendingFallDistance = player.posX;
            player.lastSyncedDistance = player.posZ;
         }

      }
   }

   public void untrackPlayer(ServerPlayer player) {
      // Uses the last synced position, because that is the square the watchers were added for.
      int chunkX = (int)player.pendingFallDistance >> 4;
      int chunkZ = (int)player.lastSyncedDistance >> 4;

      for(int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for(int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            TrackedChunk chunk = this.getChunk(x, z, false);
            if(chunk != null) {
               chunk.removeWatcher(player);
            }
         }
      }

      this.trackedPlayers.remove(player);
   }

   public ServerLevel getWorld() {
      return this.world;
   }

   // Re-adds the player's still-pending chunks in spiral order outward from the player's chunk.
   public void updateNeighbours(ServerPlayer player) {
      // Copied because the pending list is cleared below and only chunks that were already pending
      // are added back.
      java.util.List<ChunkPos> oldChunks = Lists.newArrayList(player.pendingChunks);
      int k = 0;
      int diffX = this.viewDistance;
      int chunkX = (int)player.posX >> 4;
      int chunkZ = (int)player.posZ >> 4;
      int offsetX = 0;
      int offsetZ = 0;
      ChunkPos currentChunk = this.getChunk(chunkX, chunkZ, true).pos;
      player.pendingChunks.clear();
      if(oldChunks.contains(currentChunk)) {
         player.pendingChunks.add(currentChunk);
      }

      int step;
      int side;
      int[] direction;
      ChunkPos toAdd;
      // Legs of length 1, 1, 2, 2, ... 2r, 2r, turning after each leg. Example: r = 1 walks 1 + 1
      // + 2 + 2 cells, then the last leg below adds 2 more, giving the 8 cells around the centre.
      for(step = 1; step <= diffX * 2; ++step) {
         for(side = 0; side < 2; ++side) {
            direction = this.directions[k++ % 4];

            for(int z = 0; z < step; ++z) {
               offsetX += direction[0];
               offsetZ += direction[1];
               toAdd = this.getChunk(chunkX + offsetX, chunkZ + offsetZ, true).pos;
               if(oldChunks.contains(toAdd)) {
                  player.pendingChunks.add(toAdd);
               }
            }
         }
      }

      // The final straight leg of 2r cells finishes the outer ring in the next direction.
      k %= 4;

      for(step = 0; step < diffX * 2; ++step) {
         offsetX += this.directions[k][0];
         offsetZ += this.directions[k][1];
         toAdd = this.getChunk(chunkX + offsetX, chunkZ + offsetZ, true).pos;
         if(oldChunks.contains(toAdd)) {
            player.pendingChunks.add(toAdd);
         }
      }

   }

   public ChunkTracker(ServerLevel world) {
      this.chunkMap = new LongHashMap();
      this.pendingTickChunks = Lists.newArrayList();
      this.world = world;
      // With no tracked players yet this only stores the clamped distance, since viewDistance
      // starts at 0.
      this.setViewDistance(world.getServer().getPlayerList().getViewDistance());
   }

   public void markBlockDirty(BlockPos pos) {
      TrackedChunk chunk = this.getChunk(pos.getX() >> 4, pos.getZ() >> 4, false);
      if(chunk != null) {
         // Local x and z are the low 4 bits; a block in a chunk with no entry is ignored.
         chunk.markChanged(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
      }

   }

   public void updateChunks() {
      long time = this.world.getTotalWorldTime();
      // The full pass also adds inhabited time to every loaded chunk; otherwise only chunks with
      // queued changes are flushed.
      if(time - this.lastUpdateTime > 8000L) {
         this.lastUpdateTime = time;

         for(int i = 0; i < this.loadedChunks.size(); ++i) {
            TrackedChunk chunk = this.loadedChunks.get(i);
            chunk.sendChanges();
            chunk.updateChunkTime();
         }
      } else {
         for(int i = 0; i < this.pendingTickChunks.size(); ++i) {
            TrackedChunk chunk = this.pendingTickChunks.get(i);
            chunk.sendChanges();
         }
      }

      this.pendingTickChunks.clear();
      // Unused chunks are unloaded only when no player is tracked and the world provider reports
      // no chunk generation.
      if(this.trackedPlayers.isEmpty() && !this.world.worldProvider.isChunkGenerating()) {
         this.world.chunkProvider.unloadUnused();
      }

   }

   private boolean isWithinRange(int x, int z, int x1, int z1, int length) {
      int diffX = x - x1;
      int diffZ = z - z1;
      // Square test with inclusive bounds. Example: (5, 2) against centre (3, 3) with length 2 is
      // inside, since both differences are at most 2.
      return diffX >= -length && diffX <= length && diffZ >= -length && diffZ <= length;
   }

   public void trackPlayer(ServerPlayer player) {
      int chunkX = (int)player.posX >> 4;
      int chunkY = (int)player.posZ >> 4;
      // The synced position is set first so later moves and untrackPlayer use the same centre.
      player.pendingFallDistance = player.posX;
      player.lastSyncedDistance = player.posZ;

      for(int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for(int z = chunkY - this.viewDistance; z <= chunkY + this.viewDistance; ++z) {
            this.getChunk(x, z, true).addWatcher(player);
         }
      }

      this.trackedPlayers.add(player);
      this.updateNeighbours(player);
   }

   private TrackedChunk getChunk(int x, int z, boolean create) {
      // both chunk coordinates packed into one long key
      long key = (long)x + 2147483647L | (long)z + 2147483647L << 32;
      // The same key formula is used in hasChunk and TrackedChunk.removeWatcher and must match.
      // Each offset coordinate fits in 32 bits: x in the low half, z in the high half.
      TrackedChunk chunk = (TrackedChunk)this.chunkMap.get(key);
      // Lookups with create false never allocate; a new entry is added to both chunkMap and
      // loadedChunks.
      if(chunk == null && create) {
         chunk = new TrackedChunk(this, x, z);
         this.chunkMap.put(key, chunk);
         this.loadedChunks.add(chunk);
      }

      return chunk;
   }

   public boolean hasChunk(int x, int z) {
      return this.chunkMap.get((long)x + 2147483647L | (long)z + 2147483647L << 32) != null;
   }

   public boolean isTrackedBy(ServerPlayer player, int chunkX, int chunkY) {
      TrackedChunk chunk = this.getChunk(chunkX, chunkY, false);
      // True only when the player watches the chunk and it is no longer waiting in the player's
      // pending list.
      return chunk != null && chunk.watchers.contains(player) && !player.pendingChunks.contains(chunk.pos);
   }

   public static int getChunkOrigin(int chunk) {
      // Example: chunk 2 gives 2 * 16 - 16 = 16.
      return chunk * 16 - 16;
   }

   public void setViewDistance(int distance) {
      int newDistance = MathHelper.clamp(distance, 3, 32);
      if(newDistance != this.viewDistance) {
         int diff = newDistance - this.viewDistance;

         // Iterates a copy of the player list.
         for(ServerPlayer player : Lists.newArrayList(this.trackedPlayers)) {
            int chunkX = (int)player.posX >> 4;
            int chunkY = (int)player.posZ >> 4;
            if(diff > 0) {
               for(int x = chunkX - newDistance; x <= chunkX + newDistance; ++x) {
                  for(int z = chunkY - newDistance; z <= chunkY + newDistance; ++z) {
                     TrackedChunk chunk = this.getChunk(x, z, true);
                     if(!chunk.watchers.contains(player)) {
                        chunk.addWatcher(player);
                     }
                  }
               }
            } else {
               for(int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
                  for(int z1 = chunkY - this.viewDistance; z1 <= chunkY + this.viewDistance; ++z1) {
                     // When shrinking, cells of the old square that fall outside the new one lose
                     // the player.
                     if(!this.isWithinRange(x, z1, chunkX, chunkY, newDistance)) {
                        this.getChunk(x, z1, true).removeWatcher(player);
                     }
                  }
               }
            }
         }

         // Stored only after the loops, because the shrinking branch still needs the old distance.
         this.viewDistance = newDistance;
      }

   }

   public void notifyNeighbors(BlockPos pos) {
      this.markBlockDirty(pos);
   }
}
