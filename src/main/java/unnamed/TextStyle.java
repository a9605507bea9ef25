package unnamed;

import java.util.Objects;

/**
 * Represents the styles that can affect a text component.
 * 
 */
public class TextStyle {
	/**
	 * The style used when there is no parent. Its boolean getters always return false and its other getters null.
	 * <p/>
	 * Setting the parent or any property other than the insertion on this fails with an
	 * {@link UnsupportedOperationException}.
	 */
	private static final TextStyle EMPTY = new EmptyTextStyle();

	/**
	 * If the text is obfuscated.
	 */
	Boolean obfuscated;
	/**
	 * The bold state of the text.
	 */
	Boolean bold;
	/**
	 * The underlined state of the text.
	 */
	Boolean underlined;
	/**
	 * The italic state of the text.
	 */
	Boolean italic;
	/**
	 * The state of the text's strikethough.
	 */
	Boolean strikethrough;
	/**
	 * The color for the text.
	 */
	ChatFormat color;
	/**
	 * The click event for the text.
	 */
	RegistryKey clickEvent;
	/**
	 * The hover event for the text.
	 */
	RegistryEntry hoverEvent;
	/**
	 * The additional text to insert when the chat text is put into the chat.
	 */
	String insertion;
	/**
	 * The parent styles for this style. If any of its properties are null, it will rely on its parent for that
	 * specifier.
	 */
	private TextStyle parent;

	/**
	 * Checks whether the text is obfuscated.
	 *
	 * @return Whether the text is obfuscated.
	 */
	public boolean isObfuscated() {
		// A null field means unset. The lookup then walks up the parents until one has a value,
		// ending at EMPTY, which gives false or null. Parents must not form a cycle, or this
		// recursion never ends.
		return obfuscated == null ? getParentOrEmpty().isObfuscated() : obfuscated;
	}

	/**
	 * Sets whether the text is obfuscated.
	 *
	 * @param obfuscated Whether the text is obfuscated.
	 * @return This instance
	 */
	public TextStyle setObfuscated(Boolean obfuscated) {
		// Passing null clears the value here, so it is inherited again.
		this.obfuscated = obfuscated;
		return this;
	}

	/**
	 * Gets whether the text is bold.
	 *
	 * @return Whether the text is bold. If not set here, the parents are checked until one has a value.
	 */
	public boolean isBold() {
		return bold == null ? getParentOrEmpty().isBold() : bold;
	}

	/**
	 * Sets whether the text is bold
	 *
	 * @param bold Whether the text is bold
	 * @return This instance
	 */
	public TextStyle setBold(Boolean bold) {
		this.bold = bold;
		return this;
	}

	/**
	 * Gets whether the text is underlined.
	 *
	 * @return Whether the text is underlined.
	 */
	public boolean isUnderlined() {
		return underlined == null ? getParentOrEmpty().isUnderlined() : underlined;
	}

	/**
	 * Sets whether the text is underlined.
	 *
	 * @param underlined Whether the text is underlined.
	 * @return This instance
	 */
	public TextStyle setUnderlined(Boolean underlined) {
		this.underlined = underlined;
		return this;
	}

	/**
	 * Gets whether the text is italic.
	 *
	 * @return Whether the text is italic.
	 */
	public boolean isItalic() {
		return italic == null ? getParentOrEmpty().isItalic() : italic;
	}

	/**
	 * Sets whether the text is italic.
	 *
	 * @param italic Whether the text is italic.
	 * @return This instance
	 */
	public TextStyle setItalic(Boolean italic) {
		this.italic = italic;
		return this;
	}

	/**
	 * Gets whether the text has strikethrough rendered on it.
	 *
	 * @return Whether the text has strikethrough has been rendered on it.
	 */
	public boolean isStrikethrough() {
		return strikethrough == null ? getParentOrEmpty().isStrikethrough() : strikethrough;
	}

	/**
	 * Sets whether the text is rendered with strikethrough.
	 *
	 * @param strikethrough Whether the text is rendered with strikethrough.
	 * @return This instance
	 */
	public TextStyle setStrikethrough(Boolean strikethrough) {
		this.strikethrough = strikethrough;
		return this;
	}

	/**
	 * Gets the color the text is being rendered with, if any.
	 *
	 * @return The color the text is being rendered with, or null if none is set and the parent has none set either or
	 * none of the parents have a color.
	 */
	public ChatFormat getColor() {
		return color == null ? getParentOrEmpty().getColor() : color;
	}

	/**
	 * Sets the color of the text.
	 *
	 * @param color The color of the text.
	 * @return This instance
	 */
	public TextStyle setColor(ChatFormat color) {
		this.color = color;
		return this;
	}

	/**
	 * Gets the click event of the text.
	 *
	 * @return The click event of the text.
	 */
	public RegistryKey getClickEvent() {
		return clickEvent == null ? getParentOrEmpty().getClickEvent() : clickEvent;
	}

	/**
	 * Sets the click event for the text.
	 *
	 * @param clickEvent The click event for the text.
	 * @return This instance
	 */
	public TextStyle setClickEvent(RegistryKey clickEvent) {
		this.clickEvent = clickEvent;
		return this;
	}

	/**
	 * Gets the hover event of the text.
	 *
	 * @return The hover event of the text.
	 */
	public RegistryEntry getHoverEvent() {
		return hoverEvent == null ? getParentOrEmpty().getHoverEvent() : hoverEvent;
	}

	/**
	 * Sets the hover event of the text.
	 *
	 * @param hoverEvent The hover event of the text.
	 * @return This instance
	 */
	public TextStyle setHoverEvent(RegistryEntry hoverEvent) {
		this.hoverEvent = hoverEvent;
		return this;
	}

	/**
	 * Gets the insertion string for the text.
	 *
	 * @return The insertion string for the text, or null if none is set and the parent has none either.
	 */
	public String getInsertion() {
		return insertion == null ? getParentOrEmpty().getInsertion() : insertion;
	}

	/**
	 * Sets the additional text to insert into the chat text box.
	 *
	 * @param insertion The additional text to insert into the chat text box.
	 * @return This instance
	 */
	public TextStyle setInsertion(String insertion) {
		this.insertion = insertion;
		return this;
	}

	/**
	 * Sets the parent for this style. Properties that are not set here are taken from the parent.
	 *
	 * @param parent The parent to set.
	 * @return This instance
	 */
	public TextStyle setParent(TextStyle parent) {
		// Null is allowed; lookups then fall back to EMPTY.
		this.parent = parent;
		return this;
	}

	/**
	 * Returns the {@literal EMPTY} object if {@link #parent} is null. Otherwise {@link #parent} is returned.
	 *
	 * @return a non-null TextStyle, not necessarily the same as the parent object
	 */
	private TextStyle getParentOrEmpty() {
		// Never returns null, so getters can delegate without checking.
		return parent == null ? EMPTY : parent;
	}

	/**
	 * Gets whether this value style has none of its own properties set. The parent is not checked.
	 *
	 * @return Whether this contains no property values,
	 */
	public boolean isEmpty() {
		// The parent and the insertion are not checked
		return (obfuscated ==
			null && bold ==
			null && underlined ==
			null && italic ==
			null && strikethrough ==
			null && color ==
			null && clickEvent ==
			null && hoverEvent ==
			null);
	}

	@Override
	/**
	 * Shows this style's own values; the events and the insertion are resolved through the parents.
	 */
	public String toString() {
		// The events and the insertion are shown as resolved through the parents; the other values
		// are shown as set here, including null.
		return o.q[0x33bd & 0x39d] +

			// whether this is linked to a parent
			(parent
				!=
				null) +

			o.q[~0x5461 & 0x3bf] +

			// the color, if any
			color +

			o.q[0x539f & 0x3ff] +

			// the obfuscated boolean
			obfuscated +

			o.q[0x43a5 & 0x3a0] +

			// the bold boolean
			bold +

			o.q[0x63a1 & ~0x6c50] +

			// the italic boolean
			italic +

			o.q[0x33a3 & ~0x345d] +

			// the strikethrough boolean
			strikethrough +

			o.q[0x3b3 & ~0x6858] +

			// the click event
			getClickEvent() +

			o.q[0x3a5 & 0x1ba6] +

			// the hover event
			getHoverEvent() +

			o.q[0x3b5 & 0x73e7] +

			// the insertion string
			getInsertion() +

			'}';
	}

	/**
	 * Gets a copy of this value style without a parent. Every property is set to the value this style resolves to,
	 * taking values from the parents where this style has none.
	 *
	 * @return A copy of this without a parent.
	 */
	public TextStyle copy() {
		// Every boolean and the color are resolved and copied, so the copy ignores later changes
		// to the old parents. Because its booleans are never null, isEmpty is false for the copy.
		TextStyle style = new TextStyle();
		style.setObfuscated(isObfuscated());
		style.setBold(isBold());
		style.setUnderlined(isUnderlined());
		style.setItalic(isItalic());
		style.setStrikethrough(isStrikethrough());
		style.setColor(getColor());
		style.setClickEvent(getClickEvent());
		style.setHoverEvent(getHoverEvent());
		style.setInsertion(getInsertion());
		return style;
	}

	/**
	 * @return A shallow clone of this value style
	 */
	public TextStyle shallowCopy() {
		TextStyle style = new TextStyle();
		style.obfuscated = obfuscated;
		style.bold = bold;
		style.underlined = underlined;
		style.italic = italic;
		style.strikethrough = strikethrough;
		style.color = color;
		style.clickEvent = clickEvent;
		style.hoverEvent = hoverEvent;
		// The parent is shared by reference, so later changes to it show through both styles.
		style.parent = parent;
		style.insertion = insertion;
		return style;
	}

	/**
	 * Gets the formatting codes of this value style as a string: the color followed by the codes of the enabled
	 * formats.
	 *
	 * @return This value style as a string code.
	 */
	public String toCodeString() {
		// If we're empty, use the parent's codes
		if (isEmpty()) {
			// With no parent, a fixed string is returned.
			return parent != null ? parent.toCodeString() : q.q[~0x5bd1 & 0x4040];
		}

		// Resolved values are used here, so inherited properties appear once this style sets
		// anything of its own.
		StringBuilder builder = new StringBuilder();
		// The color comes first, then the formatting codes
		if (getColor() != null) {
			builder.append(getColor());
		}
		if (isObfuscated()) {
			builder.append(ChatFormat.OBFUSCATED);
		}
		if (isBold()) {
			builder.append(ChatFormat.BOLD);
		}
		if (isItalic()) {
			builder.append(ChatFormat.ITALIC);
		}
		if (isStrikethrough()) {
			builder.append(ChatFormat.STRIKETHROUGH);
		}
		if (isUnderlined()) {
			builder.append(ChatFormat.UNDERLINE);
		}
		return builder.toString();
	}

	@Override
	public int hashCode() {
		// Any field may be null
		int result = Objects.hashCode(getColor());
		result = 31 * result + Objects.hashCode(isObfuscated());
		result = 31 * result + Objects.hashCode(isBold());
		result = 31 * result + Objects.hashCode(isItalic());
		result = 31 * result + Objects.hashCode(isUnderlined());
		result = 31 * result + Objects.hashCode(isStrikethrough());
		result = 31 * result + Objects.hashCode(getClickEvent());
		result = 31 * result + Objects.hashCode(getHoverEvent());
		result = 31 * result + Objects.hashCode(getInsertion());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TextStyle)) return false;
		TextStyle style = (TextStyle) o;
		// Resolved values are compared, so styles that set different fields but inherit the same
		// result are equal. The color is compared by reference.
		return (isObfuscated() == style.isObfuscated()) &&
			getColor() == style.getColor() &&
			isBold() == style.isBold() && isStrikethrough() == style
			.isStrikethrough() &&
			isUnderlined() == style
				.isUnderlined() &&
			isItalic() == style.isItalic() && (getClickEvent() != null ?
			getClickEvent().equals(style.getClickEvent()) :
			style
				.getClickEvent() ==
				null)
			&& (getHoverEvent() != null ?
			getHoverEvent().equals(style.getHoverEvent()) :
			style
				.getHoverEvent() ==
				null)
			&&
			(getInsertion() != null ?
				getInsertion().equals(style.getInsertion()) :
				style
					.getInsertion
						() ==
						null);
	}

	// The other names callers set a style's values by.
	public TextStyle setFormat(ChatFormat color) {
		return this.setColor(color);
	}

	public TextStyle setValue(RegistryKey clickEvent) {
		return this.setClickEvent(clickEvent);
	}

	public TextStyle addEvent(RegistryEntry hoverEvent) {
		return this.setHoverEvent(hoverEvent);
	}

	public TextStyle setName(String insertion) {
		return this.setInsertion(insertion);
	}
}
