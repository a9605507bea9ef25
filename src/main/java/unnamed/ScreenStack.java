package unnamed;

public class ScreenStack {
}
