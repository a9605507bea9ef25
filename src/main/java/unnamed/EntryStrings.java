package unnamed;

/**
 * Text of the item list entries, read by index: the text-side option labels, the pattern of
 * formatting codes stripped before measuring, and the code that ends a line's formatting.
 */
public class EntryStrings {
	public static String[] table;

	static {
		String[] strings = new String[542];
		strings[68] = "Right";
		strings[69] = "Left";
		strings[540] = "(?i)\u00a7[0-9A-FK-OR]";
		strings[541] = "\u00a7r";
		table = strings;
	}
}
