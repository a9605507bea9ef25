/*
 * Event holding one TreeNode, fixed at construction and returned by getLevel.
 */
package unnamed;

public class LevelEvent extends Event {
    private final TreeNode level;

    public LevelEvent(TreeNode level) {
        this.level = level;
    }

    public TreeNode getLevel() {
        return this.level;
    }
}
