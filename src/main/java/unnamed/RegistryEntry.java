/*
 * Pairs an EntityCategory type with a TreeNode name that cannot change after construction, with
 * value equality and a matching hash so instances can serve as map keys.
 */
package unnamed;

public class RegistryEntry {
	private final TreeNode name;
	private final EntityCategory type;

	@Override
	public String toString() {
		return TextPool.strings[0x39e & 0x619e] + type + TextPool.strings[0x59f & 0x19ff] + name + '\'' + '}';
	}

	public EntityCategory getType() {
		return type;
	}

	public RegistryEntry(final EntityCategory type, final TreeNode name) {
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

		final RegistryEntry other = (RegistryEntry) o;

		// Types are compared by reference rather than with equals.
		if (type != other.type) {
			return false;
		}

		// A null name matches only another null name.
		if (name != null) {
			return name.equals(other.name);
		}

		return other.name == null;
	}

	public TreeNode getName() {
		return name;
	}

	@Override
	public int hashCode() {
		// Hash is 31 times the type hash plus the name hash, or plus 0 when the name is null.
		return (31 * type.hashCode()) + (name != null ? name.hashCode() : 0);
	}
}
