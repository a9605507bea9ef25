package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class MessageTable
{
	public static String[] q = new String[332];

	static
	{
		q[331] = ", expected: ";
	}
}
