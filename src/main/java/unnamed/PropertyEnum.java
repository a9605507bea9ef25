/*
 * Property whose values are constants of an enum type that also implements Named. Every create
 * overload ends in the protected constructor, which copies the chosen constants into an immutable
 * set. It also maps each constant's getName result to that constant, rejecting shared names;
 * format and getName(T) both return that name.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public class PropertyEnum<T extends Enum<T> & Named> extends AbstractProperty<T> {
	
	
	private final ImmutableSet<T> allowedValues;
	private final Map<String, T> nameToValue = Maps.newHashMap();
	
	
	/**
	 * Allows every constant of the enum class, via a predicate that accepts all.
	 */
	public static <T extends Enum<T> & Named> PropertyEnum<T> create(String s, Class<T> oclass) {
		return create(s, oclass, Predicates.<T>alwaysTrue());
	}
	
	public static <T extends Enum<T> & Named> PropertyEnum<T> create(String s, Class<T> oclass, Predicate<T> predicate) {
		return create(s, oclass, Collections2.<T>filter(Lists.<T>newArrayList(oclass.getEnumConstants()), predicate));
	}
	
	public static <T extends Enum<T> & Named> PropertyEnum<T> create(String s, Class<T> oclass, T ... values) {
		return create(s, oclass, Lists.newArrayList(values));
	}
	
	public static <T extends Enum<T> & Named> PropertyEnum<T> create(String s, Class<T> oclass, Collection<T> collection) {
		return new PropertyEnum<>(s, oclass, collection);
	}
	
	public Collection<T> getAllowedValues() {
		return this.allowedValues;
	}
	
	public String format(T anEnum) {
		return anEnum.getName();
	}

	public String getName(T value) {
		return this.format(value);
	}
	
	/**
	 * The loop walks the given collection, not the set, so a constant passed twice yields a
	 * repeated name and throws IllegalArgumentException, as do two different constants with equal
	 * getName results.
	 */
	protected PropertyEnum(String str, Class<T> clss, Collection<T> collection) {
		super(str, clss);
		this.allowedValues = ImmutableSet.copyOf(collection);
		
		for (T anenum : collection) {
			String s = anenum.getName();
			
			if (this.nameToValue.containsKey(s)) {
				throw new IllegalArgumentException(p.q[0x803 & ~0x3e24] + s + q.q[~0x3e56 & 0x202d]);
			}
			
			this.nameToValue.put(s, anenum);
		}
	}
}
