package unnamed;

/**
 * Spawner logic that takes its world, position and status messages from the owning cart.
 */
class EntityAgent extends unnamed.MobSpawnerLogic {
    final unnamed.SpawnableEntity owner;

    EntityAgent(unnamed.SpawnableEntity mobSpawner) {
        owner = mobSpawner;
    }

    @Override
    public void broadcastEvent(int status) {
        owner.world.sendEntityStatus(owner, (byte) status);
    }

    @Override
    public unnamed.World getWorld() {
        return owner.world;
    }

    @Override
    public unnamed.BlockPos getPos() {
        // Built fresh on each call, so the position follows the moving cart.
        return new unnamed.BlockPos(owner);
    }
}
