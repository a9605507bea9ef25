/*
 * Guava predicate accepting an entity only if it is a Container and isEntityAlive returns true.
 */
package unnamed;

import com.google.common.base.Predicate;

final class LivingTypeSelector implements Predicate<Entity> {

	public boolean apply(Entity entity) {
		return this.isLivingType(entity);
	}

	public boolean isLivingType(Entity pEnt) {
		return pEnt instanceof Container && pEnt.isEntityAlive();
	}
}
