package unnamed;

/** Reads the same table as ErrorStrings under the name its callers use. */
public class t extends ErrorStrings
{
	public static String[] q = strings;
}
