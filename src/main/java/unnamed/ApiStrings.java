package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ApiStrings
{
	public static String[] values = new String[308];

	static
	{
		values[303] = "http://127.0.0.1:8080/cosmetics/%s";
		values[304] = "variant";
		values[305] = "type";
		values[306] = "cosmetic";
		values[307] = "animation";
	}
}
