/*
 * Hands out shared Integer objects for 0 to 4095, filled once when the class loads, and a new
 * Integer for any other value.
 */
package unnamed;

public class IntegerCache2
{
    private static final Integer[] INTEGER_CACHE = fillCache(4096);

    public static Integer box(int value)
    {
        return (value >= 0) && (value < 4096) ? INTEGER_CACHE[value] : new Integer(value);
    }

    private static Integer[] fillCache(int size)
    {
        Integer[] result = new Integer[size];

        for (int i = 0; i < result.length; i++)
        {
            result[i] = Integer.valueOf(i);
        }

        return result;
    }
}
