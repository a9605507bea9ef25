/*
 * Abstract base for tree nodes that hold a style and an ordered list of child nodes. Adding a
 * child or replacing the style points each child's style at this node's style as its parent, so
 * children inherit formatting they do not set themselves. Iteration yields this node first,
 * followed by what flatten yields for the children. getId and getDisplayName walk that order and
 * join each node's getName; getId also puts each node's style code before its text and a reset
 * after it.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class BaseComponent implements TreeNode {
    /**
     * Children in insertion order. equals and hashCode compare this list by list equality, so two
     * trees holding the same children in a different order are not equal.
     */
    protected List<TreeNode> siblings;
    /**
     * Created lazily by getValueType, so reading it through that method never gives null.
     */
    private TextStyle style;

    public BaseComponent() {
        siblings = Lists.newArrayList();
    }

    @Override
    public int hashCode() {
        // Calling getValueType here can create the style as a side effect, even when hashing a
        // fresh node.
        return 31 * getValueType().hashCode() + siblings.hashCode();
    }

    public String toString() {
        return ChatStrings.strings[~0x7ade & 0x4322] + style + ChatLabels.strings[0x69bf & 0x15fe] + siblings + '}';
    }

    public List<TreeNode> getChildren() {
        return siblings;
    }

    public TreeNode addChild(TreeNode itextcomponent1) {
        // Links the child's style to this node's style before storing the child, which also forces
        // this node's style to exist.
        itextcomponent1.getValueType().setParent(getValueType());
        siblings.add(itextcomponent1);
        return this;
    }

    public TreeNode findByName(String string1) {
        // Wraps the string in a new TextNode and adds it as a child. It returns this node, not the
        // new child, so calls can be chained.
        return addChild(new TextNode(string1));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BaseComponent)) {
            return false;
        }
        BaseComponent textcomponentbase = (BaseComponent) other;
        return siblings.equals(textcomponentbase.siblings) && getValueType().equals(textcomponentbase.getValueType());
    }

    public TextStyle getValueType() {
        // On first access a fresh style is made, and every child already in the list has its style
        // reparented to it.
        if (style == null) {
            style = new TextStyle();
            for (TreeNode itextcomponent : siblings) {
                itextcomponent.getValueType().setParent(style);
            }
        }
        return style;
    }

    public TreeNode setValueType(TextStyle chatstyle1) {
        style = chatstyle1;
        // Reparents every child to the new style. Passing null makes getValueType build a fresh
        // style here and link the children to that instead.
        for (TreeNode itextcomponent : siblings) {
            itextcomponent.getValueType().setParent(getValueType());
        }
        return this;
    }

    public Iterator<TreeNode> iterator() {
        // Iterators.forArray(this) yields just this node, so it always comes ahead of its
        // descendants.
        return Iterators.concat(Iterators.forArray(this), flatten(siblings));
    }

    public final String getId() {
        StringBuilder stringbuilder = new StringBuilder();
        for (TreeNode itextcomponent : this) {
        	// Each node adds its style code, then its text, then a reset, so one node's formatting
        	// does not carry into the next node's text.
        	stringbuilder.append(itextcomponent.getValueType().toCodeString());
        	stringbuilder.append(itextcomponent.getName());
        	stringbuilder.append(ChatFormat.RESET);
        }
        return stringbuilder.toString();
    }

    public final String getDisplayName() {
        StringBuilder stringbuilder = new StringBuilder();
        for (TreeNode itextcomponent : this) {
        	stringbuilder.append(itextcomponent.getName());
        }
        return stringbuilder.toString();
    }

    // Iterates over the given components together with everything nested in them
    public static Iterator<TreeNode> flatten(Iterable<TreeNode> iterable) {
        return Iterators.transform(Iterators.concat(Iterators.transform(iterable.iterator(), new IteratorFunction())), new ExtrasStripper());
    }
}
