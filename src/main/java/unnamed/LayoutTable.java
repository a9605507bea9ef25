package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class LayoutTable
{
	public static String[] strings = new String[854];

	static
	{
		strings[808] = " B ";
		strings[842] = "GGG";
		strings[853] = "CCC";
	}
}
