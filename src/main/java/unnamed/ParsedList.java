package unnamed;

public class ParsedList {
}
