/*
 * Receives the answer of a confirmation dialog together with the action id it was opened with.
 */
package unnamed;

public interface ConfirmCallback {
    void respond(boolean success, int actionId);
}
