/*
 * A resource whose options are the names of argument groups plus one trailing extra entry, each
 * group naming values for child resources. selectNext skips the extra entry and pushes the chosen
 * group's values into matching children through applyDependents. selectDefault falls back to the
 * computed value when the children no longer match the current group. The starting value and the
 * default both come from ResourceLookup.findFirstMatch, called with the flag false and true
 * respectively.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SelectRule extends Resource
{
	private final ArgSet[] groups;
	private final Resource[] children;
	
	private Resource findChild(String name)
	{
		for (Resource child : children)
			if (child.getName().equals(name))
				return child;
		return null;
	}
	
	private void applyDependents()
	{
		// Keys with no child of that name are skipped, and each child's trySetValue refuses values
		// outside its own options.
		ArgSet group = findGroup(getValue());
		if (group != null)
			for (String key : group.getKeys())
			{
				Resource local = findChild(key);
				if (local != null)
					local.trySetValue(group.getValue(key));
			}
	}
	
	private ArgSet findGroup(String value)
	{
		for (ArgSet group : groups)
			if (group.getName().equals(value))
				return group;
		return null;
	}
	
	public void selectDefault()
	{
		// The group passed may be null when no group has the current name.
		if (!ResourceLookup.matchesAll(findGroup(getValue()), children, false))
			trySetValue(defaultName(groups, children));
	}
	
	private static String defaultName(ArgSet[] groups, Resource[] children)
	{
		return resolveName(groups, children, false);
	}
	
	public SelectRule(ArgSet[] groups, Resource[] children)
	{
		super(KeyTableR.strings[440], KeyTableQ.strings[0], defaultName(groups, children), allNames(groups), resolveName(groups, children, true), null);
		this.groups = groups;
		this.children = children;
	}
	
	private static String resolveName(ArgSet[] groups, Resource[] children, boolean pdefault)
	{
		ArgSet ps = ResourceLookup.findFirstMatch(groups, children, pdefault);
		// When no group matches, the trailing extra entry is used.
		return ps == null ? KeyTableR.strings[441] : ps.getName();
	}
	
	private static String[] allNames(ArgSet[] groups)
	{
		List names = new ArrayList();
		for (ArgSet group : groups)
			names.add(group.getName());
		// Added last, so the options are each group name in order followed by this entry.
		names.add(KeyTableR.strings[441]);
		return (String[])names.toArray(new String[0]);
	}
	
	@Override
	public String formatArgument(String value)
	{
		// The extra entry is translated rather than formatted like a group name.
		if (value.equals(KeyTableR.strings[441]))
			return TextUtils.translateOrDefault(KeyTableR.strings[443], KeyTableR.strings[441]);
		return GlStateManager.formatOrDefault(KeyTableR.strings[444] + value, value);
	}
	
	@Override
	public void selectNext()
	{
		super.selectNext();
		// The extra entry is stepped over so cycling lands on a real group: with groups A and B
		// the options are A, B, extra, and from B the first step reaches extra and the second A.
		if (getValue().equals(KeyTableR.strings[441]))
			super.selectNext();
		// Children are updated only after the value has settled on a group.
		applyDependents();
	}
	
	@Override
	public String describeValue(String value)
	{
		return value.equals(KeyTableR.strings[441]) ? StringTable2.strings[425] : KeyTableR.strings[445];
	}
	
	@Override
	public String formatName()
	{
		return TextUtils.translate(KeyTableR.strings[442]);
	}
}
