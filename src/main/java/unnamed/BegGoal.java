/*
 * Makes a wolf beg at the nearest player within maxDistance who holds food it accepts, or taming
 * food while it is untamed. start turns begging on for 40 to 79 ticks, and tick turns the wolf's
 * head to the player's eyes and counts down. The goal continues while the player lives, stays in
 * range and keeps holding the food; reset turns begging off.
 */
package unnamed;

public class BegGoal extends Goal {
    private final float maxDistance;
    private final WolfEntity creature;
    private final World world;
    private int hideTime;
    private PlayerEntity hidingSpot;

    public BegGoal(WolfEntity creature, float f) {
        this.creature = creature;
        world = creature.world;
        maxDistance = f;
        setPriority(2);
    }

    private boolean isValidHidingSpot(PlayerEntity player) {
        ItemStack heldItem = player.inventory.getSelectedItem();
        return heldItem != null &&
               ((!creature.isTamed() && heldItem.getItemFunction() == ItemRegistry.TAMING_FOOD) || creature.isFeedItem(heldItem));
    }

    @Override
    public boolean canStart() {
        // The player found here is kept for canContinue and tick, both of which need it non-null.
        hidingSpot = world.findNearestPlayer(creature, maxDistance);
        return hidingSpot != null && isValidHidingSpot(hidingSpot);
    }

    @Override
    public boolean canContinue() {
        // getMinDistanceTo is compared with maxDistance squared.
        return hidingSpot.isEntityAlive() && !(creature.getMinDistanceTo(hidingSpot) > maxDistance * maxDistance) &&
               hideTime > 0 && isValidHidingSpot(hidingSpot);
    }

    @Override
    public void reset() {
        creature.setBegging(false);
        hidingSpot = null;
    }

    @Override
    public void start() {
        creature.setBegging(true);
        hideTime = 40 + creature.getRandom().nextInt(40);
    }

    @Override
    public void tick() {
        creature.getLookController().setLookAt(hidingSpot.posX, hidingSpot.posY + hidingSpot.getEyeHeight(),
                                                     hidingSpot.posZ, 10.0F, creature.getHeadPitchSpeed());
        hideTime--;
    }
}
