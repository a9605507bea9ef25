/*
 * Orders entities by squared distance to a fixed block position, nearest first;
 * SelectorParser.applyLimit sorts results with it.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class DistanceComparator implements Comparator {

    final BlockPos center;

    DistanceComparator(BlockPos pos) {
        this.center = pos;
    }

    public int compareByDistance(Entity first, Entity second) {
        ComparisonChain chain = ComparisonChain.start();
        return chain.compare(first.getDistanceSqToBlock(this.center), second.getDistanceSqToBlock(this.center)).result();
    }

    /**
     * Raw Comparator entry point; it casts both arguments to Entity, so any other element type
     * throws ClassCastException.
     */
    public int compare(Object first, Object second) {
        return this.compareByDistance((Entity) first, (Entity) second);
    }
}
