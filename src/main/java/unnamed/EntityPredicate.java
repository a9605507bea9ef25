package unnamed;

import com.google.common.base.Predicate;

/**
 * Lets the renderer's pick ray stop only at entities that can be hit.
 */
class EntityPredicate implements Predicate<Entity> {
    final GameRenderer renderer;

    EntityPredicate(GameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean apply(Entity entity) {
        return entity.canBeCollidedWith();
    }
}
