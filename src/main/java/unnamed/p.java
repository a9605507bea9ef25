package unnamed;

/** Reads the same table as Strings2 under the name its callers use. */
public class p extends Strings2
{
	public static String[] q = strings;
}
