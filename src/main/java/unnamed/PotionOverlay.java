package unnamed;

public class PotionOverlay {
}
