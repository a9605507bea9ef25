/*
 * Pairs a ClickAction type with a String name that cannot change after construction, compared by
 * value and hashed consistently with that comparison.
 */
package unnamed;

public class RegistryKey {
	private final String name;
	private final ClickAction type;

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return Strings3.strings[0xff9 & ~0x6c42] + type + TextPool.strings[0x61bf & 0x119f] + name + '\'' + '}';
	}

	public ClickAction getType() {
		return type;
	}

	public RegistryKey(final ClickAction type, final String name) {
		this.type = type;
		this.name = name;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}

		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		final RegistryKey other = (RegistryKey) o;

		// Types are compared by reference rather than with equals.
		if (type != other.type) {
			return false;
		}

		// A null name is equal only to another null name.
		if (name != null) {
			return name.equals(other.name);
		}

		return other.name == null;
	}

	@Override
	public int hashCode() {
		// Hash is 31 times the type hash plus the name hash, or plus 0 for a null name.
		return (31 * type.hashCode()) + (name != null ? name.hashCode() : 0);
	}
}
