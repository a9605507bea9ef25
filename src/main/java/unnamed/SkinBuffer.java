package unnamed;

public class SkinBuffer {
}
