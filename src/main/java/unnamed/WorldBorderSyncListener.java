/*
 * Forwards world border changes to every connected player: the warning time, size lerp, center,
 * warning block and size callbacks each broadcast a border packet with the matching action through
 * PlayerList.sendToAll, while the safe-zone and damage-per-block callbacks send nothing.
 */
package unnamed;

class WorldBorderSyncListener implements BorderListener {
   /**
    * setupWorlds creates one instance for world 0's border, so only changes there reach players.
    */
   final PlayerList playerList;

   WorldBorderSyncListener(PlayerList playerList) {
      this.playerList = playerList;
   }

   @Override
   public void onWarningTimeChanged(WorldBorder border, int time) {
      this.playerList.sendToAll(new WorldBorderPacket(border, WorldBorderAction.SET_WARNING_TIME));
   }

   @Override
   public void onSizeChangingOverTime(WorldBorder border, double oldSize, double newSize, long time) {
      this.playerList.sendToAll(new WorldBorderPacket(border, WorldBorderAction.LERP_SIZE));
   }

   @Override
   public void onCenterChanged(WorldBorder border, double x, double z) {
      this.playerList.sendToAll(new WorldBorderPacket(border, WorldBorderAction.SET_CENTER));
   }

   @Override
   public void onWarningBlocksChanged(WorldBorder border, int blocks) {
      this.playerList.sendToAll(new WorldBorderPacket(border, WorldBorderAction.SET_WARNING_BLOCKS));
   }

   @Override
   public void onSafeZoneChanged(WorldBorder border, double value) {
   }

   @Override
   public void onSizeChanged(WorldBorder border, double size) {
      this.playerList.sendToAll(new WorldBorderPacket(border, WorldBorderAction.SET_SIZE));
   }

   @Override
   public void onDamagePerBlockChanged(WorldBorder border, double value) {
   }
}
