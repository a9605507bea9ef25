/*
 * Server-side listener for one level. It turns world callbacks into packets for players and passes
 * entity adds and removes on to that level's tracker and chunk manager. The server supplies player
 * lists and send methods, and the owning level supplies the dimension id that bounds sound and
 * event sends. Block redraw, particle, block update and record callbacks do nothing here.
 */
package unnamed;

public class TrackerListener implements WorldEventListener {
   private final GameServer server;
   private final ServerLevel owner;

   @Override
   public void playEvent(int type, BlockPos pos, int data) {
      // Unlike playEventAt, no position range or dimension is passed to the broadcast.
      this.server.getWorldManager().broadcast(new WorldEventPacket(type, pos, data, true));
   }

   public TrackerListener(GameServer serverIn, ServerLevel worldIn) {
      this.server = serverIn;
      this.owner = worldIn;
   }

   @Override
   public void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
   }

   @Override
   public void spawnParticle(int entityId, boolean full, double x, double y, double z, double vx, double vy, double vz, int... data) {
   }

   @Override
   public void notifyNeighbors(BlockPos pos) {
      this.owner.getNotifier().notifyNeighbors(pos);
   }

   @Override
   public void playBreakAnimation(int breakerId, BlockPos pos, int progress) {
      for(ServerPlayer serverplayerentity : this.server.getWorldManager().getPlayers()) {
         // Skips null entries, players in other levels and the entity doing the breaking.
         if (serverplayerentity != null && serverplayerentity.world == this.owner && serverplayerentity.getEntityId() != breakerId) {
            double d0 = pos.getX() - serverplayerentity.posX;
            double d1 = pos.getY() - serverplayerentity.posY;
            double d2 = pos.getZ() - serverplayerentity.posZ;
            // A squared distance under 1024 means closer than 32 blocks. Example: offsets of 20 on
            // x and 20 on z give 800, so the packet is sent; 24 and 24 give 1152, so it is not.
            if (d0 * d0 + d1 * d1 + d2 * d2 < 1024.0D) {
               serverplayerentity.connection.sendPacket(new BlockBreakAnimationPacket(breakerId, pos, progress));
            }
         }
      }

   }

   @Override
   public void playSoundAt(PlayerEntity player, String name, double x, double y, double z, float volume, float pitch) {
      // The range is 16 blocks, or 16 times the volume when the volume is above 1; example: volume
      // 2 gives 32. playSound below uses the same range rule.
      this.server.getWorldManager().sendToNearbyPlayers(player, x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.owner.provider.getDimensionId(), new SoundEffectPacket(name, x, y, z, volume, pitch));
   }

   @Override
   public void onEntityRemoved(Entity entityIn) {
      // The entity leaves the tracker first, then its chunk holder entry is reset.
      this.owner.getEntityTracker().removeEntity(entityIn);
      this.owner.getChunkManager().resetHolder(entityIn);
   }

   @Override
   public void onEntityAdded(Entity entityIn) {
      this.owner.getEntityTracker().addEntity(entityIn);
   }

   @Override
   public void markBlockForUpdate(BlockPos pos) {
   }

   @Override
   public void playSound(String name, double x, double y, double z, float volume, float pitch) {
      this.server.getWorldManager().sendToAllNearby(x, y, z, volume > 1.0F ? (double)(16.0F * volume) : 16.0D, this.owner.provider.getDimensionId(), new SoundEffectPacket(name, x, y, z, volume, pitch));
   }

   @Override
   public void playEventAt(PlayerEntity player, int type, BlockPos pos, int data) {
      // Events use a fixed 64-block range and the owning level's dimension.
      this.server.getWorldManager().sendToNearbyPlayers(player, (double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), 64.0D, this.owner.provider.getDimensionId(), new WorldEventPacket(type, pos, data, false));
   }

   @Override
   public void playRecord(String recordName, BlockPos pos) {
   }
}
