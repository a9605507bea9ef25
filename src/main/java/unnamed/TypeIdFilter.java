/*
 * Keeps only ServerPlayer entities whose interaction manager reports a game type id equal to
 * typeId. buildTypeFilters creates it only for ids other than UNSET's.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TypeIdFilter implements Predicate<Entity> {
    final int typeId;

    TypeIdFilter(int typeId) {
        this.typeId = typeId;
    }

    public boolean matches(Entity entity) {
        // Any non-player entity is rejected outright.
        return !(entity instanceof ServerPlayer) ? false : ((ServerPlayer) entity).interactionManager.getGameType().getId() == this.typeId;
    }

    public boolean apply(Entity entity) {
        return this.matches(entity);
    }
}
