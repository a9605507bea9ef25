package unnamed;

public class SkinSupport {
}
