package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class NameTable
{
	public static String[] entries = new String[152];

	static
	{
		entries[151] = "weather";
	}
}
