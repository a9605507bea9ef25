package unnamed;

public class PackManager {
}
