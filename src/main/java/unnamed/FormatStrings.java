package unnamed;

/** String table read by index; only the slots that callers read are filled (some from StringTable5), the rest stay null. */
public class FormatStrings
{
	public static String[] strings = new String[950], table = strings;
	public static String[] q = StringTable5.strings;

	static
	{
		strings[387] = "%d";
		strings[459] = "_min";
		strings[572] = "say";
		strings[573] = "commands.say.usage";
		strings[574] = "chat.type.announcement";
		strings[607] = StringTable5.strings[607];
		strings[791] = "] ";
		strings[835] = "https://skins.example/%s.png";
		strings[947] = "Invalid value (";
		strings[948] = "%32s";
		strings[949] = "%d (%s)";
	}
}
