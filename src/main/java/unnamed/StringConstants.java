package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class StringConstants
{
	public static String[] q = new String[58];

	static
	{
		q[44] = "CustomColors";
		q[45] = "format";
		q[46] = "yVariance";
		q[47] = "yOffset";
		q[48] = "grid";
		q[49] = "Unknown format: ";
		q[50] = "No source image: ";
		q[51] = "No blocks for colormap: ";
		q[52] = "^([0-9]+)$";
		q[53] = "Non-standard palette size: ";
		q[54] = "Invalid palette size: ";
		q[55] = "CustomColors: ";
		q[56] = ", blocks: ";
		q[57] = ", source: ";
	}
}
