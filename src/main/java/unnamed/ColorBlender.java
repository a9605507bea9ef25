/*
 * Averages packed ARGB colours, weighting each colour channel by that colour's alpha; blend4
 * blends the first pair, then the second pair, then blends those two results.
 */
package unnamed;

public class ColorBlender
{
    private static int blendColors(int c0, int c1)
    {
        int a0 = (c0 & 0xff000000) >> 24 & 0xff;
        int a1 = (c1 & 0xff000000) >> 24 & 0xff;
        int a = (a0 + a1) / 2;

        // With both alphas zero the weights become 1, so the divisor a0 + a1 is never zero and the
        // channels average evenly.
        if ((a0 == 0) && (a1 == 0))
        {
            a0 = 1;
            a1 = 1;
        }
        else
        {
            // a fully transparent color takes the other one's channels
            if (a0 == 0)
            {
                c0 = c1;
                // Example: alphas 0 and 200 give a = 100, halved here to 50, and the result's RGB
                // is that of c1.
                a /= 2;
            }

            if (a1 == 0)
            {
                c1 = c0;
                a /= 2;
            }
        }

        return a << 24
                | ((c0 >> 16 & 0xff) * a0 + (c1 >> 16 & 0xff) * a1) / (a0 + a1) << 16
                | ((c0 >> 8 & 0xff) * a0 + (c1 >> 8 & 0xff) * a1) / (a0 + a1) << 8
                | ((c0 & 0xff) * a0 + (c1 & 0xff) * a1) / (a0 + a1);
    }

    public static int blend4(int c0, int c1, int c2, int c3)
    {
        return blendColors(blendColors(c0, c1), blendColors(c2, c3));
    }
}
