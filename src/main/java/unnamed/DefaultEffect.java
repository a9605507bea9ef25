package unnamed;

public class DefaultEffect {
}
