package unnamed;

/**
 * Something looked up by its name.
 */
public interface NamedEntry {
    String getName();
}
