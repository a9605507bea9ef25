package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class SystemStrings
{
	public static String[] values = new String[324];

	static
	{
		values[323] = "client.flags";
	}
}
