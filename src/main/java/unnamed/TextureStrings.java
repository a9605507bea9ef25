package unnamed;

/** String table read by index: a copy of StringTable5, with the slots that its callers read differently set below. */
public class TextureStrings
{
	public static String[] strings = StringTable5.strings.clone();

	static
	{
		strings[660] = "textures/entity/iron_golem.png";
	}
}
