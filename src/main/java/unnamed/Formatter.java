package unnamed;

public class Formatter {
}
