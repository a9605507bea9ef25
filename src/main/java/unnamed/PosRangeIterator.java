/*
 * Walks every position of a PosRange for Guava's AbstractIterator. It reuses one PosNode of depth
 * 3 that is moved in place, so every returned element is the same object.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;

class PosRangeIterator extends AbstractIterator {

    private PosNode current;
    final PosRange range;

    protected Object computeNext() {
        return this.advance();
    }

    PosNode advance() {
        if (this.current == null) {
            this.current = new PosNode(this.range.min.getX(), this.range.min.getY(), this.range.min.getZ(), 3);
            return this.current;
        }

        if (this.current.equals(this.range.max)) {
            return (PosNode) this.endOfData();
        }

        int x = this.current.getX();
        int y = this.current.getY();
        int z = this.current.getZ();

        // x advances fastest, then y, then z, and each lower axis resets to min. For example, min
        // (0,0,0) and max (1,1,0) yield (0,0,0), (1,0,0), (0,1,0), (1,1,0), then end of data.
        if (x < this.range.max.getX()) {
            ++x;
        } else if (y < this.range.max.getY()) {
            x = this.range.min.getX();
            ++y;
        } else if (z < this.range.max.getZ()) {
            x = this.range.min.getX();
            y = this.range.min.getY();
            ++z;
        }

        this.current.setPos(x, y, z);
        return this.current;
    }

    PosRangeIterator(PosRange range) {
        this.current = null;
        this.range = range;
    }
}
