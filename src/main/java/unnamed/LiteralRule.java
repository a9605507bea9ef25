/*
 * A resource named and described by the same string, with no current value and a single null
 * option.
 */
package unnamed;

public class LiteralRule extends Resource
{
	public LiteralRule(String value)
	{
		super(value, value, null, new String[] { null }, null, null);
	}
}
