package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class NavigableSets
{
	public static String[] strings = new String[96];

	static
	{
		strings[95] = "/";
	}
}
