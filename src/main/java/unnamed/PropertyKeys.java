package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class PropertyKeys
{
	public static String[] strings = new String[380];

	static
	{
		strings[109] = "source";
		strings[379] = "rotate";
	}
}
