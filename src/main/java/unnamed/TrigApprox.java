/*
 * Sine and cosine computed with Math.sin and Math.cos after reducing the angle, with cosine taken
 * as the sine of the angle plus PI / 2.
 */
package unnamed;

public class TrigApprox
{
    public static double sinApprox(final double x) {
        final double normalized = wrapAngle(x);
        // Within PI / 4 of zero Math.sin is used directly, otherwise cos(PI / 2 - a), which equals
        // sin(a); x = 1 stays 1 and gives cos(0.5708) = 0.8415.
        if (Math.abs(normalized) <= Math.PI / 4) {
            return Math.sin(normalized);
        }
        return Math.cos(Math.PI / 2 - normalized);
    }
    
    public static double cosApprox(final double x) {
        return sinApprox(x + Math.PI / 2);
    }
    
    // Maps the angle into [-PI/2, PI/2] with the same sine
    private static double wrapAngle(final double x) {
        // Each step keeps the sine unchanged: dropping whole turns, subtracting 2 PI, then
        // reflecting with PI - a; 4 becomes -2.283 and then 5.425, whose sine equals sin 4.
        double a = x % (Math.PI * 2);
        if (Math.abs(a) > Math.PI) {
            a -= Math.PI * 2;
        }
        if (Math.abs(a) > Math.PI / 2) {
            a = Math.PI - a;
        }
        return a;
    }
}
