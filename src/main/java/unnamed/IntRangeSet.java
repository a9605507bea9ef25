/*
 * Set of integer ranges kept in an array that grows by one element per add. Overlapping or
 * repeated ranges are stored as given. contains() scans them in order and stops at the first range
 * that holds the value. With no ranges it returns false.
 */
package unnamed;

public class IntRangeSet
{
	private IntRange2[] ranges = new IntRange2[0];

	public IntRange2 get(int index)
	{
		// Throws on an index outside 0..size()-1.
		return this.ranges[index];
	}

	public void add(IntRange2 range)
	{
		this.ranges = (IntRange2[])DisplayManager.appendElement(this.ranges, range);
	}

	public boolean contains(int val)
	{
		for (int i = 0; i < this.ranges.length; ++i)
		{
			IntRange2 intrange = this.ranges[i];

			if (intrange.contains(val))
			{
				return true;
			}
		}

		return false;
	}

	public int size()
	{
		return this.ranges.length;
	}

	@Override
	public String toString()
	{
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append(StringTable5.strings[16574 & ~28193]);

		for (int i = 0; i < this.ranges.length; ++i)
		{
			IntRange2 intrange = this.ranges[i];

			if (i > 0)
			{
				// The separator goes only between ranges, never before the first one.
				stringbuilder.append(Strings3.strings[11550 & ~15585]);
			}

			stringbuilder.append(intrange.toString());
		}

		stringbuilder.append(Strings3.strings[6923 & 18282]);
		return stringbuilder.toString();
	}
}
