package unnamed;

public class RotationSwitchMap {
}
