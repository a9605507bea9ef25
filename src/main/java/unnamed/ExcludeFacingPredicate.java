/*
 * Accepts every direction except UP, and accepts null; apply delegates to test, so both give the
 * same answer.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ExcludeFacingPredicate implements Predicate<Direction> {
    public boolean test(Direction facing) {
        return facing != Direction.UP;
    }

    ExcludeFacingPredicate() {
    }

    @Override
    public boolean apply(Direction direction) {
        return test(direction);
    }
}
