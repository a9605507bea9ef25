package unnamed;

/** Reads the same table as BlockNames under the name its callers use. */
public class e extends BlockNames
{
	public static String[] q = strings;
}
