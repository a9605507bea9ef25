/*
 * Exposes an owner both as a UUID string and as an entity.
 */
package unnamed;

public interface Ownable {


    String getOwnerUUID();

    Entity getOwnerEntity();
}
