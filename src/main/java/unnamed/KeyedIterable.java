package unnamed;

public interface KeyedIterable {
}
