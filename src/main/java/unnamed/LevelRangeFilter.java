/*
 * Keeps only ServerPlayer entities whose foodLevel lies within an inclusive range. A bound of -1
 * or lower is ignored, and non-players never match.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LevelRangeFilter implements Predicate<Entity> {
    final int minLevel;
    final int maxLevel;

    public boolean matches(Entity entity) {
        if (!(entity instanceof ServerPlayer)) {
            return false;
        } else {
            ServerPlayer player = (ServerPlayer) entity;
            // e.g. min 5 and max -1: foodLevel 4 fails the lower bound and 20 passes, since the
            // upper bound is ignored.
            return this.minLevel > -1 && player.foodLevel < this.minLevel ? false : this.maxLevel <= -1 || player.foodLevel <= this.maxLevel;
        }
    }

    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    LevelRangeFilter(int minLevel, int maxLevel) {
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }
}
