package unnamed;

/**
 * Exposes a data source, a display name and an enabled flag.
 */
public interface NamedEntity {
    TreeNode getDataSource();

    String getName();

    boolean isEnabled();

    /** The title a menu shows for it, its data source (Container gives the same). */
    default TreeNode getTitle() {
        return this.getDataSource();
    }
}
