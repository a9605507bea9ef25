/*
 * Guava predicate that keeps entities whose position lies inside a given bounding box.
 */
package unnamed;

import com.google.common.base.Predicate;

final class BoundsFilter implements Predicate<Entity> {

    final BoundingBox bounds;

    BoundsFilter(BoundingBox box) {
        this.bounds = box;
    }

    public boolean apply(Entity entity) {
        return this.matches(entity);
    }

    public boolean matches(Entity entity) {
        // Minimum faces are inclusive and maximum faces exclusive; e.g. a box from 0 to 1 admits
        // posX 0 but not 1.
        return entity.posX >= bounds.minX && entity.posY >= bounds.minY && entity.posZ >= bounds.minZ && entity.posX < bounds.maxX && entity.posY < bounds.maxY && entity.posZ < bounds.maxZ;
    }
}
