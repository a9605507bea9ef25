package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Random;

/**
 * Sets of faces: the four horizontal ones (in horizontal index order) or all six. Each set is a
 * predicate for direction properties and can be iterated.
 */
public enum FacingUtils implements Predicate<Direction>, Iterable<Direction> {
    HORIZONTAL(Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST),
    ALL(Direction.VALUES);

    public static final FacingUtils HORIZONTALS = HORIZONTAL;
    public static final FacingUtils HORIZONTAL_FACINGS = HORIZONTAL;
    private final Direction[] facings;

    FacingUtils(Direction... facings) {
        this.facings = facings;
    }

    public Direction randomElement(Random random) {
        return this.facings[random.nextInt(this.facings.length)];
    }

    @Override
    public boolean apply(Direction direction) {
        for (Direction facing : this.facings) {
            if (facing == direction) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<Direction> iterator() {
        return Iterators.forArray(this.facings);
    }
}
