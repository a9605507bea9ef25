/*
 * Event with no payload; listeners react to its type alone.
 */
package unnamed;

public class EmptyEventA extends Event {
}
