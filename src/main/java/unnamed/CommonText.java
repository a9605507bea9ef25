package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class CommonText
{
	public static String[] strings = new String[71];

	static
	{
		strings[0] = "";
		strings[70] = "gui.done";
	}
}
