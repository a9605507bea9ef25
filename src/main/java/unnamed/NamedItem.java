package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * Named property with a value class, a collection of allowed values and formatting.
 */
public interface NamedItem<T extends Comparable<T>> extends NamedEntry {
	
	Collection<T> getAllowedValues();
	
	Class<T> getValueClass();
	
	String format(T value);
	
	String getName();
	
	/** Values a name may also stand for: every constant of an enum value class, else the allowed values. */
	default Collection<T> getFallbackValues() {
		return this.getValueClass().isEnum() ? Arrays.asList(this.getValueClass().getEnumConstants()) : this.getAllowedValues();
	}
	
	
	default String getName(T value) {
		return this.format(value);
	}
}
