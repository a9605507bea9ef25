package unnamed;

import java.util.regex.Pattern;

/** Tells account names (3 to 16 letters, digits or underscores) from other entity names. */
public final class NameValidator
{
	private static final Pattern ACCOUNT_NAME = Pattern.compile("[A-Za-z0-9_]{3,16}");

	public static boolean isValid(String name)
	{
		return ACCOUNT_NAME.matcher(name).matches();
	}
}
