package unnamed;

/** Reads the same table as StringTable3 under the name its callers use. */
public class HopperStrings
{
	public static String[] values = StringTable3.strings;
}
