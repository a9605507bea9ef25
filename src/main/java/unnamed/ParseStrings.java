package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ParseStrings
{
	public static String[] strings = new String[660];

	static
	{
		strings[157] = "commands.generic.num.invalid";
		strings[657] = "\n";
		strings[658] = "";
		strings[659] = "(empty)";
	}
}
