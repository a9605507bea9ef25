package unnamed;

public class WaypointManager {
}
