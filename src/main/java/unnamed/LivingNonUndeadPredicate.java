package unnamed;

import com.google.common.base.Predicate;

/**
 * Accepts only living entities that are not undead; every other entity fails.
 */
final class LivingNonUndeadPredicate implements Predicate<Entity> {
	/**
	 * Applies this function to the given argument.
	 *
	 * @param input the function argument
	 * @return the function result
	 */
	@Override
	public boolean apply(Entity input) {
		return this.isEligibleTarget(input);
	}

	public boolean isEligibleTarget(Entity entity) {
		return entity instanceof AbstractLivingEntity
				&& ((AbstractLivingEntity) entity).getCreatureAttribute() != CreatureAttribute.UNDEAD;
	}
}
