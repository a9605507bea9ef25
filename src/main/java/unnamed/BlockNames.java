package unnamed;

/** String table read by index: a copy of StringTableE, with the slots that its callers read differently set below. */
public class BlockNames
{
	public static String[] strings = StringTableE.strings.clone();

	static
	{
		strings[524] = "coal_ore";
		strings[554] = "gold_ore";
		strings[561] = "ice";
		strings[564] = "iron_ore";
		strings[605] = "tnt";
		strings[619] = "iron_axe";
		strings[650] = "iron_hoe";
		strings[705] = "egg";
		strings[710] = "bed";
	}
}
