package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class AuxStringTable
{
	public static String[] strings = new String[944];

	static
	{
		strings[118] = "compass";
		strings[119] = "clock";
		strings[494] = "item_frame";
		strings[496] = "map";
		strings[684] = "bow";
		strings[688] = "coal";
		strings[690] = "fishing_rod";
		strings[943] = "redstone";
	}
}
