/*
 * Pairs a TreeNode with an integer index; PlacementAdapter converts it to and from JSON.
 */
package unnamed;

public class Placement
implements ConfigNode {
    private final TreeNode state;
    private final int index;

    public TreeNode getState() {
        return this.state;
    }

    public Placement(TreeNode treeNode, int n) {
        this.state = treeNode;
        this.index = n;
    }

    public int getIndex() {
        return this.index;
    }
}
