package unnamed;

public class JsonFetcher {
}
