/*
 * Formats a value as a US-locale integer through the shared StatBase2.integerFormat.
 */
package unnamed;

final class IntegerStatFormatter implements StatFormatter
{
    @Override
	public String format(int value)
    {
        return StatBase2.integerFormat.format((long)value);
    }
}
