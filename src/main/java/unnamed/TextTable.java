package unnamed;

/** Reads the same table as StringTable3 under the name its callers use. */
public class TextTable extends StringTable3
{
	public static String[] entries = strings;
}
