package unnamed;

/**
 * Static state of the health bar shown for a source.
 */
public final class BossBarState {
	public static int displayTicks;
	public static String sourceName;
	public static boolean visible;
	public static float healthRatio;

	public static void update(HasHealth source, boolean visible)
	{
		BossBarState.healthRatio = source.getHealth() / source.getMaxHealth();
		// Every update restarts the display countdown at 200, even if the bar is already showing.
		displayTicks = 200;
		sourceName = source.getDisplayName().getFormattedText();
		// control the visibility of the bar.
		BossBarState.visible = visible;
	}
}
