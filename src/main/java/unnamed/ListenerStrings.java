package unnamed;

/** String table read by index; only the slots that callers read are filled (some from StringTableE), the rest stay null. */
public class ListenerStrings
{
	public static String[] strings = new String[317];

	static
	{
		strings[310] = StringTableE.strings[310];
		strings[311] = "server";
		strings[312] = StringTableE.strings[312];
		strings[313] = "§7Joining §e";
		strings[314] = "§7...";
		strings[315] = "§e";
		strings[316] = StringTableE.strings[316];
	}
}
