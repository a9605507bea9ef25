package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ValueTable
{
	public static String[] strings = new String[1];

	static
	{
		strings[0] = "";
	}
}
