package unnamed;

/** Posted when the client leaves its world. */
public class WorldUnloadEvent extends Event {
}
