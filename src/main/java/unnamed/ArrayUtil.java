package unnamed;

/**
 * Helpers on int arrays.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** The value to pad a list with: its last entry, or 1 for an empty list. */
    public static int fillValue(int[] values) {
        return values.length == 0 ? 1 : values[values.length - 1];
    }
}
