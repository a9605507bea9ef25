package unnamed;

import java.util.List;

/**
 * A chat text node: a styled name with child nodes, walked in order with its descendants.
 */
public interface TreeNode extends Iterable<TreeNode> {
    TreeNode setValueType(TextStyle style);

    TextStyle getValueType();

    TreeNode findByName(String text);

    TreeNode addChild(TreeNode child);

    String getName();

    String getDisplayName();

    String getId();

    List<TreeNode> getChildren();

    TreeNode getParent();

    // The other names callers read a node by.
    default TextStyle getStyle() {
        return this.getValueType();
    }

    default String getFormattedText() {
        return this.getId();
    }

    default String getUnformattedText() {
        return this.getDisplayName();
    }

    default String getText() {
        return this.getDisplayName();
    }

    default String getString() {
        return this.getDisplayName();
    }

    default TreeNode appendText(String text) {
        return this.findByName(text);
    }
}
