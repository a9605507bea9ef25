package unnamed;

public class MissingFileException {
}
