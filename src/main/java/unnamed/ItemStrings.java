package unnamed;

/** Text of an item entry's count, read by index: the empty string and the count-of-total separator. */
public class ItemStrings {
	public static String[] table;

	static {
		String[] strings = new String[96];
		strings[0] = "";
		strings[95] = "/";
		table = strings;
	}
}
