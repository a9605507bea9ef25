/*
 * Marker for raidable non-hostile entities, sharing predicates that select all of them or only
 * those not dead.
 */
package unnamed;

import com.google.common.base.Predicate;

public interface Raidable extends NonHostile {
	Predicate<Entity> RAIDABLE_SELECTOR = new RaidableSelector();
	Predicate<Entity> ACTIVE_RAIDABLE_SELECTOR = new ActiveRaidableSelector();
}
