/*
 * Holds shared, stateless predicate instances so callers can filter entities without allocating;
 * each constant delegates to one selector class, named as it stands.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class EntitySelectors {

	public static final Predicate<Entity> ALIVE = new AliveSelector();

	public static final Predicate<Entity> ATTACKABLE = new AttackableSelector();
	public static final Predicate<Entity> ITEM_FRAME = new LivingTypeSelector();
	public static final Predicate<Entity> NOT_SLEEPING_PLAYER = new NonSpectatorSelector();
}
