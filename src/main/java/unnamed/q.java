package unnamed;

/** Reads the same table as Strings3 under the name its callers use. */
public class q extends Strings3
{
	public static String[] q = strings;
}
