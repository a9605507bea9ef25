package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class DetailStrings
{
	public static String[] strings = new String[952];

	static
	{
		strings[950] = "ID #%d (%s // %s)";
		strings[951] = "ID #";
	}
}
