/*
 * Base for properties with comparable values: it stores a name and a value class and builds
 * equality, hashing and the string form from them. Subclasses supply getAllowedValues and format
 * through NamedItem, and toString calls getAllowedValues.
 */
package unnamed;

import com.google.common.base.Objects;

public abstract class AbstractProperty<T extends Comparable<T>> implements NamedItem<T> {
	
	
	private final String name;
	private final Class<T> valueClass;
	
	
	public String getName() {
		return this.name;
	}
	
	public String toString() {
		return Objects.toStringHelper(this).add(q.q[0x4586 & 0x1286], this.name).add(e.q[0x187 & ~0x5af0], this.valueClass).add(e.q[0x39c8 & 0x4108], this.getAllowedValues()).toString();
	}
	
	public Class<T> getValueClass() {
		return this.valueClass;
	}
	
	protected AbstractProperty(String s, Class<T> oclass) {
		this.valueClass = oclass;
		this.name = s;
	}
	
	public int hashCode() {
		return 31 * this.valueClass.hashCode() + this.name.hashCode();
	}
	
	/**
	 * The runtime classes must match exactly, so a subclass instance never equals a base-class
	 * instance even when name and value class agree.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj != null && this.getClass() == obj.getClass()) {
			AbstractProperty abstractproperty = (AbstractProperty) obj;
			return this.valueClass.equals(abstractproperty.valueClass) && this.name.equals(abstractproperty.name);
		} else {
			return false;
		}
	}
}
