/*
 * Base for configurable entries: a name, description, current and default value, a fixed option
 * array and an optional list of selected values. The current value moves only within the options,
 * through trySetValue, selectNext and selectPrevious, the last two wrapping at either end;
 * resetValue and isChanged work against the default. Subclasses override the matching, formatting
 * and describing hooks, several of whose base versions return false, null or a fixed string.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class Resource
{
	private String currentValue;
	private boolean enabled = true;
	private String description;
	private final String name;
	private String[] selectedValues = null;
	private boolean visible = true;
	/**
	 * Fixed at construction; getOptions hands out a clone, so callers cannot change the array
	 * cycled through here.
	 */
	private final String[] options;
	private final String defaultValue;
	
	public String[] getSelectedValues()
	{
		return selectedValues;
	}
	
	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getValue()
	{
		return currentValue;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public String getDefaultValue()
	{
		return defaultValue;
	}
	
	/**
	 * The third argument is the starting current value and the fifth the default, so subclasses
	 * can pass different ones; a non-null selected becomes a one-element selection.
	 */
	public Resource(String name, String desc, String value, String[] options, String defaultValue, String selected)
	{
		this.name = name;
		this.description = desc;
		this.currentValue = value;
		this.options = options;
		this.defaultValue = defaultValue;
		if (selected != null)
			this.selectedValues = new String[] {selected};
	}
	
	/**
	 * Linear scan using equals on each option; -1 means absent, which the callers treat as leaving
	 * the value alone.
	 */
	private static int indexOf(String s, String[] options)
	{
		for (int i = 0; i < options.length; i += 1)
			if (options[i].equals(s))
				return i;
		return -1;
	}
	
	@Override
	public String toString()
	{
		return KeyTableQ.strings[0] + name + LookupStrings3.strings[823] + currentValue + LookupStrings3.strings[824] + defaultValue + LookupStrings3.strings[825] + DisplayManager.joinObjects(this.selectedValues);
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public boolean matchesExact(String exact)
	{
		return false;
	}
	
	public boolean matchesPattern(String test)
	{
		return false;
	}
	
	public boolean hasOption(String value)
	{
		return indexOf(value, options) >= 0;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void selectPrevious()
	{
		final int idx = indexOf(currentValue, options);
		// A current value that is not among the options stays unchanged.
		if (idx >= 0)
		{
			int len = options.length;
			// Adding len before the modulo keeps index 0 from going to -1: with 3 options, index 0
			// moves to (0 - 1 + 3) % 3 = 2.
			currentValue = options[(idx - 1 + len) % len];
		}
	}
	
	public boolean isBoolean()
	{
		return false;
	}
	
	public String formatArgument(String value)
	{
		return GlStateManager.formatOrDefault(LookupStrings3.strings[822] + name + KeyTableQ.strings[64] + value, value);
	}
	
	public String[] getOptions()
	{
		return options.clone();
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public String formatName()
	{
		return GlStateManager.formatOrDefault(LookupStrings3.strings[821] + name, name);
	}
	
	public String formatUsage()
	{
		return null;
	}
	
	public void resetValue()
	{
		this.currentValue = defaultValue;
	}
	
	public void addSelectedValues(String[] added)
	{
		// Created on first use so resources built without a selection can still gain one.
		if (this.selectedValues == null)
			this.selectedValues = new String[0];
		List old_selected = Arrays.asList(selectedValues);
		// Only options not already in the existing selection are appended, keeping their order
		// from added.
		for (String option : added)
			if (!old_selected.contains(option))
				this.selectedValues = (String[])DisplayManager.appendElement(this.selectedValues, option);
	}
	
	public String describeValue(String value)
	{
		return KeyTableQ.strings[0];
	}
	
	public boolean isChanged()
	{
		// A resource counts as changed whenever the current value differs from the default,
		// including one side being null.
		return !DisplayManager.objectsEqual(currentValue, defaultValue);
	}
	
	public void selectNext()
	{
		final int idx = indexOf(currentValue, options);
		if (idx >= 0)
			currentValue = options[(idx + 1) % options.length];
	}
	
	public String formatHelp()
	{
		// A null description is treated as empty before its prefix is stripped, giving the
		// fallback help text.
		String help = StringHelper.removePrefix(DisplayManager.nullToEmpty(description), StringTableE.strings[455]);
		return GlStateManager.formatOrDefault(LookupStrings3.strings[821] + getName() + KeyTableQ.strings[79], help);
	}
	
	public boolean trySetValue(String value)
	{
		// Values not among the options are refused and leave the current value as it was.
		if (indexOf(value, options) < 0)
			return false;
		this.currentValue = value;
		return true;
	}
}
