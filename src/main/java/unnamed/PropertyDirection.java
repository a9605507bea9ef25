/*
 * Enum property over Direction. With no filter every Direction is allowed, a predicate keeps the
 * matching Direction.values() through a Guava filtered view, and a collection is used as given.
 * All three end in the PropertyEnum constructor, which copies the values and rejects duplicate
 * names.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

public class PropertyDirection extends PropertyEnum<Direction> {
	
	
	public static PropertyDirection create(String s) {
		return create(s, Predicates.<Direction>alwaysTrue());
	}
	
	public static PropertyDirection create(String s, Predicate<Direction> predicate) {
		return create(s, Collections2.<Direction>filter(Lists.<Direction>newArrayList(Direction.values()), predicate));
	}
	
	public static PropertyDirection create(String s, Collection<Direction> collections) {
		return new PropertyDirection(s, collections);
	}
	
	protected PropertyDirection(String s, Collection<Direction> collections) {
		super(s, Direction.class, collections);
	}
}
