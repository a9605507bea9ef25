package unnamed;

import com.google.common.base.Predicate;

/**
 * Guava predicate that accepts an entity only while isEntityAlive reports it alive.
 */
final class AliveSelector implements Predicate<Entity> {

	public boolean apply(Entity entity) {
		return this.isAlive(entity);
	}

	public boolean isAlive(Entity pEntity) {
		return pEntity.isEntityAlive();
	}
}
