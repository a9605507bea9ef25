/*
 * Guava predicate that accepts any Direction except NONE; apply casts its argument to Direction
 * first.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FacingNotNonePredicate implements Predicate {
    public boolean isNotNone(final Direction f) {
        return f != Direction.NONE;
    }

    @Override
    public boolean apply(Object object) {
        return this.isNotNone((Direction) object);
    }
}
