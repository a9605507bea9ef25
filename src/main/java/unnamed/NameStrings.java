package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class NameStrings
{
	public static String[] strings = new String[814];

	static
	{
		strings[812] = "item.charcoal";
		strings[813] = "item.coal";
	}
}
