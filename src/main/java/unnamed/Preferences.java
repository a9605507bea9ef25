/*
 * Integer-valued property whose allowed values are every integer from a minimum to a maximum,
 * inclusive. The constructor checks the bounds and builds the value set once. Equality and hashing
 * extend the name and value class check of AbstractProperty with that set.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class Preferences extends AbstractProperty<Integer> {
	
	
	private final ImmutableSet<Integer> allowedValues;
	
	
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj != null && this.getClass() == obj.getClass()) {
			if (!super.equals(obj)) {
				return false;
			} else {
				Preferences preferences = (Preferences) obj;
				return this.allowedValues.equals(preferences.allowedValues);
			}
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return 31 * super.hashCode() + this.allowedValues.hashCode();
	}
	
	public static Preferences create(String s, int i, int j) {
		return new Preferences(s, i, j);
	}
	
	public Collection<Integer> getAllowedValues() {
		return this.allowedValues;
	}
	
	public String formatValue(Integer integer) {
		return integer.toString();
	}
	
	/**
	 * Rejects a negative minimum and a maximum not above it, so there are always at least two
	 * values; create("x", 0, 3) gives {0, 1, 2, 3}, while (2, 2) or (-1, 5) throw
	 * IllegalArgumentException.
	 */
	protected Preferences(String s, int i, int j) {
		super(s, Integer.class);
		
		if (i < 0) {
			throw new IllegalArgumentException(u.q[~0x75cc & 0x215] + s + u.q[0x37e & 0x7292]);
		} else if (j <= i) {
			throw new IllegalArgumentException(u.q[0x2213 & 0x1a33] + s + u.q[0x21e & ~0x6dab] + i + w.q[~0x7ba1 & 0x1217]);
		} else {
			Set set = Sets.newHashSet();
			
			for (int k = i; k <= j; ++k) {
				set.add(Integer.valueOf(k));
			}
			
			this.allowedValues = ImmutableSet.copyOf(set);
		}
	}
	
	/**
	 * Formats through formatValue, so the result is Integer.toString, e.g. 7 becomes "7".
	 */
	public String format(Integer comparable) {
		return this.formatValue(comparable);
	}
}
