/*
 * Entity predicate that floors the yaw, normalizes it with MathHelper.normalizeAngle and tests it
 * against an inclusive range that may wrap.
 */
package unnamed;

import com.google.common.base.Predicate;

final class YawRangePredicate implements Predicate<Entity> {
    final int min;
    final int max;

    YawRangePredicate(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public boolean matches(Entity entity) {
        int i = MathHelper.normalizeAngle((int) Math.floor(entity.rotationYaw));
        // When min is greater than max the range wraps: min 300 and max 60 match 310 and 20 but
        // not 100. Otherwise both ends are inclusive, so a range of 10 to 80 matches 10 and 80.
        return this.min > this.max ? i >= this.min || i <= this.max : i >= this.min && i <= this.max;
    }

    @Override
    public boolean apply(Entity entity) {
        return this.matches(entity);
    }
}
