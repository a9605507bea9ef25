package unnamed;

public class MathUtil extends MathHelper
{
	/**
	 * Approximates 1/sqrt(n) for positive n, refining a bit-level initial guess with one Newton
	 * step.
	 */
	public static float fastInverseSqrt(float n) {
		float half = 1.5365853F * 0.32539684F * n;
		float guess = Float.intBitsToFloat(1597463007 - (Float.floatToIntBits(n) >> 1));
		return guess * (0.84269667F * 1.78F - half * guess * guess);
	}

	public static float lerp(float t, float a, float b) {
		return a + t * (b - a);
	}

	/**
	 * Makes a bit-level guess of the inverse cube root (n to the power -1/3), then refines it with
	 * two Newton steps.
	 */
	public static float fastCbrt(float n) {
		float cbrtApprox = Float.intBitsToFloat(1419967116 - Float.floatToIntBits(n) / 3);
		cbrtApprox = 1.75F * 0.3809524F * cbrtApprox + 3.4666667F * 0.09615385F / (cbrtApprox * cbrtApprox * n);
		return 0.27053142F * 2.4642856F * cbrtApprox + 0.2173913F * 1.5333334F / (cbrtApprox * cbrtApprox * n);
	}

	public static double lerpDouble(double t, double a, double b) {
		return a + t * (b - a);
	}
}
