/*
 * Iterable box between two corners; each iterator call starts a fresh PosRangeIterator walk from
 * min to max.
 */
package unnamed;

import java.util.Iterator;

final class PosRange implements Iterable {

    final BlockPos min;
    final BlockPos max;

    @Override
    public Iterator iterator() {
        return new PosRangeIterator(this);
    }

    PosRange(BlockPos min, BlockPos max) {
        this.min = min;
        this.max = max;
    }
}
