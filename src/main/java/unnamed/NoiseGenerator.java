package unnamed;

import java.util.Random;

/**
 * Octaves of gradient noise, each with its own permutation and offset drawn from the Random it is
 * built with, so the same seed always gives the same values. Each octave doubles the feature size
 * and the weight of the one before it.
 */
public class NoiseGenerator {
    private final int[][] permutations;
    private final double[][] offsets;

    public NoiseGenerator(Random random, int octaves) {
        this.permutations = new int[octaves][512];
        this.offsets = new double[octaves][3];
        for (int o = 0; o < octaves; ++o) {
            int[] p = this.permutations[o];
            this.offsets[o][0] = random.nextDouble() * 256.0D;
            this.offsets[o][1] = random.nextDouble() * 256.0D;
            this.offsets[o][2] = random.nextDouble() * 256.0D;
            for (int i = 0; i < 256; ++i) {
                p[i] = i;
            }
            for (int i = 0; i < 256; ++i) {
                int j = random.nextInt(256 - i) + i;
                int t = p[i];
                p[i] = p[j];
                p[j] = t;
                p[i + 256] = p[i];
            }
        }
    }

    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    private static double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
    }

    /** Keeps huge coordinates inside a range where doubles still hold the fraction. */
    private static double wrap(double d) {
        long l = (long) Math.floor(d);
        return d - l + l % 16777216L;
    }

    private double octave(int o, double x, double y, double z) {
        int[] p = this.permutations[o];
        x = wrap(x) + this.offsets[o][0];
        y = wrap(y) + this.offsets[o][1];
        z = wrap(z) + this.offsets[o][2];
        int xi = MathHelper.floor(x), yi = MathHelper.floor(y), zi = MathHelper.floor(z);
        x -= xi;
        y -= yi;
        z -= zi;
        xi &= 255;
        yi &= 255;
        zi &= 255;
        double u = fade(x), v = fade(y), w = fade(z);
        int a = p[xi] + yi, aa = p[a] + zi, ab = p[a + 1] + zi;
        int b = p[xi + 1] + yi, ba = p[b] + zi, bb = p[b + 1] + zi;
        return lerp(w, lerp(v, lerp(u, grad(p[aa], x, y, z), grad(p[ba], x - 1, y, z)), lerp(u, grad(p[ab], x, y - 1, z), grad(p[bb], x - 1, y - 1, z))),
                lerp(v, lerp(u, grad(p[aa + 1], x, y, z - 1), grad(p[ba + 1], x - 1, y, z - 1)), lerp(u, grad(p[ab + 1], x, y - 1, z - 1), grad(p[bb + 1], x - 1, y - 1, z - 1))));
    }

    /**
     * Fills sizeX * sizeY * sizeZ values with y varying fastest, then z, then x. A non-null array
     * of that size is reused.
     */
    public double[] generateNoise(double[] array, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        if (array == null || array.length < sizeX * sizeY * sizeZ) {
            array = new double[sizeX * sizeY * sizeZ];
        } else {
            java.util.Arrays.fill(array, 0.0D);
        }
        double frequency = 1.0D;
        for (int o = 0; o < this.permutations.length; ++o) {
            int index = 0;
            for (int i = 0; i < sizeX; ++i) {
                for (int k = 0; k < sizeZ; ++k) {
                    for (int j = 0; j < sizeY; ++j) {
                        array[index++] += this.octave(o, (x + i) * frequency * scaleX, (y + j) * frequency * scaleY, (z + k) * frequency * scaleZ) / frequency;
                    }
                }
            }
            frequency /= 2.0D;
        }
        return array;
    }

    /** A flat sheet of sizeX * sizeZ values, z varying fastest; the last argument is unused. */
    public double[] generateNoise(double[] array, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused) {
        return this.generateNoise(array, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }

    /** One value of the flat sheet at y 0; each octave adds its weight, so the range grows with them. */
    public double sample(double x, double z) {
        double value = 0.0D;
        double frequency = 1.0D;
        for (int o = 0; o < this.permutations.length; ++o) {
            value += this.octave(o, x * frequency, 0.0D, z * frequency) / frequency;
            frequency /= 2.0D;
        }
        return value;
    }

    public double noise(double x, double z) {
        return this.sample(x, z);
    }
}
