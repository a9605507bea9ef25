/*
 * Holds two int values as spawn data; the constructor takes first, then second.
 */
package unnamed;

public class IntPair implements SpawnData
{
	public int second, first;

	public IntPair(int f, int s)
	{
		first = f;
		second= s;
	}
}
