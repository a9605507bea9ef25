package unnamed;

public class WobbleModel {
}
