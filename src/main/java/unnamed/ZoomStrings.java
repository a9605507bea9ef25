package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ZoomStrings
{
	public static String[] table = new String[761];

	static
	{
		table[76] = "Vertical";
		table[253] = "%";
		table[755] = "Zoom";
		table[756] = "Zoom";
		table[757] = "Smooth Camera";
		table[758] = "Smooth Zoom";
		table[759] = "Scroll To Zoom";
		table[760] = "Zoom Duration";
	}
}
