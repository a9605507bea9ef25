package unnamed;

/** String table read by index: a copy of StringTableE, with the slots that its callers read differently set below. */
public class Strings
{
	public static String[] strings = StringTableE.strings.clone();

	static
	{
		strings[128] = "facing";
		strings[285] = "outer.outer";
		strings[286] = "outer.inner";
		strings[287] = "inner.outer";
		strings[288] = "inner.inner";
		strings[810] = "snowy";
		strings[829] = ConstantStrings.strings[829];
		strings[920] = StringTable5.strings[920];
		strings[969] = "EEE4C147-3022-4167-BD93-EF1D30814E64";
		strings[972] = "714175CA-8EC7-4617-9143-C0E19BF60BD3";
		strings[979] = "B5AD5091-4D2A-4694-85B1-FB1DE74FAEDE";
		strings[1006] = "ABE287E3-ED48-4894-A289-CC2397ED623B";
		strings[1012] = "D7AC677F-95E7-4D47-9304-0B320D73AFCC";
	}
}
