package unnamed;

/**
 * Single-method interface that reports whether the implementer is ready.
 */
public interface Pausable
{
    boolean isReady();
}
