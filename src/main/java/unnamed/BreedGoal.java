package unnamed;

/**
 * Pairs two villagers of growing age 0 near a village and spawns a child when a 300-tick countdown
 * ends.
 */
public class BreedGoal extends unnamed.Goal {
    private final unnamed.VillagerEntity animal;
    private final unnamed.World level;
    private unnamed.VillagerEntity partner;
    private int loveTicks;
    unnamed.Village village;

    public BreedGoal(unnamed.VillagerEntity par1EntityVillager) {
        animal = par1EntityVillager;
        level = par1EntityVillager.world;
        this.setPriority(3);
    }

    @Override
    public boolean canStart() {
        if(animal.getGrowingAge() != 0) {
            return false;
        }
        // Only a 1-in-500 chance per call to look for a partner at all.
        if(animal.getRandom().nextInt(500) != 0) {
            return false;
        }
        village = level.getVillageCollection().getNearestVillage(new unnamed.BlockPos(animal), 0);
        if(village == null) {
            return false;
        }
        if(hasEnoughVillagers() && animal.unlockTrades(true)) {
            // The partner is searched within 8 blocks horizontally and 3 vertically and must have
            // growing age 0 and pass unlockTrades(true).
            unnamed.Entity entity = level.findNearestEntity(unnamed.VillagerEntity.class, animal.getBoundingBox().expand(8D, 3D, 8D), animal);
            if(entity == null) {
                return false;
            } else {
                partner = (unnamed.VillagerEntity) entity;
                return partner.getGrowingAge() == 0 && partner.unlockTrades(true);
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean canContinue() {
        // Ends once the countdown goes negative or the village cap or age check fails.
        return loveTicks >= 0 && hasEnoughVillagers() && animal.getGrowingAge() == 0 && animal.unlockTrades(false);
    }

    @Override
    public void start() {
        loveTicks = 300;
        animal.setReserved(true);
    }

    @Override
    public void reset() {
        village = null;
        partner = null;
        animal.setReserved(false);
    }

    @Override
    public void tick() {
        --loveTicks;
        animal.getLookHelper().setLookAt(partner, 10.0F, 30.0F);
        // Walks to the partner until within 1.5 blocks (2.25 squared). A child spawns only if the
        // countdown hits exactly 0 while in range and the partner is reserved.
        if(animal.distanceSqTo(partner) > 2.25D) {
            animal.getNavigator().moveToEntity(partner, 0.25D);
        } else if(loveTicks == 0 && partner.isReserved()) {
            spawnChild();
        }

        // Sends status 12 on about 1 in 35 ticks.
        if(animal.getRandom().nextInt(35) == 0) {
            level.sendEntityStatus(animal, (byte) 12);
        }

    }

    private void spawnChild() {
        unnamed.VillagerEntity offspring = animal.breed(partner);

        partner.setTemper(6000);
        animal.setTemper(6000);
        partner.setTradeUnlocked(false);
        animal.setTradeUnlocked(false);
        offspring.setTemper(-24000);
        offspring.setPositionAndAngles(animal.posX, animal.posY, animal.posZ, 0.0F, 0.0F);
        level.spawnEntity(offspring);
        level.sendEntityStatus(offspring, (byte) 12);
    }

    /**
     * The cap is 35% of the door count, truncated: 10 doors gives 3, so the count must be below 3.
     */
    private boolean hasEnoughVillagers() {
        if(!village.isReadyForSpawn()) {
            return false;
        } else {
            int maxVillagers = (int)((float) village.getDoorCount() * 0.35D);
            return village.getPlayerCount() < maxVillagers;
        }
    }
}
