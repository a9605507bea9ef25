package unnamed;

/**
 * Exposes a data source, a display name and an enabled flag.
 */
public interface NamedEntity {
    TreeNode getDataSource();

    String getDisplayName();

    boolean isEnabled();
}
