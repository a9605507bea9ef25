package unnamed;

import java.util.Collection;

/**
 * Named property with a value class, a collection of allowed values and formatting.
 */
public interface NamedItem<T extends Comparable<T>> {
	
	Collection<T> getAllowedValues();
	
	Class<T> getValueClass();
	
	String format(T value);
	
	String getName();
	
}
