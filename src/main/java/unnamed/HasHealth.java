package unnamed;

/**
 * Read access to current and maximum health and the display name.
 */
public interface HasHealth {
	float getMaxHealth();

	TreeNode getDisplayName();

	float getHealth();
}
