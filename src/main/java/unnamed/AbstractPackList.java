package unnamed;

public class AbstractPackList {
}
