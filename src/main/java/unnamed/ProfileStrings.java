package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ProfileStrings
{
	public static String[] strings = new String[434], values = strings;

	static
	{
		strings[0] = "";
		strings[134] = "name";
		strings[418] = "icon";
		strings[419] = "acceptTextures";
		strings[432] = "uuid";
		strings[433] = "expiresOn";
	}
}
