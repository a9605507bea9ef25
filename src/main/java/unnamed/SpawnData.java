package unnamed;

/**
 * What a mob keeps between the members of one spawned group, handed from one onInitialSpawn call
 * to the next; each kind of mob keeps its own.
 */
public interface SpawnData {
}
