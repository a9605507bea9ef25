/*
 * Shows a value divided by ten through the shared decimal format, so 25 becomes 2.5 before
 * formatting.
 */
package unnamed;

final class TenthsStatFormatter implements StatFormatter
{
    @Override
	public String format(int value)
    {
        return StatBase2.decimalFormat.format((double)value * 0.1D);
    }
}
