/*
 * Predicate over alive, living entities whose equipment slot for the stored stack is empty. The
 * entity must also be a Creature reporting isTeamEligible, or else a horse or a player. Dead and
 * non-living entities fail early.
 */
package unnamed;

import com.google.common.base.Predicate;

public class ScoreboardTeamSelector implements Predicate<Entity> {

	private final ItemStack team;

	public ScoreboardTeamSelector(ItemStack team) {
		this.team = team;
	}

	public boolean apply(Entity entity) {
		return this.isOnNoTeam(entity);
	}

	public boolean isOnNoTeam(Entity pEntity) {
		if (!pEntity.isEntityAlive()) {
			return false;
		} else if (!(pEntity instanceof AbstractLivingEntity)) {
			return false;
		} else {
			AbstractLivingEntity entitylivingbase = (AbstractLivingEntity) pEntity;
			return entitylivingbase.getHeldItemBySlot(Creature.getEquipmentSlot(this.team)) == null
					&& (entitylivingbase instanceof Creature ? ((Creature) entitylivingbase).isTeamEligible() : entitylivingbase instanceof HorseEntity || entitylivingbase instanceof PlayerEntity);
		}
	}
}
