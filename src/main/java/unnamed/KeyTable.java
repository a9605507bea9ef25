package unnamed;

/** String table read by index; only the slots that callers read are filled (some from ConstantStrings), the rest stay null. */
public class KeyTable
{
	public static String[] strings = new String[987], entries = strings;

	static
	{
		strings[0] = "";
		strings[50] = ConstantStrings.strings[50];
		strings[93] = "client/icons/ui/power-64.png";
		strings[95] = "/";
		strings[104] = "snow";
		strings[114] = "portal";
		strings[115] = "glass";
		strings[145] = StringTable5.strings[145];
		strings[191] = "1.0";
		strings[194] = "1.8.9";
		strings[195] = "main";
		strings[196] = "local";
		strings[267] = "default";
		strings[283] = "client/logo_128.png";
		strings[364] = "Sample Client";
		strings[516] = "stone";
		strings[523] = "dirt";
		strings[530] = ConstantStrings.strings[530];
		strings[531] = ConstantStrings.strings[531];
		strings[532] = ConstantStrings.strings[532];
		strings[538] = "sand";
		strings[548] = "sponge";
		strings[550] = "sandstone";
		strings[553] = "red_sandstone";
		strings[575] = "stone_slab";
		strings[605] = "stonebrick";
		strings[615] = "cobblestone_wall";
		strings[620] = "quartz_block";
		strings[659] = "prismarine";
		strings[959] = "Tower";
		strings[960] = "TravelDir";
		strings[976] = "Already decorating";
		strings[982] = "LowerPassage";
		strings[983] = "UpperRoom";
		strings[984] = "RoomPlaced";
		strings[985] = "Rooms";
		strings[986] = "CaveSpider";
	}
}
