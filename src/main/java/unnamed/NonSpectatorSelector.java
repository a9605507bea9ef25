/*
 * Guava predicate that rejects only players in spectator mode; every non-player entity passes,
 * dead or alive.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NonSpectatorSelector implements Predicate<Entity> {

	public boolean apply(Entity entity) {
		return this.isNonSpectator(entity);
	}

	public boolean isNonSpectator(Entity pEnt) {
		return !(pEnt instanceof PlayerEntity) || !((PlayerEntity) pEnt).isSpectator();
	}
}
