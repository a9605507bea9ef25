package unnamed;

import com.google.common.base.Predicate;

/**
 * Lets the renderer's pick ray stop only at entities that can be hit.
 */
class EntityPredicate implements Predicate<Entity> {

    EntityPredicate(GameRenderer renderer) {
    }

    @Override
    public boolean apply(Entity entity) {
        return entity.canBeCollidedWith();
    }
}
