package unnamed;

public class ToggleButton {
}
