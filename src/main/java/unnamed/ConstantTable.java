package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ConstantTable
{
	public static String[] strings = new String[779];

	static
	{
		strings[778] = "]";
	}
}
