/*
 * One chunk watched by players, holding its watcher list and up to 64 packed block changes, which
 * are sent as one of three packet kinds chosen by the change count. ChunkTracker adds and removes
 * watchers; the first watcher starts the inhabited-time clock, and when the last one leaves the
 * time is added to the chunk, this entry leaves the tracker's collections and the chunk is
 * scheduled to unload. markChanged queues the chunk in pendingTickChunks on its first change, and
 * sendChanges sends the batch and resets it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class TrackedChunk {

   final ChunkTracker manager;
   final ChunkPos pos;
   private final short[] changes;
   private int changeCount;
   /**
    * One bit per 16-block vertical section that has changed since the last send.
    */
   private int dirtyBits;
   /**
    * World time from which inhabited time is next counted.
    */
   private long lastUpdate;
   final List<ServerPlayer> watchers;

   public void updateChunkTime() {
      this.accumulateTime(this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ));
   }

   public void addWatcher(ServerPlayer player) {
      if(this.watchers.contains(player)) {
         // A repeated add is only logged.
         ChunkTracker.LOGGER.debug(StringTable4.strings[ ~15668 & 6923], new Object[]{player, Integer.valueOf(this.pos.chunkX), Integer.valueOf(this.pos.chunkZ)});
      } else {
         if(this.watchers.isEmpty()) {
            // Only the first watcher starts the inhabited-time clock.
            this.lastUpdate = this.manager.world.getTotalWorldTime();
         }

         this.watchers.add(player);
         // The chunk stays pending for the player until sent; sendPacket skips players whose chunk
         // is pending.
         player.pendingChunks.add(this.pos);
      }

   }

   public void markChanged(int x, int y, int z) {
      if(this.changeCount == 0) {
         this.manager.pendingTickChunks.add(this);
      }

      // Example: y = 70 is section 4, so bit 16 is set.
      this.dirtyBits |= 1 << (y >> 4);
      // Beyond 64 changes only dirtyBits is updated, and sendChanges then resends whole sections.
      if(this.changeCount < 64) {
         // local x in bits 12-15, local z in bits 8-11, y in bits 0-7
         short packed = (short)(x << 12 | z << 8 | y);

         // A block already in the batch is not added twice.
         for(int k = 0; k < this.changeCount; ++k) {
            if(this.changes[k] == packed) {
               return;
            }
         }

         this.changes[this.changeCount++] = packed;
      }

   }

   private void accumulateTime(ChunkColumn chunk) {
      chunk.setInhabitedTime(chunk.getInhabitedTime() + this.manager.world.getTotalWorldTime() - this.lastUpdate);
      // Resetting the start time keeps the same span from being counted twice.
      this.lastUpdate = this.manager.world.getTotalWorldTime();
   }

   public void removeWatcher(ServerPlayer player) {
      if(this.watchers.contains(player)) {
         ChunkColumn chunk = this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ);
         if(chunk.isTickable()) {
            player.connection.sendPacket(new ChunkPacket(chunk, true, 0));
         }

         this.watchers.remove(player);
         player.pendingChunks.remove(this.pos);
         // Removal with no watchers left drops this entry from both tracker collections and
         // schedules the chunk to unload.
         if(this.watchers.isEmpty()) {
            long key = (long)this.pos.chunkX + 2147483647L | (long)this.pos.chunkZ + 2147483647L << 32;
            // Inhabited time is added before the entry is dropped.
            this.accumulateTime(chunk);
            this.manager.chunkMap.remove(key);
            this.manager.loadedChunks.remove(this);
            if(this.changeCount > 0) {
               this.manager.pendingTickChunks.remove(this);
            }

            this.manager.getWorld().chunkProvider.scheduleUnload(this.pos.chunkX, this.pos.chunkZ);
         }
      }

   }

   public void sendChanges() {
      if(this.changeCount != 0) {
         if(this.changeCount == 1) {
            // Shifting a short sign-extends it when x is 8 or more, so the mask is needed to get x
            // back.
            int x = (this.changes[0] >> 12 & 15) + this.pos.chunkX * 16;
            int y = this.changes[0] & 255;
            int z = (this.changes[0] >> 8 & 15) + this.pos.chunkZ * 16;
            BlockPos blockPos = new BlockPos(x, y, z);
            this.sendPacket(new BlockChangePacket(this.manager.world, blockPos));
            if(this.manager.world.getBlockState(blockPos).getBlock().hasBlockEntity()) {
               this.sendTileEntity(this.manager.world.getTileEntity(blockPos));
            }
         } else if(this.changeCount == 64) {
            int ox = this.pos.chunkX * 16;
            int oz = this.pos.chunkZ * 16;
            this.sendPacket(new ChunkPacket(this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ), false, this.dirtyBits));

            // Sixteen 16-block sections; only set bits are resent with their block entities.
            // Example: dirtyBits 16 resends block entities for y 64 to 80.
            for(int section = 0; section < 16; ++section) {
               if((this.dirtyBits & 1 << section) != 0) {
                  int y = section << 4;
                  List<BlockEntityBase> list = this.manager.world.getTileEntitiesInRange(ox, y, oz, ox + 16, y + 16, oz + 16);

                  for(int index = 0; index < list.size(); ++index) {
                     this.sendTileEntity(list.get(index));
                  }
               }
            }
         } else {
            this.sendPacket(new ChunkSectionsPacket(this.changeCount, this.changes, this.manager.world.getChunk(this.pos.chunkX, this.pos.chunkZ)));

            for(int i = 0; i < this.changeCount; ++i) {
               int x = (this.changes[i] >> 12 & 15) + this.pos.chunkX * 16;
               int y = this.changes[i] & 255;
               int z = (this.changes[i] >> 8 & 15) + this.pos.chunkZ * 16;
               BlockPos blockPos = new BlockPos(x, y, z);
               if(this.manager.world.getBlockState(blockPos).getBlock().hasBlockEntity()) {
                  this.sendTileEntity(this.manager.world.getTileEntity(blockPos));
               }
            }
         }

         // Resetting the count lets the next markChanged queue the chunk again.
         this.changeCount = 0;
         this.dirtyBits = 0;
      }
   }

   private void sendTileEntity(BlockEntityBase tile) {
      if(tile != null) {
         PacketHandler packet = tile.getUpdatePacket();
         if(packet != null) {
            this.sendPacket(packet);
         }

      }
   }

   public void sendPacket(PacketHandler packet) {
      for(int i = 0; i < this.watchers.size(); ++i) {
         ServerPlayer player = this.watchers.get(i);
         // Players whose chunk is still pending do not get the update.
         if(!player.pendingChunks.contains(this.pos)) {
            player.connection.sendPacket(packet);
         }
      }

   }

   public TrackedChunk(ChunkTracker manager, int chunkX, int chunkZ) {
      this.watchers = Lists.newArrayList();
      this.changes = new short[64];
      this.manager = manager;
      this.pos = new ChunkPos(chunkX, chunkZ);
      // Creating an entry asks the provider for the chunk, so each getChunk call with create true
      // may load one.
      manager.getWorld().chunkProvider.requestChunk(chunkX, chunkZ);
   }
}
