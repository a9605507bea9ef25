package unnamed;

/** Marks creatures that do not attack players. */
public interface NonHostile {
}
