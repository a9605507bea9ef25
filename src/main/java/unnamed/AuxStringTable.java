package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class AuxStringTable
{
	public static String[] strings = new String[997];

	static
	{
		strings[0] = "";
		strings[12] = ".png";
		strings[13] = "texture";
		strings[22] = "=";
		strings[23] = "Air";
		strings[41] = "'";
		strings[47] = "\n";
		strings[64] = ".";
		strings[78] = "option.";
		strings[84] = "Y";
		strings[95] = "/";
		strings[97] = "Unable to fit ";
		strings[98] = " into ";
		strings[99] = "RandomLevelSource";
		strings[114] = "entityBaseTick";
		strings[118] = "compass";
		strings[119] = "clock";
		strings[125] = "mcpatcher/";
		strings[134] = "name";
		strings[136] = "scale";
		strings[142] = "head";
		strings[248] = "version";
		strings[258] = "vanilla";
		strings[259] = "Player";
		strings[267] = "default";
		strings[270] = "reason";
		strings[271] = "time";
		strings[286] = ", ";
		strings[313] = "color";
		strings[378] = "Fullscreen";
		strings[379] = "CustomName";
		strings[384] = "ChatText{type=";
		strings[385] = ", pos=";
		strings[386] = ", facing=";
		strings[387] = ", vector=";
		strings[388] = ", entity=";
		strings[400] = "commands.time.usage";
		strings[401] = "set";
		strings[402] = "day";
		strings[403] = "night";
		strings[404] = "commands.time.set";
		strings[405] = "add";
		strings[406] = "commands.time.added";
		strings[407] = "query";
		strings[408] = "daytime";
		strings[409] = "commands.time.query";
		strings[410] = "gametime";
		strings[415] = " ";
		strings[448] = "chiseled";
		strings[451] = "lines";
		strings[493] = ": ";
		strings[494] = "item_frame";
		strings[496] = "map";
		strings[505] = ".json";
		strings[516] = "stone";
		strings[523] = "dirt";
		strings[538] = "sand";
		strings[548] = "sponge";
		strings[558] = "fern";
		strings[659] = "prismarine";
		strings[684] = "bow";
		strings[688] = "coal";
		strings[690] = "fishing_rod";
		strings[731] = "missingno";
		strings[752] = " -> ";
		strings[778] = "]";
		strings[787] = "UUIDMost";
		strings[788] = "UUIDLeast";
		strings[919] = "id";
		strings[920] = "type";
		strings[923] = "Status";
		strings[924] = "Shadow";
		strings[943] = "redstone";
		strings[995] = "rw";
		strings[996] = "title";
	}
}
