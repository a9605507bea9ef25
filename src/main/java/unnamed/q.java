package unnamed;

/** Reads the same table as AuxStringTable under the name its callers use. */
public class q extends AuxStringTable
{
	public static String[] q = strings;
}
