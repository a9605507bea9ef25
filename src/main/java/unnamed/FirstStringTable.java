package unnamed;

/** String table read by index: tag keys, entity names, and a container name and id. */
public class FirstStringTable
{
	public static String[] strings = new String[1024];

	static
	{
		strings[371] = "Type";
		strings[502] = "Mob";
		strings[919] = "id";
		strings[954] = "Primary";
		strings[955] = "Secondary";
		strings[956] = "Levels";
		strings[957] = "container.beacon";
		strings[958] = "minecraft:beacon";
		strings[986] = "CaveSpider";
	}
}
