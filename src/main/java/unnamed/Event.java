/*
 * Root of all events; EventBus stops its superclass walk before reaching this class.
 */
package unnamed;

public abstract class Event {
}
