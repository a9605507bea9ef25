/*
 * A resource carrying only a name; both its display name and help text come from keys built from
 * that name, the help having a null fallback.
 */
package unnamed;

public class ReferenceRule extends Resource
{
	@Override
	public String formatName()
	{
		return GlStateManager.formatOrDefault(KeyTableQ.strings[78] + getName(), getName());
	}
	
	public ReferenceRule(String name)
	{
		super(name, null, null, new String[] { null }, null, null);
	}
	
	@Override
	public String formatHelp()
	{
		return GlStateManager.formatOrDefault(KeyTableQ.strings[78] + getName() + KeyTableQ.strings[79], null);
	}
}
