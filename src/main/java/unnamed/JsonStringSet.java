package unnamed;

public class JsonStringSet {
}
