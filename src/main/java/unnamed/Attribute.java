package unnamed;

/**
 * A kind of value a living entity has, such as maximum health or movement speed.
 */
public interface Attribute {
    String getName();

    double clampValue(double value);

    double getDefaultValue();

    /** Watched attributes are sent to the clients that track the entity. */
    boolean isFlagged();

    Attribute getParent();
}
