package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class RangeMapping
{
	public static String[] q = new String[1002];

	static
	{
		q[1001] = "blocks";
	}
}
