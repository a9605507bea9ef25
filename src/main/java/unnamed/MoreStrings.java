package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class MoreStrings
{
	public static String[] q = new String[305];

	static
	{
		q[304] = ", path: ";
	}
}
