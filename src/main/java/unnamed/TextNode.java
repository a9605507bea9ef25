/*
 * Leaf text node holding a fixed string, which getName returns as its share of display text. copy,
 * and getParent through it, build a new node with a shallow copy of the style and copies of the
 * children.
 */
package unnamed;

public class TextNode extends BaseComponent {
    private final String text;

    public String getText() {
        return text;
    }

    public TextNode copy() {
        TextNode textcomponentstring = new TextNode(text);
        textcomponentstring.setValueType(getValueType().shallowCopy());
        for (TreeNode itextcomponent : getChildren()) {
        	// Each child is copied through its own getParent, so the copy shares no child nodes
        	// with this one.
        	textcomponentstring.addChild(itextcomponent.getParent());
        }
        return textcomponentstring;
    }

    public TreeNode getParent() {
        return copy();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextNode)) {
            return false;
        }
        TextNode textcomponentstring = (TextNode) other;
        // Compares the text first, then children and style through the base check.
        return text.equals(textcomponentstring.text) && super.equals(other);
    }

    public TextNode(String stringText) {
        text = stringText;
    }

    public String toString() {
        return ChatLabels.strings[~0x7e42 & 0x11bd] + text + '\'' + ChatLabels.strings[0x11bf & 0x29fe] + siblings + ChatLabels.strings[~0x5e00 & 0x47bf] + getValueType() + '}';
    }

    public String getName() {
        return text;
    }

    /** Fills a message pattern before it becomes a text node. */
    public static String format(String pattern, Object... args) {
        return String.format(pattern, args);
    }
}
