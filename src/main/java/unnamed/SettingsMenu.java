package unnamed;

public class SettingsMenu extends GameEntry
{
	public SettingsMenu()
	{
		// This menu adds no labels of its own and starts out selected.
		super(MenuStrings.table[807], 14);
		setSelected(true);
	}

	/** Whether the entry list, entry editor and waypoints may be used: while this module is on. */
	public boolean isValid()
	{
		return this.isSelected();
	}
}
