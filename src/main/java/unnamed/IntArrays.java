package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Pool of int arrays handed to biome layers. Arrays given out stay in use until ensureLoaded,
 * which a biome query calls before it starts, returns them all to the pool. Each thread has its
 * own pool: the server thread, the client thread and its chunk builders query biomes at once,
 * and one thread's query must not hand back the arrays another is still filling.
 */
public final class IntArrays {
    private static final ThreadLocal<IntArrays> POOL = ThreadLocal.withInitial(IntArrays::new);
    private int largestSize = 256;
    private final List<int[]> freeSmall = Lists.newArrayList();
    private final List<int[]> usedSmall = Lists.newArrayList();
    private final List<int[]> freeLarge = Lists.newArrayList();
    private final List<int[]> usedLarge = Lists.newArrayList();

    public static int[] allocate(int size) {
        IntArrays pool = POOL.get();
        int[] array;
        if (size <= 256) {
            array = pool.freeSmall.isEmpty() ? new int[256] : pool.freeSmall.remove(pool.freeSmall.size() - 1);
            pool.usedSmall.add(array);
        } else if (size > pool.largestSize) {
            pool.largestSize = size;
            pool.freeLarge.clear();
            pool.usedLarge.clear();
            array = new int[pool.largestSize];
            pool.usedLarge.add(array);
        } else {
            array = pool.freeLarge.isEmpty() ? new int[pool.largestSize] : pool.freeLarge.remove(pool.freeLarge.size() - 1);
            pool.usedLarge.add(array);
        }
        return array;
    }

    public static void ensureLoaded() {
        IntArrays pool = POOL.get();
        pool.freeLarge.addAll(pool.usedLarge);
        pool.freeSmall.addAll(pool.usedSmall);
        pool.usedLarge.clear();
        pool.usedSmall.clear();
    }

    /** The pool of the thread that asks, such as the one writing a crash report. */
    public static String getHardwareInfo() {
        IntArrays pool = POOL.get();
        return "cache: " + pool.freeLarge.size() + ", tcache: " + pool.freeSmall.size() + ", allocated: " + pool.usedLarge.size() + ", tallocated: " + pool.usedSmall.size();
    }
}
