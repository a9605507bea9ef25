/*
 * Selects players for a PassengerEntity: a player passes when the squared distance is under 2500
 * (within 50 blocks) and the player is in survival or adventure mode.
 */
package unnamed;

import com.google.common.base.Predicate;

class BlazeTargetPredicate implements Predicate<ServerPlayer>{

	final PassengerEntity blaze;

    @Override
    public boolean apply(ServerPlayer player)  {
        return this.isValidTarget(player);
    }

	BlazeTargetPredicate(PassengerEntity entity) {
		blaze = entity;
	}

	public boolean isValidTarget(ServerPlayer player) {
		return blaze.getDistanceSq(player) < 2500.0D && player.interactionManager.isSurvivalOrAdventure();
	}
}
