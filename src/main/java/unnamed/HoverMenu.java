package unnamed;

public class HoverMenu {
}
