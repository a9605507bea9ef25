package unnamed;

/**
 * String table read by index; only the slots that callers read are filled, the rest stay null.
 */
public class CrashStrings
{
	public static String[] strings = new String[953];

	static
	{
		strings[216] = "Adding item to inventory";
		strings[217] = "Item being added";
		strings[218] = "Item ID";
		strings[219] = "Item data";
		strings[220] = "Item name";
		strings[947] = "Unknown light level: ";
		strings[948] = "%8s";
		strings[949] = "%d (%s)";
		strings[950] = "ID #%d (%s // %s)";
		strings[951] = "Unknown block id: ";
		strings[952] = " // ";
	}
}
