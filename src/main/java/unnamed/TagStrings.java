package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class TagStrings
{
	public static String[] strings = new String[944];

	static
	{
		strings[422] = "Rot";
		strings[943] = "ip";
	}
}
