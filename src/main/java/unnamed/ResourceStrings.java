package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class ResourceStrings
{
	public static String[] strings = new String[78];

	static
	{
		strings[77] = "textures/gui/title_style.png";
	}
}
