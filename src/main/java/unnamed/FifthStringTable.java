package unnamed;

/** String table read by index: the entity names that the registry reads. */
public class FifthStringTable
{
	public static String[] strings = new String[1024];

	static
	{
		strings[696] = "Chicken";
		strings[972] = "LightningBolt";
	}
}
