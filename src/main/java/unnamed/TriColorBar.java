package unnamed;

public class TriColorBar {
}
