/*
 * A list resource whose definitions carry an extra leading group, kept as prefix and written back
 * into the usage text. parse follows the same steps as the list parser but reads four groups in
 * order prefix, name, default, description, and matchesPattern checks the second group against the
 * name.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyResource extends MethodResource
{
	/**
	 * Captured first group of the definition; read only when formatting usage.
	 */
	private final String prefix;
	private static final Pattern PREFIXED_PATTERN = Pattern.compile(LookupStrings3.strings[510]);
	
	public static Resource parse(String def, String value)
	{
		Matcher m = PREFIXED_PATTERN.matcher(def);
		if (!m.matches())
			return null;
		String prefix = m.group(1);
		String name = m.group(2);
		String dval = m.group(3);
		String description = m.group(4);
		String variantsText = StringHelper.substringBetween(description, StringTable2.strings[158], KeyTableQ.strings[778]);
		if (variantsText != null && variantsText.length() > 0)
			description = description.replace(variantsText, KeyTableQ.strings[0]).trim();
		String[] variants = splitValues(dval, variantsText);
		if (name == null || name.length() <= 0)
			return null;
		value = StringHelper.removePrefix(value, LookupStrings3.strings[509]);
		return new PropertyResource(name, prefix, description, dval, variants, value);
	}
	
	@Override
	public boolean matchesPattern(String pattern)
	{
		Matcher m = PREFIXED_PATTERN.matcher(pattern);
		if (!m.matches())
			return false;
		// Group 2 holds the name here because group 1 is the prefix; the name is again used as the
		// regular expression.
		return m.group(2).matches(getName());
	}
	
	public PropertyResource(String name, String prefix, String description, String dval, String[] variants, String value)
	{
		// Visibility is set by the parent constructor from the option count, before the prefix is
		// stored.
		super(name, description, dval, variants, value);
		this.prefix = prefix;
	}
	
	@Override
	public String formatUsage()
	{
		return LookupStrings3.strings[507] + prefix + KeyTableQ.strings[415] + getName() + LookupStrings3.strings[466] + getValue() + LookupStrings3.strings[508] + getValue();
	}
}
