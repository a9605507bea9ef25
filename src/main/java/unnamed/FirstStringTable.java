package unnamed;

/** String table read by index: the tag keys and entity names that the registry reads. */
public class FirstStringTable
{
	public static String[] strings = new String[1024];

	static
	{
		strings[371] = "Type";
		strings[502] = "Mob";
		strings[919] = "id";
		strings[986] = "CaveSpider";
	}
}
