/*
 * Builds list-valued resources from definition lines. parse splits a definition into name, default
 * and description, lifts a delimited variant list out of the description, and splitValues turns
 * that list into the option array with the default included. The constructor hides the resource
 * when only one option exists, and matchesPattern reuses the same pattern to test lookup strings.
 */
package unnamed;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MethodResource extends Resource
{
	private static final Pattern LIST_PATTERN = Pattern.compile(StringTableO.strings[429]);
	
	public static String[] splitValues(String defaultValue, String variantsText)
	{
		// Returned for null, blank or empty variant text, so a resource always has at least its
		// default as an option.
		String[] single = new String[] { defaultValue };
		if (variantsText == null)
			return single;
		variantsText = variantsText.trim();
		variantsText = StringHelper.removePrefix(variantsText, StringTable2.strings[158]);
		variantsText = StringHelper.removeSuffix(variantsText, KeyTableQ.strings[778]).trim();
		if (variantsText.length() <= 0)
			return single;
		String[] values = DisplayManager.splitTokens(variantsText, KeyTableQ.strings[415]);
		if (values.length <= 0)
			return single;
		// When the default is missing from the list it is inserted at index 0; e.g. variants b, c
		// with default a give a, b, c.
		if (!Arrays.asList(values).contains(defaultValue))
			values = (String[])DisplayManager.insertElement(values, defaultValue, 0);
		return values;
	}
	
	@Override
	public String formatUsage()
	{
		return LookupStrings3.strings[549] + getName() + KeyTableQ.strings[415] + getValue() + StringTableO.strings[428] + getValue();
	}
	
	@Override
	public boolean matchesPattern(String pattern)
	{
		Matcher m = LIST_PATTERN.matcher(pattern);
		if (!m.matches())
			return false;
		// The captured text must fully match this resource's name taken as a regular expression.
		return m.group(1).matches(getName());
	}
	
	@Override
	public String describeValue(String value)
	{
		return KeyTableR.strings[445];
	}
	
	public static Resource parse(String def, String value)
	{
		Matcher m = LIST_PATTERN.matcher(def);
		if (!m.matches())
			return null;
		String name = m.group(1);
		String dval = m.group(2);
		String description = m.group(3);
		String variantsText = StringHelper.substringBetween(description, StringTable2.strings[158], KeyTableQ.strings[778]);
		// The extracted list text is replaced inside the description and the rest trimmed, so the
		// list is not shown twice.
		if (variantsText != null && variantsText.length() > 0)
			description = description.replace(variantsText, KeyTableQ.strings[0]).trim();
		String[] variants = splitValues(dval, variantsText);
		// The name check comes after splitting, but an empty name still yields null and no
		// resource.
		if (name == null || name.length() <= 0)
			return null;
		value = StringHelper.removePrefix(value, LookupStrings3.strings[509]);
		return new MethodResource(name, description, dval, variants, value);
	}
	
	public MethodResource(String name, String description, String dval, String[] variants, String value)
	{
		// dval is passed as both current and default value, so a freshly parsed resource reports
		// no change; the stripped value becomes the selected entry.
		super(name, description, dval, variants, dval, value);
		// A list with a single option offers nothing to cycle through, so it stays hidden.
		this.setVisible(getOptions().length > 1);
	}
}
