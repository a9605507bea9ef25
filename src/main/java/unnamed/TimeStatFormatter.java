/*
 * Divides ticks by 20, then 60, 60, 24 and 365, and prints the largest result above 0.5. For
 * example, 72000 gives 3600, 60, 1.0 and 0.04, so it prints 1 with the third suffix.
 */
package unnamed;

final class TimeStatFormatter implements StatFormatter
{
    @Override
	public String format(int ticks)
    {
        double d0 = (double)ticks / 20.0D;
        double d1 = d0 / 60.0D;
        double d2 = d1 / 60.0D;
        double d3 = d2 / 24.0D;
        double d4 = d3 / 365.0D;
        return d4 > 0.5D ? StatBase2.decimalFormat.format(d4) + KeyConstants.strings[0x1359 & 0x4b19] : (d3 > 0.5D ? StatBase2.decimalFormat.format(d3) + KeyConstants.strings[0x171b & 0x39e] : (d2 > 0.5D ? StatBase2.decimalFormat.format(d2) + KeyConstants.strings[0x531b & 0x31b] : (d1 > 0.5D ? StatBase2.decimalFormat.format(d1) + KeyConstants.strings[0x3dc & 0x4f1c] : d0 + KeyConstants.strings[0x39d & 0x233f])));
    }            
}
