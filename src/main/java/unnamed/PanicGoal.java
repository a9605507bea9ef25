package unnamed;

import java.util.List;

/**
 * An animal in love walks to the nearest mate in love; after three seconds together they have a
 * young one, and both wait five minutes before they can breed again.
 */
public class PanicGoal extends Goal {
    private final AbstractFeedable animal;
    private final double speed;
    private AbstractFeedable mate;
    private int spawnBabyDelay;

    public PanicGoal(AbstractFeedable animal, double speed) {
        this.animal = animal;
        this.speed = speed;
        this.setPriority(3);
    }

    @Override
    public boolean canStart() {
        if (!this.animal.hasFeedTimer()) {
            return false;
        }
        this.mate = this.findMate();
        return this.mate != null;
    }

    @Override
    public boolean canContinue() {
        return this.mate.isEntityAlive() && this.mate.hasFeedTimer() && this.spawnBabyDelay < 60;
    }

    @Override
    public void reset() {
        this.mate = null;
        this.spawnBabyDelay = 0;
    }

    @Override
    public void tick() {
        this.animal.getLookHelper().setLookAt(this.mate, 10.0F, (float) this.animal.getVerticalFaceSpeed());
        this.animal.getNavigator().moveToEntity(this.mate, this.speed);
        ++this.spawnBabyDelay;
        if (this.spawnBabyDelay >= 60 && this.animal.getDistanceSqToEntity(this.mate) < 9.0D) {
            this.spawnBaby();
        }
    }

    private AbstractFeedable findMate() {
        List<AbstractFeedable> list = this.animal.world.getEntitiesWithinAABB(this.animal.getClass(), this.animal.getBoundingBox().expand(8.0D, 8.0D, 8.0D));
        double nearest = Double.MAX_VALUE;
        AbstractFeedable found = null;
        for (AbstractFeedable other : list) {
            if (this.animal.canMateWith(other) && this.animal.getDistanceSqToEntity(other) < nearest) {
                found = other;
                nearest = this.animal.getDistanceSqToEntity(other);
            }
        }
        return found;
    }

    private void spawnBaby() {
        Temperable child = this.animal.createChild(this.mate);
        if (child == null) {
            return;
        }
        PlayerEntity player = this.animal.getTamer();
        if (player == null && this.mate.getTamer() != null) {
            player = this.mate.getTamer();
        }
        if (player != null) {
            player.addStat(AchievementRegistry.counterStat2);
        }
        this.animal.setGrowingAge(6000);
        this.mate.setGrowingAge(6000);
        this.animal.resetFeedTimer();
        this.mate.resetFeedTimer();
        child.setGrowingAge(-24000);
        child.setLocationAndAngles(this.animal.posX, this.animal.posY, this.animal.posZ, 0.0F, 0.0F);
        this.animal.world.spawnEntity(child);
        for (int i = 0; i < 7; ++i) {
            double dx = this.animal.getRandom().nextGaussian() * 0.02D;
            double dy = this.animal.getRandom().nextGaussian() * 0.02D;
            double dz = this.animal.getRandom().nextGaussian() * 0.02D;
            this.animal.world.spawnParticle(ParticleType.HEART, this.animal.posX + (double) (this.animal.getRandom().nextFloat() * this.animal.width * 2.0F) - (double) this.animal.width, this.animal.posY + 0.5D + (double) (this.animal.getRandom().nextFloat() * this.animal.height), this.animal.posZ + (double) (this.animal.getRandom().nextFloat() * this.animal.width * 2.0F) - (double) this.animal.width, dx, dy, dz, new int[0]);
        }
        if (this.animal.world.getGameRules().getBoolean(ConstantStrings.strings[0x29e1 & 0x3fd])) {
            this.animal.world.spawnEntity(new ExperienceOrb(this.animal.world, this.animal.posX, this.animal.posY, this.animal.posZ, this.animal.getRandom().nextInt(7) + 1));
        }
    }
}
