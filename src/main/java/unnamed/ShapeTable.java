package unnamed;

/** String table read by index; only the slots that callers read are filled, the rest stay null. */
public class ShapeTable
{
	public static String[] strings = new String[316];

	static
	{
		strings[0] = "";
		strings[82] = "X";
		strings[314] = "###";
		strings[315] = "#";
	}
}
