package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class CheckStrings
{
	public static String[] values = new String[21];

	static
	{
		values[19] = "Modified game value detected: ";
		values[20] = "theUnsafe";
	}
}
