package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ShapeStrings
{
	public static String[] strings = new String[854];

	static
	{
		strings[806] = " R ";
		strings[807] = "CPM";
		strings[808] = " B ";
		strings[809] = "CPD";
		strings[810] = "MMM";
		strings[811] = "M";
		strings[839] = "#-";
		strings[840] = "#E#";
		strings[841] = "RGR";
		strings[842] = "GGG";
		strings[843] = "GSG";
		strings[844] = "OOO";
		strings[845] = "NN";
		strings[846] = "CQ";
		strings[847] = "QC";
		strings[848] = "DG";
		strings[849] = "SS";
		strings[850] = "SSS";
		strings[851] = "SIS";
		strings[852] = "SCS";
		strings[853] = "CCC";
	}
}
