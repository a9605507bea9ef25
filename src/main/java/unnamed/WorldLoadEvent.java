package unnamed;

/** Posted when the client has joined a world. */
public class WorldLoadEvent extends Event {
}
