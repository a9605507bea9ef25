/*
 * Guava predicate accepting only entities that implement Raidable and are not dead.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ActiveRaidableSelector implements Predicate<Entity> {

	public boolean isActiveRaidable(Entity entity){
		return entity instanceof Raidable && !entity.isDead();
	}
	
	@Override
	public boolean apply(Entity entity){
		return isActiveRaidable(entity);
	}
}
