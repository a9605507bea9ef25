/*
 * Filters Wisps for enderman targeting: a Wisp qualifies only when charged; the stored enderman is
 * not consulted.
 */
package unnamed;

import com.google.common.base.Predicate;

class EndermanTargetPredicate implements Predicate<Wisp> {
    final Enderman enderman;

    @Override
    public boolean apply(Wisp wisp) {
        return this.isValidTarget(wisp);
    }

    EndermanTargetPredicate(Enderman enderman) {
        this.enderman = enderman;
    }

    public boolean isValidTarget(Wisp wisp) {
        return wisp.isCharged();
    }

}
