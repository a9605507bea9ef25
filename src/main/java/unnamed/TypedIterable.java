package unnamed;

public interface TypedIterable {
}
