package unnamed;

public class ItemStrings {
}
