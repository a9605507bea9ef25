package unnamed;

/** Reads the same table as KeyConstants under the name its callers use. */
public class StringPool extends KeyConstants
{
	public static String[] values = strings, table = Strings3.strings, STRINGS = Strings3.strings;
}
