package unnamed;

import java.util.List;

/**
 * Lets a villager with negative temper pair with a nearby villager for up to 1000 ticks, or wander
 * if no partner is found. start marks this villager as client trading, which the partner filter in
 * canStart excludes. tick walks toward the partner, or picks a new random spot whenever the
 * navigator is idle. reset clears the flag and the partner.
 */
public class JoinHerdGoal extends Goal
{
    private final VillagerEntity entity;
    private final double speed;
    private AbstractLivingEntity partner;
    private int cooldown;

    public JoinHerdGoal(VillagerEntity entity, double speed)
    {
        this.entity = entity;
        this.speed = speed;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        if (this.entity.getTemper() >= 0)
        {
            return false;
        }
        else if (this.entity.getRandom().nextInt(400) != 0)
        {
            return false;
        }
        else
        {
            List<VillagerEntity> list = this.entity.world.getEntitiesOfClass(VillagerEntity.class, this.entity.getBoundingBox().expand(6.0D, 3.0D, 6.0D));
            double d0 = Double.MAX_VALUE;

            for (VillagerEntity villager : list)
            {
                // Candidates are other VillagerEntity within 6/3/6 blocks that are not client trading
                // and have negative temper. With <=, a later one at equal distance replaces an
                // earlier one.
                if (villager != this.entity && !villager.isClientTrading() && villager.getTemper() < 0)
                {
                    double d1 = villager.distanceSquaredToEntity(this.entity);

                    if (d1 <= d0)
                    {
                        d0 = d1;
                        this.partner = villager;
                    }
                }
            }

            // With no partner, the goal still starts if a random position within 16 horizontal and
            // 3 vertical blocks exists, and tick then wanders instead.
            if (this.partner == null)
            {
                Vector3d vec3d = RandomPositionGenerator.find(this.entity, 16, 3);
                return vec3d != null;
            }
            else
            {
                return true;
            }
        }
    }

    @Override
    public boolean canContinue()
    {
        // start sets cooldown to 1000 and each tick lowers it by one, so a run lasts at most 1000
        // ticks.
        return this.cooldown > 0;
    }

    @Override
    public void start()
    {
        if (this.partner != null)
        {
            this.entity.setClientTrading(true);
        }

        this.cooldown = 1000;
    }

    @Override
    public void reset()
    {
        this.entity.setClientTrading(false);
        this.partner = null;
    }

    @Override
    public void tick()
    {
        --this.cooldown;

        if (this.partner != null)
        {
            // 4.0 is 2 squared: within 2 blocks of the partner no new path is requested.
            if (this.entity.distanceSquaredToEntity(this.partner) > 4.0D)
            {
                this.entity.getNavigator().moveToEntity(this.partner, this.speed);
            }
        }
        else if (this.entity.getNavigator().isDone())
        {
            Vector3d vec3d = RandomPositionGenerator.find(this.entity, 16, 3);

            // If no position is found on this tick, the next tick with an idle navigator tries
            // again.
            if (vec3d == null)
            {
                return;
            }

            this.entity.getNavigator().moveToPos(vec3d.x, vec3d.y, vec3d.z, this.speed);
        }
    }
}
