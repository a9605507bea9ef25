/*
 * Adapts spawner logic to one MobSpawnerBlockEntity: the world, the position and block events all
 * come from that owning entity, and a new spawn entry triggers a neighbour update.
 */
package unnamed;

class DispenserLogic extends MobSpawnerLogic {

    @Override
    public World getWorld() {
        return this.outer.world;
    }

    @Override
    public void broadcastEvent(int entityId) {
        this.outer.world.sendBlockEvent(this.outer.position, CoreRegistry.mobSpawner, entityId, 0);
    }

    @Override
    public void setNextSpawnEntry(SpawnEntry entry) {
        super.setNextSpawnEntry(entry);

        // The world can be null before the entity is placed, so the neighbour update is skipped
        // then.
        if (this.getWorld() != null) {
            this.getWorld().updateHorizontalAdjacent(this.outer.position);
        }
    }

    final MobSpawnerBlockEntity outer;

    DispenserLogic(MobSpawnerBlockEntity outer) {
        this.outer = outer;
    }

    @Override
    public BlockPos getPos() {
        return this.outer.position;
    }
}
