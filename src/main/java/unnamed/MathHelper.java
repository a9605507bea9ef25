package unnamed;

import java.util.Random;
import java.util.UUID;

/**
 * Static number helpers: table sine and cosine, flooring, clamping, angle wrapping, random ranges
 * and colour packing. Several methods stand under more than one name, as their callers use them.
 */
public class MathHelper {
    /** Set from the game settings' audio alert option. */
    public static boolean alertEnabled;
    private static final float[] SIN_TABLE = new float[65536];

    static {
        for (int i = 0; i < 65536; ++i) {
            SIN_TABLE[i] = (float) Math.sin((double) i * Math.PI * 2.0D / 65536.0D);
        }
    }

    /** The table covers one turn in 65536 steps; angles are in radians. */
    public static float sin(float angle) {
        return SIN_TABLE[(int) (angle * 10430.378F) & 65535];
    }

    public static float cos(float angle) {
        return SIN_TABLE[(int) (angle * 10430.378F + 16384.0F) & 65535];
    }

    public static float wave(float angle) {
        return sin(angle);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt((double) value);
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }

    public static float sqrt_float(float value) {
        return sqrt(value);
    }

    public static float sqrtFloat(float value) {
        return sqrt(value);
    }

    public static float sqrt_double(double value) {
        return sqrt(value);
    }

    /** Rounds toward negative infinity: -0.5 gives -1. */
    public static int floor(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }

    public static int floor(float value) {
        int i = (int) value;
        return value < (float) i ? i - 1 : i;
    }

    public static int floor_double(double value) {
        return floor(value);
    }

    public static int floorDouble(double value) {
        return floor(value);
    }

    public static int floorToInt(double value) {
        return floor(value);
    }

    public static int floorFloat(float value) {
        return floor(value);
    }

    public static int ceil(float value) {
        int i = (int) value;
        return value > (float) i ? i + 1 : i;
    }

    public static int ceil(double value) {
        int i = (int) value;
        return value > (double) i ? i + 1 : i;
    }

    public static int ceiling(float value) {
        return ceil(value);
    }

    public static int ceilToInt(float value) {
        return ceil(value);
    }

    /** Rounds half up: 2.5 gives 3, -2.5 gives -2. */
    public static int round(float value) {
        return floor(value + 0.5F);
    }

    public static int roundToInt(float value) {
        return round(value);
    }

    /** Smallest multiple of multiple that is not below value; multiple must be positive. */
    public static int roundUp(int value, int multiple) {
        int rest = Math.floorMod(value, multiple);
        return rest == 0 ? value : value + multiple - rest;
    }

    /** Values of 1 or less give 1. */
    public static int roundUpToPowerOfTwo(int value) {
        return value <= 1 ? 1 : Integer.highestOneBit(value - 1) << 1;
    }

    /** Floor of the base-2 logarithm; values of 0 or less give -1. */
    public static int log2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static int abs(int value) {
        return value >= 0 ? value : -value;
    }

    public static float abs(float value) {
        return value >= 0.0F ? value : -value;
    }

    public static double abs(double value) {
        return value >= 0.0D ? value : -value;
    }

    /** The larger of the two magnitudes. */
    public static double absMax(double a, double b) {
        return Math.max(Math.abs(a), Math.abs(b));
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** Clamps to 0..1. */
    public static float clamp(float value) {
        return clamp(value, 0.0F, 1.0F);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return clamp(value, min, max);
    }

    public static double clamp_double(double value, double min, double max) {
        return clamp(value, min, max);
    }

    /** Where value lies on the way from start (0) to end (1). */
    public static double fraction(double value, double start, double end) {
        return (value - start) / (end - start);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    /** Wraps an angle in degrees into [-180, 180). */
    public static float wrapDegrees(float angle) {
        angle %= 360.0F;
        if (angle >= 180.0F) {
            angle -= 360.0F;
        }
        if (angle < -180.0F) {
            angle += 360.0F;
        }
        return angle;
    }

    public static double wrapDegrees(double angle) {
        angle %= 360.0D;
        if (angle >= 180.0D) {
            angle -= 360.0D;
        }
        if (angle < -180.0D) {
            angle += 360.0D;
        }
        return angle;
    }

    public static float wrapDegreesFloat(float angle) {
        return wrapDegrees(angle);
    }

    public static float wrapAngleTo180(float angle) {
        return wrapDegrees(angle);
    }

    public static double wrapAngleTo180(double angle) {
        return wrapDegrees(angle);
    }

    public static int normalizeAngle(int angle) {
        return Math.floorMod(angle + 180, 360) - 180;
    }

    /** Inclusive at both ends; max below min gives min. */
    public static int randomInRange(Random random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    public static int getRandomIntInRange(Random random, int min, int max) {
        return randomInRange(random, min, max);
    }

    public static int randomIntInRange(Random random, int min, int max) {
        return randomInRange(random, min, max);
    }

    public static int getRandomIntegerInRange(Random random, int min, int max) {
        return randomInRange(random, min, max);
    }

    public static int nextInt(Random random, int min, int max) {
        return randomInRange(random, min, max);
    }

    public static int randomRange(Random random, int min, int max) {
        return randomInRange(random, min, max);
    }

    public static float randomFloatInRange(Random random, float min, float max) {
        return min >= max ? min : random.nextFloat() * (max - min) + min;
    }

    public static double randomBetween(Random random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }

    /** A version 4 UUID drawn from the given generator. */
    public static UUID randomUuid(Random random) {
        long most = random.nextLong() & -61441L | 16384L;
        long least = random.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }

    public static UUID getRandomUuid(Random random) {
        return randomUuid(random);
    }

    /** A scrambled value fixed for each block position. */
    public static long getPositionRandom(Vector3i pos) {
        long hash = (long) (pos.getX() * 3129871) ^ (long) pos.getZ() * 116129781L ^ (long) pos.getY();
        return hash * hash * 42317861L + hash * 11L;
    }

    public static long positionHash(Vector3i pos) {
        return getPositionRandom(pos);
    }

    public static int parseIntWithDefault(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** As parseIntWithDefault, raised to min when below it. */
    public static int parseIntWithDefault(String text, int fallback, int min) {
        return Math.max(min, parseIntWithDefault(text, fallback));
    }

    public static int parseIntOrDefault(String text, int fallback) {
        return parseIntWithDefault(text, fallback);
    }

    /** Packs three 0..1 channels into 0xRRGGBB. */
    public static int rgbToInt(float red, float green, float blue) {
        return clamp((int) (red * 255.0F), 0, 255) << 16 | clamp((int) (green * 255.0F), 0, 255) << 8 | clamp((int) (blue * 255.0F), 0, 255);
    }

    /** Hue, saturation and brightness in 0..1 to 0xRRGGBB. */
    public static int hsvToRgb(float hue, float saturation, float value) {
        int sector = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        switch (sector < 0 ? sector + 6 : sector) {
            case 0: return rgbToInt(value, t, p);
            case 1: return rgbToInt(q, value, p);
            case 2: return rgbToInt(p, value, t);
            case 3: return rgbToInt(p, q, value);
            case 4: return rgbToInt(t, p, value);
            default: return rgbToInt(value, p, q);
        }
    }

    public static int hsbToRgb(float hue, float saturation, float brightness) {
        return hsvToRgb(hue, saturation, brightness);
    }

    public static float interpolate(float from, float to, float delta) {
        return from + (to - from) * delta;
    }

    /** Maps value from the range inMin..inMax onto outMin..outMax. */
    public static float interpolate(float value, float inMin, float inMax, float outMin, float outMax) {
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    public static double randomInRange(Random random, double min, double max) {
        return randomBetween(random, min, max);
    }
}
