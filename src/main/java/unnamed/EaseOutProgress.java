/*
 * Turns the linear progress f from ProgressValue into f*(2-f), so 0.5 becomes 0.75.
 */
package unnamed;

public class EaseOutProgress extends ProgressValue
{
	public EaseOutProgress(final long durationIn)
	{
		super(durationIn);
	}
	
	@Override
	public float computeValue()
	{
		final float f = super.computeValue();
		return (float) Math.pow(f * (2f - f), 1.0D);
	}
}
