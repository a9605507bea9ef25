package unnamed;

public class ScaledResolution {
}
