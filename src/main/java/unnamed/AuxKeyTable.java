package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class AuxKeyTable
{
	public static String[] entries = new String[787];

	static
	{
		entries[779] = "generator.";
		entries[780] = ".info";
		entries[781] = "flat";
		entries[782] = "largeBiomes";
		entries[783] = "amplified";
		entries[784] = "customized";
		entries[785] = "debug_all_block_states";
		entries[786] = "default_1_1";
	}
}
