/*
 * Keeps entities whose floored rotationYaw, normalized to 0..359, lies in an inclusive range.
 * buildYawFilters supplies bounds already normalized; e.g. min 350 and max 10 accept 355 and 5 but
 * reject 180.
 */
package unnamed;

import com.google.common.base.Predicate;

final class YawRangeFilter implements Predicate<Entity> {
    final int minYaw;
    final int maxYaw;

    public boolean matches(Entity entity) {
        // Flooring before the int cast sends -0.5 to -1 rather than 0, which normalizes to 359.
        int yaw = (int) Math.floor((double) entity.rotationYaw);
        yaw = SelectorParser.normalizeYaw(yaw);
        // A range whose start exceeds its end wraps around 0
        return this.minYaw > this.maxYaw ? yaw >= this.minYaw || yaw <= this.maxYaw : yaw >= this.minYaw && yaw <= this.maxYaw;
    }

    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    YawRangeFilter(int minYaw, int maxYaw) {
        this.minYaw = minYaw;
        this.maxYaw = maxYaw;
    }
}
