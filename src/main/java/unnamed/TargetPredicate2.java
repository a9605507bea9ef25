/*
 * Accepts only horse entities whose isNervous is true; apply delegates to isValidTarget, so both
 * answer alike.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TargetPredicate2 implements Predicate<Entity>
{
	@Override
	public boolean apply(Entity object) {
		return isValidTarget(object);
	}

	public boolean isValidTarget(Entity entity) {
		return entity instanceof HorseEntity && ((HorseEntity)entity).isNervous();
	}
}
