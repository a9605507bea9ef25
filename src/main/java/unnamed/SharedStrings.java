package unnamed;

/** String table read by index: a copy of StringTable5, with the slots that its callers read differently set below. */
public class SharedStrings
{
	public static String[] strings = StringTable5.strings.clone(), values = strings;

	static
	{
		strings[0] = "";
		strings[12] = ".png";
		strings[16] = "up";
		strings[47] = "\n";
		strings[49] = "3.0";
		strings[50] = "4.5";
		strings[51] = "0.6";
		strings[52] = "0.1";
		strings[53] = "0.05";
		strings[54] = "1.0";
		strings[55] = "0.42";
		strings[56] = "1.0";
		strings[57] = "0";
		strings[58] = "0.08";
		strings[59] = "0.4";
		strings[60] = "1.0";
		strings[61] = "0.1";
		strings[62] = "0.0";
		strings[63] = "0.2";
		strings[64] = ".";
		strings[70] = "gui.done";
		strings[73] = "top";
		strings[75] = "bottom";
		strings[78] = "screen.";
		strings[95] = "/";
		strings[115] = "glass";
		strings[125] = "mcpatcher/";
		strings[188] = "...";
		strings[194] = "1.8.9";
		strings[195] = "1.0";
		strings[266] = "slim";
		strings[267] = "default";
		strings[286] = ", ";
		strings[371] = "Type";
		strings[373] = "random.bow";
		strings[377] = "container.chest";
		strings[378] = "Items";
		strings[379] = "CustomName";
		strings[380] = "Slot";
		strings[381] = "random.chestopen";
		strings[382] = "random.chestclosed";
		strings[383] = "minecraft:chest";
		strings[415] = " ";
		strings[423] = "Stronghold";
		strings[430] = "Direction";
		strings[493] = ": ";
		strings[496] = "map";
		strings[509] = "minecraft:items/compass";
		strings[510] = "minecraft:items/clock";
		strings[766] = "down";
		strings[768] = "north";
		strings[770] = "south";
		strings[772] = "west";
		strings[774] = "east";
		strings[914] = "width";
		strings[915] = "height";
		strings[917] = "map_";
		strings[919] = "id";
		strings[923] = "Appearance";
		strings[924] = "Text Shadow";
		strings[972] = ", width=";
		strings[973] = ", height=";
		strings[979] = "doEntityDrops";
		strings[980] = "TransferCooldown";
		strings[981] = "minecraft:hopper";
	}
}
