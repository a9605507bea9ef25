package unnamed;

/** Posted each tick for the local player. */
public class UpdateEvent extends Event {
}
