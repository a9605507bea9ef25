package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Pool of int arrays handed to biome layers. Arrays given out stay in use until ensureLoaded,
 * which a biome query calls before it starts, returns them all to the pool.
 */
public final class IntArrays {
    private static int largestSize = 256;
    private static final List<int[]> freeSmall = Lists.newArrayList();
    private static final List<int[]> usedSmall = Lists.newArrayList();
    private static final List<int[]> freeLarge = Lists.newArrayList();
    private static final List<int[]> usedLarge = Lists.newArrayList();

    public static synchronized int[] allocate(int size) {
        int[] array;
        if (size <= 256) {
            array = freeSmall.isEmpty() ? new int[256] : freeSmall.remove(freeSmall.size() - 1);
            usedSmall.add(array);
        } else if (size > largestSize) {
            largestSize = size;
            freeLarge.clear();
            usedLarge.clear();
            array = new int[largestSize];
            usedLarge.add(array);
        } else {
            array = freeLarge.isEmpty() ? new int[largestSize] : freeLarge.remove(freeLarge.size() - 1);
            usedLarge.add(array);
        }
        return array;
    }

    public static synchronized void ensureLoaded() {
        freeLarge.addAll(usedLarge);
        freeSmall.addAll(usedSmall);
        usedLarge.clear();
        usedSmall.clear();
    }

    public static synchronized String getHardwareInfo() {
        return "cache: " + freeLarge.size() + ", tcache: " + freeSmall.size() + ", allocated: " + usedLarge.size() + ", tallocated: " + usedSmall.size();
    }
}
