/*
 * Supplies the fixed end of a style's parent chain: TextStyle falls back to one shared instance
 * when no parent is set, so each boolean getter here answers false and each other getter null,
 * ending the lookup. Its setters for properties and for the parent throw
 * UnsupportedOperationException, and both copy methods return the same instance.
 */
package unnamed;

/**
 * An empty value style.
 */
final class EmptyTextStyle extends TextStyle {
	@Override
	public boolean isUnderlined() {
		return false;
	}

	@Override
	public TextStyle setClickEvent(RegistryKey clickEvent) {
		// Throws rather than storing, because this one instance is shared by every style that has
		// no parent.
		throw new UnsupportedOperationException();
	}

	@Override
	public TextStyle setBold(Boolean bold) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isBold() {
		return false;
	}

	@Override
	public TextStyle shallowCopy() {
		// Returning this is enough, since none of the overridden setters can change it.
		return this;
	}

	@Override
	public TextStyle copy() {
		return this;
	}

	@Override
	public boolean isStrikethrough() {
		return false;
	}

	@Override
	public RegistryKey getClickEvent() {
		// Null here makes a style with no click event anywhere in its chain report null.
		return null;
	}

	@Override
	public TextStyle setColor(ChatFormat color) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getInsertion() {
		return null;
	}

	@Override
	public TextStyle setObfuscated(Boolean obfuscated) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isObfuscated() {
		return false;
	}

	@Override
	public TextStyle setUnderlined(Boolean underlined) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ChatFormat getColor() {
		return null;
	}

	@Override
	public TextStyle setHoverEvent(RegistryEntry hoverEvent) {
		throw new UnsupportedOperationException();
	}

	@Override
	public TextStyle setItalic(Boolean italic) {
		throw new UnsupportedOperationException();
	}

	@Override
	public RegistryEntry getHoverEvent() {
		return null;
	}

	@Override
	public boolean isItalic() {
		return false;
	}

	@Override
	public TextStyle setParent(TextStyle parent) {
		throw new UnsupportedOperationException();
	}

	@Override
	public TextStyle setStrikethrough(Boolean strikethrough) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return o.q[0x6a7 & 0x30f5];
	}

	@Override
	public String toCodeString() {
		return q.q[0x125 & 0x1490];
	}
}
