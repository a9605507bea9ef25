package unnamed;

/** String table read by index: a copy of StringTable3, with the slots that its callers read differently set below. */
public class TextPool
{
	public static String[] strings = StringTable3.strings.clone();

	static
	{
		strings[19] = StringTable5.strings[19];
		strings[58] = StringTable5.strings[58];
		strings[59] = StringTable5.strings[59];
		strings[60] = StringTable5.strings[60];
		strings[61] = StringTable5.strings[61];
		strings[62] = StringTable5.strings[62];
		strings[63] = StringTable5.strings[63];
		strings[64] = StringTable5.strings[64];
		strings[65] = StringTable5.strings[65];
		strings[66] = StringTable5.strings[66];
		strings[67] = StringTable5.strings[67];
		strings[68] = StringTable5.strings[68];
		strings[69] = StringTable5.strings[69];
		strings[221] = " M";
		strings[414] = StringTable5.strings[414];
		strings[415] = StringTable5.strings[415];
		strings[609] = StringTable5.strings[609];
	}
}
