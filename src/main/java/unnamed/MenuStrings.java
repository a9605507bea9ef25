package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class MenuStrings
{
	public static String[] table = new String[808];

	static
	{
		table[60] = "Fishing Line";
		table[61] = "Line";
		table[62] = "Line Style";
		table[63] = "Classic";
		table[64] = "Modern";
		table[65] = "Line Mode";
		table[66] = "Straight";
		table[67] = "Curved";
		table[68] = "Line Color";
		table[69] = "White";
		table[70] = "Black";
		table[71] = "Line Segments";
		table[72] = "Line Width";
		table[807] = "License";
	}
}
