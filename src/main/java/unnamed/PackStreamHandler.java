package unnamed;

public class PackStreamHandler {
}
