package unnamed;

/**
 * Something that does its work once every tick, such as a ticking block entity or a connection
 * handler.
 */
public interface Resettable {
    void reset();
}
