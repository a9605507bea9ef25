package unnamed;

public class AmbientCache {
}
