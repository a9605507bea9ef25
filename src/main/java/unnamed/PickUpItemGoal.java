/*
 * While the horse has a rider and isTradeOpen is false, this goal moves it to random spots within
 * 5 blocks. On about one tick in 50, it either tames the horse to a riding player or throws the
 * rider off.
 */
package unnamed;

public class PickUpItemGoal extends Goal
{
    private final HorseEntity entity;
    private final double speed;
    private double x;
    private double y;
    private double z;

    public PickUpItemGoal(HorseEntity entity, double speed)
    {
        this.entity = entity;
        this.speed = speed;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        if (!this.entity.isTradeOpen() && this.entity.riddenByEntity != null)
        {
            Vector3d vec3d = RandomPositionGenerator.find(this.entity, 5, 4);

            if (vec3d == null)
            {
                return false;
            }
            else
            {
                this.x = vec3d.x;
                this.y = vec3d.y;
                this.z = vec3d.z;
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean canContinue()
    {
        // The goal ends when the path finishes or the rider is gone, which includes right after a
        // throw.
        return !this.entity.getNavigator().isDone() && this.entity.riddenByEntity != null;
    }

    @Override
    public void start()
    {
        this.entity.getNavigator().moveToPos(this.x, this.y, this.z, this.speed);
    }

    @Override
    public void tick()
    {
        if (this.entity.getRandom().nextInt(50) == 0)
        {
            if (this.entity.riddenByEntity instanceof PlayerEntity)
            {
                int i = this.entity.getExperience();
                int j = this.entity.getMaxExperience();

                // The taming chance is experience over max experience: 20 of 100 passes when
                // nextInt(100) < 20, one roll in five. A failed roll by a player adds 5 experience
                // before the throw.
                if (j > 0 && this.entity.getRandom().nextInt(j) < i)
                {
                    this.entity.setTamedBy((PlayerEntity)this.entity.riddenByEntity);
                    this.entity.world.sendEntityStatus(this.entity, (byte)7);
                    return;
                }

                this.entity.addExperience(5);
            }

            // A rider that is not a player is always thrown when the 1-in-50 roll hits. Status 6
            // follows a throw, status 7 a taming.
            this.entity.riddenByEntity.mountEntity((Entity)null);
            this.entity.riddenByEntity = null;
            this.entity.playNoTradeSound();
            this.entity.world.sendEntityStatus(this.entity, (byte)6);
        }
    }
}
