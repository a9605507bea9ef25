package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ResourceNames
{
	public static String[] strings = new String[660];

	static
	{
		strings[104] = "snow";
		strings[114] = "portal";
		strings[115] = "glass";
		strings[516] = "stone";
		strings[523] = "dirt";
		strings[538] = "sand";
		strings[548] = "sponge";
		strings[550] = "sandstone";
		strings[553] = "red_sandstone";
		strings[575] = "stone_slab";
		strings[605] = "stonebrick";
		strings[615] = "cobblestone_wall";
		strings[620] = "quartz_block";
		strings[659] = "prismarine";
	}
}
