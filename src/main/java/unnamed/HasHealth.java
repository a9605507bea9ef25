package unnamed;

/**
 * Read access to current and maximum health and the combat tracker.
 */
public interface HasHealth {
	float getMaxHealth();

	TreeNode getCombatTracker();

	float getHealth();
}
