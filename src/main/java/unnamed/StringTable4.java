package unnamed;

/** Reads the same table as StringTable under the name its callers use. */
public class StringTable4 extends StringTable
{
	public static String[] values = strings, q = strings;
}
