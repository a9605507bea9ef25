/*
 * Integer mean of an array, truncated toward zero; an empty array gives 0.
 */
package unnamed;

public class IntAverager
{
    public static int average(int[] values)
    {
        if (values.length <= 0)
        {
            return 0;
        }

        int sum = 0;

        for (int i : values)
        {
            sum += i;
        }

        // Example: {1, 2} gives 3 / 2 = 1.
        return sum / values.length;
    }
}
