/*
 * Predicate accepting only entities that are PlayerEntity instances, subclasses included.
 */
package unnamed;

import com.google.common.base.Predicate;

final class PlayerFilter implements Predicate<Entity> {
    public boolean apply(Entity e) {
        return this.isPlayer(e);
    }

    public boolean isPlayer(Entity e) {
        return e instanceof PlayerEntity;
    }
}
