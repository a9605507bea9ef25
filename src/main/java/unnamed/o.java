package unnamed;

/** Reads the same table as StringTable3 under the name its callers use. */
public class o extends StringTable3
{
	public static String[] q = strings;
}
