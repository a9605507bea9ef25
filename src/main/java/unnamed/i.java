package unnamed;

/** Reads the same table as MessageConstants under the name its callers use. */
public class i extends MessageConstants
{
	public static String[] q = strings;
}
