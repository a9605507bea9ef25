package unnamed;

public class DiscoveredServerList {
}
