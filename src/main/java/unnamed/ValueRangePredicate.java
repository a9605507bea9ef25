/*
 * Entity predicate that reads the entity's score at a fixed position and tests it against optional
 * inclusive bounds; a negative hasMin or hasMax turns that bound off.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ValueRangePredicate implements Predicate<Entity> {
    final int min;
    final int hasMin;
    final BlockPos pos;
    final int max;
    final int hasMax;

    ValueRangePredicate(BlockPos pos, int hasMin, int min, int hasMax, int max) {
        this.pos = pos;
        this.hasMin = hasMin;
        this.min = min;
        this.hasMax = hasMax;
        this.max = max;
    }

    @Override
    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    public boolean matches(Entity entity) {
        // The value is cast to int, which drops any fractional part before the comparison.
        int i = (int) entity.getScoreAt(this.pos);
        // Example: with hasMin 0, min 2 and hasMax -1, the values 2 and 900 pass and 1 fails.
        return (this.hasMin < 0 || i >= this.min) && (this.hasMax < 0 || i <= this.max);
    }
}
