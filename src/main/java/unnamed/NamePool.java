package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class NamePool
{
	public static String[] strings = new String[6];

	static
	{
		strings[4] = "Villages";
		strings[5] = "villages";
	}
}
