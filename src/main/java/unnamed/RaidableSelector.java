/*
 * Guava predicate accepting any entity that implements Raidable, dead or alive.
 */
package unnamed;

import com.google.common.base.Predicate;

final class RaidableSelector implements Predicate<Entity> {

	public boolean isRaidable(Entity entity){
		return entity instanceof Raidable;
	}
	
	@Override
	public boolean apply(Entity entity){
		return isRaidable(entity);
	}
}
