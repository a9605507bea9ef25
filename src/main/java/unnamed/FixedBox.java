package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class FixedBox
{
	public static String[] q = new String[922];

	static
	{
		q[0] = "";
		q[12] = ".png";
		q[83] = "x";
		q[87] = "z";
		q[95] = "/";
		q[109] = "source";
		q[125] = "mcpatcher/";
		q[136] = "scale";
		q[258] = "vanilla";
		q[313] = "color";
		q[911] = "dimension";
		q[912] = "xCenter";
		q[913] = "zCenter";
		q[914] = "width";
		q[915] = "height";
		q[916] = "colors";
		q[917] = "frame-";
		q[918] = "Decorations";
		q[919] = "id";
		q[920] = "type";
		q[921] = "rot";
	}
}
