/*
 * Parses a definition line with one pattern into a hidden, non-boolean form of the two-option flag
 * resource, and tests later lookup strings against its name with the same pattern. parse returns
 * null when the line does not match or the captured name is empty; the incoming value has a prefix
 * stripped before it is stored.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberResource extends TypeResource
{
	private static final Pattern NEGATED_PATTERN = Pattern.compile(KeyConstants.strings[514]);
	
	public static Resource parse(String def, String value)
	{
		Matcher m = NEGATED_PATTERN.matcher(def);
		if (!m.matches())
			return null;
		String name = m.group(1);
		String enabledDefault = m.group(2);
		String description = m.group(3);
		if (name == null || name.length() <= 0)
			return null;
		value = StringHelper.removePrefix(value, LookupStrings3.strings[509]);
		// Group 2 becomes both the starting and the default value through the flag constructor,
		// while the stripped value becomes the single selected value.
		Resource ps = new MemberResource(name, description, enabledDefault, value);
		ps.setVisible(false);
		return ps;
	}
	
	@Override
	public boolean isBoolean()
	{
		return false;
	}
	
	@Override
	public String formatUsage()
	{
		return KeyConstants.strings[513] + getName() + LookupStrings3.strings[466] + getValue() + LookupStrings3.strings[508] + getValue();
	}
	
	@Override
	public boolean matchesPattern(String pattern)
	{
		Matcher m = NEGATED_PATTERN.matcher(pattern);
		if (!m.matches())
			return false;
		// The resource's name is used as the regular expression that the captured text must fully
		// match, not compared literally.
		return m.group(1).matches(getName());
	}
	
	public MemberResource(String name, String description, String defaultValue, String value)
	{
		super(name, description, defaultValue, value);
	}
}
