package unnamed;

public class SettingsMenu extends GameEntry
{
	public SettingsMenu()
	{
		// This menu adds no labels of its own and starts out selected.
		super(MenuStrings.table[807], 14);
		setSelected(true);
	}

	/**
	 * The licence check that gates the entry list, entry editor and waypoints. No licence or
	 * licence server is part of this program, so the check always refuses.
	 */
	public boolean isValid()
	{
		return false;
	}
}
