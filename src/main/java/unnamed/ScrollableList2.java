package unnamed;

public class ScrollableList2 {
}
