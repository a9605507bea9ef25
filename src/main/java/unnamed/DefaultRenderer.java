/*
 * Registers a game entry with a fixed table name and number, starting out selected.
 */
package unnamed;

public class DefaultRenderer extends GameEntry
{
	public DefaultRenderer()
	{
		super(LookupStrings3.strings[559], 14);
		this.setSelected(true);
	}
}
