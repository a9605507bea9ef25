package unnamed;

public class StatList {
}
