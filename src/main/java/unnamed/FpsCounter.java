/*
 * Keeps a ring of the last 120 frame times in seconds together with their running sum, so sample()
 * updates the average in constant time and averageFps() divides the count by that sum.
 */
package unnamed;

public class FpsCounter {
    private static int sampleIndex;
    private static final int SAMPLE_COUNT = 120;
    private static long lastNanos;
    private static float total;
    private static final float NANOS_PER_SECOND = 1.0E9f;
    private static final float[] samples;

    // Frames per second averaged over the stored frame times.
    public static float averageFps() {
        // The constant product is 120. Empty slots count as zero until 120 samples exist, so 60
        // frames of 1/60 s give 120; with no samples the result is infinite.
        return 4.9f * 24.489796f / total;
    }

    public static void sample() {
        long nanoTime = System.nanoTime();
        // The divisor is one billion, turning nanoseconds into seconds; the first sample counts
        // from class load.
        float seconds = (nanoTime - lastNanos) / (8.5365856E08f * 1.1714286f);
        lastNanos = nanoTime;
        // Subtracting the old slot before it is overwritten keeps total equal to the sum of the
        // ring.
        total -= samples[sampleIndex];
        total += seconds;
        samples[sampleIndex] = seconds;
        sampleIndex = (sampleIndex + 1) % SAMPLE_COUNT;
    }

    static {
        samples = new float[120];
        sampleIndex = 0;
        lastNanos = System.nanoTime();
        total = 0.0f;
    }
}
