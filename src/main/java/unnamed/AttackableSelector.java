/*
 * Guava predicate accepting entities that are alive, ride nothing and carry no rider; mounted or
 * ridden entities fail.
 */
package unnamed;

import com.google.common.base.Predicate;

final class AttackableSelector implements Predicate<Entity> {

	public boolean apply(Entity entity) {
		return this.isAttackable(entity);
	}

	public boolean isAttackable(Entity pEntity) {
		return pEntity.isEntityAlive() && pEntity.ridingEntity == null && pEntity.riddenByEntity == null;
	}
}
