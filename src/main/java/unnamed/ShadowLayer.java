package unnamed;

public class ShadowLayer {
}
