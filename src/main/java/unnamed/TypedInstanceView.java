package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;

/**
 * Represents a subset of a type instance set, delimited by the {@link #type} class.
 * 
 * @param <T> the type
 */
class TypedInstanceView<T> implements Iterable<T> {

	/**
	 * The class to delimit the subset.
	 */
	final Class<T> type;
	/**
	 * The instance set that this view is looking at.
	 */
	final TypedInstanceSet owner;

	@Override
	public Iterator<T> iterator() {
		// checkType registers the type on first use and throws for types outside the set's base
		// type. The filter drops anything that is not an instance of the view's type.
		List<T> items = (List<T>) owner.itemsByType.get(owner.checkType(type));
		// If the items list is null, then no items match.
		return items == null ? Iterators.<T>emptyIterator() : Iterators.filter(items.iterator(), type);
	}

	/**
	 * Constructs a new view of a sub-set of a {@link TypedInstanceSet}, delimited by the given {@link Class}.
	 *
	 * @param owner The owner of this view.
	 * @param type  The class to determine which items are in the view.
	 */
	TypedInstanceView(TypedInstanceSet owner, Class<T> type) {
		this.owner = owner;
		this.type = type;
	}
}
