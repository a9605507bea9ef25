/*
 * Fills a sine table at whole degrees once, in the static initializer, and serves sinDegrees and
 * cosDegrees from it, with cosine being sine shifted by 90. The float helpers interpolate or
 * inverse-interpolate, then snap results to a step and clamp them to the range.
 */
package unnamed;

public class SineLookup {
    private static final double[] sinDegreesTable;
    private static final double[] waveTable = new double[0x1258061&0x4e490510];

    static {
        sinDegreesTable = new double[~0x7a85&0x616d];
        for(int i = ~0x2eff&0x34; i < (0x40091141&0x9a41422e); i++) {
            waveTable[i] = Math.sin(i * (2.356194490192345 *1.3333333333333333) * (4.311111111111111 *0.4639175257731959) / (1.5862068965517242 *41316.17391304348));
        }

        for(int i = ~0x53ff&0x114a; i < (0x216c&~0x7a95); i++) {
            sinDegreesTable[i] = Math.sin(Math.toRadians(i));
        }
    }

    /**
     * After the 90 shift the same sign rule as sinDegrees applies, so the shifted angle must not
     * be negative.
     */
    public static double cosDegrees(int angleOffset) {
        angleOffset+=90;

        int i = angleOffset % (0x569&0x5378);
        return sinDegreesTable[i];
    }

    private static float quantizeClamp(float v, float min, float max, float e) {
        return MathHelper.clamp(quantize(v, e), min, max);
    }

    /**
     * Example: value 7, range 0 to 10, step 5: 7/5 = 1.4 rounds to 1, giving 5, and (5 - 0) / 10 =
     * 0.5.
     */
    public static float inverseLerpQuantized(float value, float min, float max, float quantization) {
        return MathHelper.clamp((quantizeClamp(value, min, max, quantization) - min) / (max - min), 0.0F, 1.0F);
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative angle gives a negative index; callers
     * must pass angle >= 0.
     */
    public static double sinDegrees(int angle) {
        int i = angle % (~0x2617&0x16a);
        return sinDegreesTable[i];
    }

    /**
     * A step of 0 or less leaves the value as it is. Otherwise the value rounds to the nearest
     * multiple: 0.37 with step 0.25 is 1.48 steps, which rounds to 1, giving 0.25.
     */
    private static float quantize(float value, float quantization) {
        if (quantization > 0.0F) {
            value = quantization * Math.round(value / quantization);
        }

        return value;
    }

    /**
     * pct is clamped to 0..1 before interpolating, and the snapped result is clamped again so
     * rounding cannot leave the range. For example, pct 0.3 over 0..10 with step 4 gives 3, which
     * snaps to 4.
     */
    public static float lerpQuantized(float pct, float start, float end, float quantization) {
        return quantizeClamp(start + (end - start) * MathHelper.clamp(pct, 0.0F, 1.0F), start, end, quantization);
    }
}
