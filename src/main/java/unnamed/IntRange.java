/*
 * Holds an inclusive integer range and rolls a uniformly chosen value from it, returning the
 * minimum when min is not below max.
 */
package unnamed;

import java.util.Random;

class IntRange extends Pair2<Integer, Integer> {
    // Minimum and maximum integers, inclusive.

    public IntRange(int min, int max) {
        super(min, max);
    }

    public int roll(Random rand) {
        if (getFirst() >= getSecond())
            return getFirst();
        // Adding 1 makes max reachable: for (2, 5), nextInt(4) gives 0 to 3, so the result is 2 to
        // 5.
        return getFirst() + rand.nextInt(getSecond() - getFirst() + 1);
    }
}
