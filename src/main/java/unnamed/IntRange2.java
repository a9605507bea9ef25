/*
 * Inclusive integer range with its bounds put in order, so (5, 2) becomes 2..5 and contains both 2
 * and 5.
 */
package unnamed;

public class IntRange2
{
	private final int min;
	private final int max;

	public boolean contains(int val)
	{
		return val >= this.min && val <= this.max;
	}

	public IntRange2(int val1, int val2)
	{
		this.min = Math.min(val1, val2);
		this.max = Math.max(val1, val2);
	}

	public int getMin()
	{
		return min;
	}

	@Override
	public String toString()
	{
		return StringTable4.strings[469 & ~32296] + this.min + StringTable4.strings[4566 & 17374] + this.max;
	}

	public int getMax()
	{
		return max;
	}
}
