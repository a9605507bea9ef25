package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class LookupStrings2
{
	public static String[] strings = new String[494];

	static
	{
		strings[0] = "";
		strings[12] = ".png";
		strings[64] = ".";
		strings[67] = "of.options.animationsTitle";
		strings[68] = "of.options.animation.allOn";
		strings[69] = "of.options.animation.allOff";
		strings[70] = "gui.done";
		strings[125] = "mcpatcher/";
		strings[415] = " ";
		strings[493] = ": ";
	}
}
