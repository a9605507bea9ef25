package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class LabelTable
{
	public static String[] entries = new String[879];

	static
	{
		entries[503] = "sky";
		entries[698] = "outline";
		entries[878] = "terrain_setup";
	}
}
