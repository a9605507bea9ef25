package unnamed;

public class PackEntry {
}
