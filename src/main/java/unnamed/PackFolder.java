package unnamed;

public class PackFolder {
}
