/*
 * A named entity that also builds a menu for a player.
 */
package unnamed;

public interface NamedSpawner extends NamedEntity {
    String getSpawnName();

    AbstractContainerMenu createSpawn(PlayerInventory inventory, PlayerEntity player);
}
