/*
 * A two-option flag resource. parse reads a sign, name and description from a definition with the
 * short pattern, and the default is true unless the sign equals one table string. Current and
 * default values start equal, values are read with Boolean.parseBoolean, and the long pattern
 * serves exact name lookups while the short one serves pattern lookups.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypeResource extends Resource
{
	private static final Pattern LONG_PATTERN = Pattern.compile(LookupStrings3.strings[554]);
	private static final Pattern SHORT_PATTERN = Pattern.compile(LookupStrings3.strings[553]);
	
	@Override
	public String formatUsage()
	{
		// parseFlag reads only a case-insensitive "true" as true, so null or any other text picks
		// the second form.
		return parseFlag(getValue()) ? LookupStrings3.strings[549] + getName() + LookupStrings3.strings[550] : LookupStrings3.strings[551] + getName() + LookupStrings3.strings[552];
	}
	
	public TypeResource(String name, String description, String defaultValue, String value)
	{
		// The default is passed as both current and default value, so a new flag reports no
		// change.
		super(name, description, defaultValue, new String[] { StringTable2.strings[366], StringTable2.strings[362] }, defaultValue, value);
	}
	
	@Override
	public boolean matchesPattern(String test)
	{
		Matcher m = SHORT_PATTERN.matcher(test);
		if (!m.matches())
			return false;
		// The captured text must fully match this resource's name taken as a regular expression.
		return m.group(2).matches(getName());
	}
	
	public static Resource parse(String def, String value)
	{
		Matcher m = SHORT_PATTERN.matcher(def);
		if (!m.matches())
			return null;
		String sign = m.group(1);
		String name = m.group(2);
		String description = m.group(3);
		if (name == null || name.length() <= 0)
			return null;
		boolean enabled = !DisplayManager.objectsEqual(sign, StringTableE.strings[455]);
		value = StringHelper.removePrefix(value, LookupStrings3.strings[509]);
		// String.valueOf gives "true" or "false", which parseFlag reads back the same way.
		return new TypeResource(name, description, String.valueOf(enabled), value);
	}
	
	@Override
	public boolean isBoolean()
	{
		return true;
	}
	
	public static boolean parseFlag(String value)
	{
		return Boolean.parseBoolean(value);
	}
	
	@Override
	public boolean matchesExact(String exact)
	{
		Matcher m = LONG_PATTERN.matcher(exact);
		// Exact lookup compares group 2 with equals, unlike the regular-expression test in
		// matchesPattern.
		if (m.matches())
			return m.group(2).equals(getName());
		return false;
	}
	
	@Override
	public String describeValue(String value)
	{
		return parseFlag(value) ? KeyTableR.strings[445] : StringTable2.strings[425];
	}
	
	@Override
	public String formatArgument(String value)
	{
		// True and false values map to the current language code and the fallback language
		// respectively.
		return parseFlag(value) ? TextUtils.getLanguageCode() : TextUtils.getFallbackLanguage();
	}
}
