package unnamed;

/** Reads the same table as StringTable5 under the name its callers use. */
public class w extends StringTable5
{
	public static String[] q = strings;
}
