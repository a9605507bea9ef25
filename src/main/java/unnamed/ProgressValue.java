/*
 * Reports the elapsed fraction of the timed duration, (duration − remaining) / duration; duration
 * 1000 with 250 remaining gives 0.75.
 */
package unnamed;

public class ProgressValue extends TimedValue
{
    public ProgressValue(long timeoutMs, float maxValue)
    {
        super(timeoutMs, maxValue);
    }

    public ProgressValue(long timeoutMs)
    {
        super(timeoutMs, 1F);
    }

    @Override
    protected float computeValue()
    {
        return (duration - remainingTime()) / (float) duration;
    }
}
