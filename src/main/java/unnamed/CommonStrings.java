package unnamed;

/** Reads the same table as Strings3 under the name its callers use. */
public class CommonStrings extends Strings3
{
	public static String[] values = StringTable5.strings;
}
