package unnamed;

/** A registry that iterates over its values. */
public interface TypedIterable<V> extends Iterable<V> {
}
