package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ContainerStrings
{
	public static String[] strings = new String[379];

	static
	{
		strings[378] = "Items";
	}
}
