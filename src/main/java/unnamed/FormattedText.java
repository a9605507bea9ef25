package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents text whose value is translated from a key and filled in with translation arguments.
 * 
 */
public class FormattedText extends BaseComponent {

	/**
	 * Matches the placeholders in a translation template. Group 1 holds the explicit argument position, if any.
	 */
	public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(u.q[~0x7c30 & 0x668c]);

	/**
	 * The key used to translate this text.
	 */
	private final String key;

	/**
	 * Arguments for the translation. Each argument will be converted to a text when the translation is loaded.
	 * <p/>
	 * The elements in this can be normal objects or text nodes.
	 */
	private final Object[] args;

	/**
	 * Text nodes built from the translated template. They are rebuilt when the translation is loaded.
	 */
	List<TreeNode> children = Lists.newArrayList();

	/**
	 * Guards the check and update of the loaded version.
	 */
	private final Object lock = new Object();

	/**
	 * Localization version the children were last built for, or -1 if they were never built.
	 */
	private long lastLoadedVersion = -1;

	/**
	 * Rebuilds the children from the translated template if the localization changed since the last load. When the
	 * locale template cannot be parsed, the unicode template is tried instead.
	 */
	synchronized void ensureLoaded() {
		// The version is checked, stored and the children cleared under the lock, but parsing runs
		// after the lock is released. Storing the version before parsing makes a second call for
		// the same version return at once.
		synchronized (lock) {
			long time = Localization.getTimeStamp();
			if (time == lastLoadedVersion) {
				return; // already created
			}
			lastLoadedVersion = time;
			children.clear();
		}
		try {
			parseTemplate(Localization.translateLocale(key));
		} catch (FormattedTextException e) {
			// A failed locale parse may already have added nodes, so they are dropped before the
			// unicode template is parsed into the same list.
			children.clear();
			try {
				parseTemplate(Localization.translateUnicode(key));
			} catch (FormattedTextException e1) {
				// If the unicode text is also incorrect, we'll just throw the initial exception
				throw e;
			}
		}
	}

	/**
	 * Arguments that are tree nodes are replaced by what their getParent returns, which for a
	 * formatted text is a fresh copy. All other arguments are shared with the new text as they
	 * are.
	 */
	public FormattedText copy() {
		Object[] clonedArgs = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof TreeNode) {
				clonedArgs[i] = ((TreeNode) args[i]).getParent();
			} else {
				clonedArgs[i] = args[i];
			}
		}
		FormattedText clone = new FormattedText(key, clonedArgs);
		// Because we don't add the styles during the constructor, we have to clone and pass it separately
		clone.setValueType(getValueType().shallowCopy());
		// Each child of this text is copied into the clone through getParent.
		for (TreeNode textComponent : this.getChildren()) {
			clone.addChild(textComponent.getParent());
		}
		return clone;
	}

	@Override
	public String toString() {
		// Shows the key, the arguments, the siblings and the style.
		return u.q[0x668a & 0xb8b] +
				key + '\'' +
				u.q[0xb9b & 0x56ab] + Arrays.toString(args) +
				u.q[~0x5e41 & 0x1ff] + siblings +
				u.q[~0x4e40 & 0xbbf] + getValueType() +
				'}';
	}

	@Override
	public Iterator<TreeNode> iterator() {
		// Make sure the children have been created first
		ensureLoaded();
		// All children come before all siblings, and both are walked in depth.
		return Iterators
			.concat(deepIterator(children), deepIterator(siblings));
	}

	/**
	 * Gets the arguments for this text. These are as they were given during construction.
	 *
	 * @return The arguments to the text.
	 */
	public Object[] getArgs() {
		// This is the array held by this text, so changes made to it affect the next rebuild and
		// the equality checks.
		return args;
	}

	/**
	 * Gets the key that is used to get the translated text.
	 *
	 * @return A translation key.
	 */
	public String getKey() {
		return key;
	}

	@Override
	public TreeNode setValueType(TextStyle style) {
		// The new style becomes the parent of the style of every argument that is a tree node.
		super.setValueType(style);
		for (Object component : args) {
			if (component instanceof TreeNode) {
				TreeNode textComponent = (TreeNode) component;
				textComponent.getValueType().setParent(getValueType());
			}
		}
		// Children exist only after the first load. Before that they are built later and pick up
		// the current style in parseTemplate.
		if (lastLoadedVersion > -1L) {
			for (TreeNode textComponent : children) {
				textComponent.getValueType().setParent(style);
			}
		}
		return this;
	}

	@Override
	public TreeNode getParent() {
		// Returns a new copy of this text, not a parent node.
		return copy();
	}

	/**
	 * Parses the template into text nodes, putting the arguments in place of its placeholders.
	 *
	 * @param template The template string to use for parsing.
	 */
	protected void parseTemplate(String template) {
		// Explicit positions count from 1, so a position of 2 selects args[1]. Placeholders
		// without a position take 0, 1, 2 in order, and explicit ones do not advance that count.
		// An empty template produces no children.
		Matcher matcher = PLACEHOLDER_PATTERN.matcher(template);
		int argNumber = 0;
		int lastPosition = 0;
		// Format errors are wrapped as FormattedTextException, because that is the only exception
		// ensureLoaded catches to fall back to the unicode template.
		try {
			while (matcher.find(lastPosition)) {
				int startIndex = matcher.start();
				int endIndex = matcher.end();
				// Append everything from the lastPosition to this point
				if (startIndex > lastPosition) {
					TextNode textComponent = new TextNode(template.substring(lastPosition, startIndex));
					textComponent.getValueType().setParent(getValueType());
					children.add(textComponent);
				}
				String position = matcher.group(2);
				String format = template.substring(startIndex, endIndex);
				// One placeholder form becomes a fixed text node. Argument placeholders are
				// substituted. Any other form throws.
				if (w.q[~0x5902 & 0xfd].equals(position) && u.q[0x3a8 & ~0xd66].equals(format)) {
					TextNode textComponent = new TextNode(w.q[~0x1702 & 0xfd]);
					textComponent.getValueType().setParent(getValueType());
					children.add(textComponent);
				} else if (w.q[~0x7048 & 0x3b5].equals(position)) {
					String index = matcher.group(1);
					int substitutionNumber = index != null ? Integer.parseInt(index) - 1 : argNumber++;
					// A placeholder whose argument is out of range adds nothing, so the range
					// check in argAt is not reached from here.
					if (substitutionNumber < args.length) {
						children.add(argAt(substitutionNumber));
					}
				} else {
					throw new FormattedTextException(this, u.q[0x22c9 & 0x12b9] + format + q.q[0x102d & 0x29]);
				}
				// find(int) resets the matcher and searches again from the end of the previous
				// match.
				lastPosition = endIndex;
			}
			// Text after the last placeholder is kept. A template with no placeholders becomes a
			// single text node.
			if (lastPosition < template.length()) {
				TextNode textComponent = new TextNode(template.substring(lastPosition));
				textComponent.getValueType().setParent(getValueType());
				children.add(textComponent);
			}
		} catch (IllegalFormatException e) {
			// Throw the exception up as an error inside a formatted exception
			throw new FormattedTextException(this, e);
		}
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Built from the same key and arguments that equals compares, on top of the base hash.
		result = 31 * result + key.hashCode();
		result = 31 * result + Arrays.hashCode(args);
		return result;
	}

	/**
	 * Constructs a text using the given translation key and arguments to the format.
	 *
	 * @param translator The translation key.
	 * @param arguments  The parameters to the format.
	 */
	public FormattedText(String translator, Object... arguments) {
		this.key = translator;
		// The array is stored without copying.
		this.args = arguments;
		// Node arguments inherit any style property they do not set from this text.
		for (Object component : arguments) {
			if (component instanceof TreeNode) {
				TreeNode textComponent = (TreeNode) component;
				textComponent.getValueType().setParent(getValueType());
			}
		}
	}

	@Override
	public String getName() {
		// Only the children are joined; the siblings are not part of the name.
		ensureLoaded();
		StringBuilder builder = new StringBuilder();
		for (TreeNode text : children) {
			builder.append(text.getName());
		}
		return builder.toString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof FormattedText)) return false;
		FormattedText that = (FormattedText) o;
		// Arguments are compared element by element, then the key, then the base equality.
		return Arrays.equals(args, that.args) && key.equals(that.key) && super.equals(o);
	}

	/**
	 * Obtains the text argument at the given index. Arguments that are not text nodes are converted into a text node
	 * of their string form, and null arguments into a fixed text.
	 *
	 * @param index the index
	 * @return the text
	 */
	private TreeNode argAt(int index) {
		if (index >= args.length) {
			throw new FormattedTextException(this, index);
		}
		Object arg = args[index];
		TreeNode text;
		// A node argument is returned as the same instance, so a node referenced by two
		// placeholders appears twice in the children.
		if (arg instanceof TreeNode) {
			text = (TreeNode) arg;
		} else {
			// Only the nodes created here are given this text's style as parent.
			text = new TextNode(arg == null ? w.q[0x5b9 & 0x9b7] : arg.toString());
			text.getValueType().setParent(getValueType());
		}
		return text;
	}

	private static Iterator<TreeNode> deepIterator(List<TreeNode> nodes) {
		return flatten(nodes);
	}
}
