package unnamed;

public class ServerDiscoveryThread {
}
