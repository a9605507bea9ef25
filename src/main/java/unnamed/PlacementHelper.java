package unnamed;

public class PlacementHelper {
}
