package unnamed;

/**
 * Two hooks with no arguments; each implementer decides what starting and stopping mean.
 */
public interface Callback {
    void onStart();
    void onStop();
}
