/*
 * Callback interface through which a world reports block updates and dirty regions, entity
 * additions and removals, sounds, records, particles, numbered events and block break progress.
 * The player-taking variants name a player as well as the position.
 */
package unnamed;

public interface WorldEventListener {
    void notifyNeighbors(BlockPos pos);

    void spawnParticle(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters);

    void playEvent(int type, BlockPos pos, int data);

    void playEventAt(PlayerEntity player, int type, BlockPos pos, int data);

    void markBlocksDirty(int x1, int y1, int z1, int x2, int y2, int z2);

    void markBlockForUpdate(BlockPos pos);

    void playSound(String sound, double x, double y, double z, float volume, float pitch);

    void playSoundAt(PlayerEntity player, String sound, double x, double y, double z, float volume, float pitch);

    void playRecord(String record, BlockPos pos);

    void onEntityAdded(Entity entity);

    void playBreakAnimation(int breakerId, BlockPos pos, int progress);

    void onEntityRemoved(Entity entity);
}
