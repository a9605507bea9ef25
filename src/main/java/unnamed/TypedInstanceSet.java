package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A wrapper around a list that provides instance checking.
 * 
 * @param <T> the type
 */
public class TypedInstanceSet<T> extends AbstractSet<T> {

	/**
	 * All the types that have been registered via {@link #registerType(Class)} in any set. The
	 * client and the integrated server make and fill sets on their own threads at once.
	 */
	private static final Set<Class<?>> allRegisteredTypes = Sets.newConcurrentHashSet();

	/**
	 * The instance types that map {@link Class} objects to lists of the items.
	 */
	final Map<Class<?>, List<T>> itemsByType = Maps.newHashMap();

	/**
	 * The types that this set keeps lists for. At the very least it will contain the base type.
	 */
	private final Set<Class<?>> registeredTypes;

	/**
	 * The list of the base type, which holds all elements.
	 */
	private final List<T> items;

	/**
	 * The base type of this set.
	 */
	private final Class<T> baseType;

	/**
	 * Registers a class type for instance checking
	 *
	 * @param type The class type to register
	 */
	protected void registerType(Class<?> type) {
		// Static and shared by every set. Every set created later also registers the types listed
		// here.
		allRegisteredTypes.add(type);
		// Scan through all existing values to ensure they get this type
		for (T value : items) {
			// Items added before the type was registered are copied into its list.
			if (type.isAssignableFrom(value.getClass())) {
				addToType(value, type);
			}
		}
		registeredTypes.add(type);
	}

	@Override
	public boolean add(T t) {
		boolean result = true;
		for (Class<?> registered : registeredTypes) {
			// An element goes into the list of every registered type it is an instance of,
			// including the base list.
			if (registered.isAssignableFrom(t.getClass())) {
				addToType(t, registered);
			}
		}
		return result;
	}

	/**
	 * Constructs a new typed instance set.
	 *
	 * @param itemType the type that compatible items must be
	 */
	public TypedInstanceSet(Class<T> itemType) {
		// Classes are matched by identity.
		registeredTypes = Sets.newIdentityHashSet();
		items = Lists.newArrayList();
		baseType = itemType;
		registeredTypes.add(itemType);
		// The base type maps to the same list as items, so adding to that type updates items.
		itemsByType.put(itemType, items);
		// Types registered by other sets are registered here as well. Types unrelated to the base
		// type just stay empty.
		for (Class<?> type : allRegisteredTypes) {
			registerType(type);
		}
	}

	@Override
	public boolean contains(Object o) {
		// The search covers only the list for the object's exact runtime class. That lookup goes
		// through checkType, which throws for classes outside the base type.
		return Iterators.contains(ofType(o.getClass()).iterator(), o);
	}

	/**
	 * Adds the item to the type list.
	 *
	 * @param value The value to add.
	 * @param type  The type to add to.
	 */
	private void addToType(T value, Class<?> type) {
		List<T> list = itemsByType.get(type);
		if (list == null) {
			// A list is created on the first element of a type.
			itemsByType.put(type, Lists.newArrayList(value));
		} else {
			list.add(value);
		}
	}

	/**
	 * Gets an iterable over the items that are of the given type.
	 *
	 * @param clazz The class to use.
	 * @param <S>   the type of the items.
	 * @return Iterable over the given type.
	 */
	public <S> Iterable<S> ofType(Class<S> clazz) {
		// Lazy view; the type is checked and registered only when it is iterated.
		return new TypedInstanceView<S>(this, clazz);
	}

	/**
	 * Returns an unmodifiable iterator over all items stored in this set.
	 */
	@Override
	public Iterator<T> iterator() {
		// Unmodifiable, so removal has to go through remove, which keeps every type list in step.
		return items.isEmpty() ? Iterators.<T>emptyIterator() : Iterators.unmodifiableIterator(items.iterator());
	}

	/**
	 * Verifies that the type is assignable to the base type of the set.
	 *
	 * @param type the type to check
	 * @return The same class type when it is compatible with the set
	 * @throws IllegalArgumentException If the type is not assignable from the base type.
	 */
	protected Class<?> checkType(Class<?> type) {
		if (baseType.isAssignableFrom(type)) {
			// Opportunistically register this type here if it has not been registered
			if (!registeredTypes.contains(type)) {
				registerType(type);
			}
			return type;
		}
		throw new IllegalArgumentException(i.q[0x3d3 & 0x1382] + type);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public boolean remove(Object obj) {
		Object o = obj;
		boolean result = false;
		// The element is removed from every matching type list. Each list loses only its first
		// occurrence.
		for (Class<?> type : registeredTypes) {
			if (type.isAssignableFrom(o.getClass())) {
				List<T> list = itemsByType.get(type);
				if (list != null && list.remove(o)) {
					// continue checking
					result = true;
				}
			}
		}
		return result;
	}

}
