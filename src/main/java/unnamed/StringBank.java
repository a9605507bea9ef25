package unnamed;

/** String table read by index: a copy of StringTable5, with the slots that its callers read differently set below. */
public class StringBank
{
	public static String[] strings = StringTable5.strings.clone();

	static
	{
		strings[99] = "Ticking Particle";
		strings[100] = "Particle being ticked";
		strings[101] = "Particle";
		strings[102] = "Particle Type";
		strings[103] = "Rendering Particle";
		strings[104] = "Particle being rendered";
		strings[105] = "textures/particle/particles.png";
		strings[899] = StringTableE.strings[899];
	}
}
