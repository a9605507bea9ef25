/*
 * Boolean property whose allowed values are always TRUE and FALSE, formatted with
 * Boolean.toString; equality comes only from the name and the value class.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

public class PropertyBool extends AbstractProperty<Boolean> {
	
	
	private final ImmutableSet<Boolean> VALUES = ImmutableSet.of(Boolean.TRUE, Boolean.FALSE);
	
	
	public static PropertyBool create(String s) {
		return new PropertyBool(s);
	}
	
	protected PropertyBool(String s) {
		super(s, Boolean.class);
	}
	
	public Collection<Boolean> getAllowedValues() {
		return this.VALUES;
	}
	
	public String format(Boolean comparable) {
		return comparable.toString();
	}
}
