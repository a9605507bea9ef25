package unnamed;

/**
 * Pairs a name with the entity it belongs to.
 */
public interface Holder2 {


    String getOwnerUUID();

    Entity getOwnerEntity();
}
