package unnamed;

public class SettingsMenu extends GameEntry
{
	public SettingsMenu()
	{
		// This menu adds no labels of its own and starts out selected.
		super(MenuStrings.table[807], 14);
		setSelected(true);
	}

	/** Valid while the entry is selected, as it is from the start. */
	public boolean isValid()
	{
		return this.isEnabled();
	}
}
