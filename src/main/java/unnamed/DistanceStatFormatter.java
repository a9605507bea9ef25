/*
 * Scales a distance by 1/100 and then 1/1000 and prints the larger scale that exceeds 0.5,
 * otherwise the raw count; for example, 150000 prints as 1.5 with the first suffix.
 */
package unnamed;

final class DistanceStatFormatter implements StatFormatter
{
    @Override
	public String format(int distance)
    {
        double d0 = (double)distance / 100.0D;
        double d1 = d0 / 1000.0D;
        return d1 > 0.5D ? StatBase2.decimalFormat.format(d1) + KeyConstants.strings[0xb2a & 0x7a0] : (d0 > 0.5D ? StatBase2.decimalFormat.format(d0) + KeyConstants.strings[~0x5ce3 & 0x35c] : distance + KeyConstants.strings[0xb21 & 0x4363]);
    }
}
