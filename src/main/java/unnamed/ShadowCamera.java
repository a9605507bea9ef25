package unnamed;

public class ShadowCamera {
}
