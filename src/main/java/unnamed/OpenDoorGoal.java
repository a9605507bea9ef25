/*
 * Opens the base goal's door on start and closes it on reset when flag is set. With flag set,
 * canContinue also ends the goal after 20 ticks. Without flag, canContinue is false at once, so
 * the door is opened and not closed here.
 */
package unnamed;

public class OpenDoorGoal extends AbstractDoorGoal
{
    int timer;
    boolean flag;

    public OpenDoorGoal(Creature mob, boolean flag)
    {
        super(mob);
        this.mob = mob;
        this.flag = flag;
    }

    @Override
    public void reset()
    {
        if (flag)
        {
            this.doorBlock.setOpen(mob.world, this.doorPos, false);
        }
    }

    @Override
    public void start()
    {
        timer = 20;
        this.doorBlock.setOpen(mob.world, this.doorPos, true);
    }

    @Override
    public void tick()
    {
        timer--;
        super.tick();
    }

    @Override
    public boolean canContinue()
    {
        return flag && timer > 0 && super.canContinue();
    }
}
