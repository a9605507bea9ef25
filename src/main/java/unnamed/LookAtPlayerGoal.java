package unnamed;

/**
 * A villager looks at the player it is trading with for as long as the trade lasts.
 */
public class LookAtPlayerGoal extends LookAtTargetGoal {
    private final VillagerEntity villager;

    public LookAtPlayerGoal(VillagerEntity villager) {
        super(villager, PlayerEntity.class, 8.0F);
        this.villager = villager;
    }

    @Override
    public boolean canStart() {
        if (this.villager.isTrading()) {
            this.target = this.villager.getTarget();
            return true;
        }
        return false;
    }
}
