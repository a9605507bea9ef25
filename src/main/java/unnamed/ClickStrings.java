package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ClickStrings
{
	public static String[] strings = new String[921];

	static
	{
		strings[918] = "LMB";
		strings[919] = "RMB";
		strings[920] = " CPS";
	}
}
