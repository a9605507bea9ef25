package unnamed;

/** String table read by index; only the slots that callers read are filled (some from StringTable5), the rest stay null. */
public class KeyStrings
{
	public static String[] strings = new String[798], table = strings;

	static
	{
		strings[0] = "";
		strings[12] = ".png";
		strings[22] = " = ";
		strings[104] = "snow";
		strings[128] = "facing";
		strings[134] = "name";
		strings[158] = StringTable5.strings[158];
		strings[258] = "mcpatcher/colormap/";
		strings[432] = "uuid";
		strings[516] = "stone";
		strings[523] = "dirt";
		strings[525] = "diamond";
		strings[538] = "sand";
		strings[797] = StringTable5.strings[797];
	}
}
