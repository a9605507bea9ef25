package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Biome colours already worked out per block position, dropped whenever the colormaps reload. */
public class ColorCaches {
    private static final ConcurrentHashMap<Long, Integer> COLORS = new ConcurrentHashMap<>();

    public static void reset() {
        COLORS.clear();
    }
}
