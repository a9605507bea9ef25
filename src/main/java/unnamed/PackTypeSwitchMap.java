package unnamed;

public class PackTypeSwitchMap {
}
