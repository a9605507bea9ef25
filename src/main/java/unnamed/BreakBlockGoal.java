/*
 * Lets a mob break the door found by AbstractDoorGoal. It starts only when a game rule allows it
 * and the door is not powered. It keeps going for at most 240 ticks while the mob stays within
 * squared distance 4. Each tick advances the break time and shows the crack stage, and on the
 * 240th tick on hard difficulty the door is removed.
 */
package unnamed;

public class BreakBlockGoal extends AbstractDoorGoal
{
    private int breakTime;
    /**
     * Starts at -1 so that the first stage, 0, is always sent.
     */
    private int lastBreakStage = -1;

    public BreakBlockGoal(Creature mob)
    {
        super(mob);
    }

    @Override
    public boolean canStart()
    {
        if (!super.canStart())
            return false;
        if (!this.mob.world.getGameRules().getBoolean(StringTable5.strings[0x1e65 & 0x2363]))
            return false;
        return !DiodeBlock.isPoweredAt((WorldView) this.mob.world, this.doorPos);
    }

    @Override
    public void start()
    {
        super.start();
        this.breakTime = 0;
    }

    @Override
    public boolean canContinue()
    {
        double d0 = this.mob.getDistanceSqToBlock(this.doorPos);
        if ((this.breakTime <= 240) && (!DiodeBlock.isPoweredAt((WorldView) this.mob.world, this.doorPos)) && (d0 < 4.0D))
            return true;
        return false;
    }

    @Override
    public void reset()
    {
        super.reset();
        // Stage -1 clears the crack display for this mob's id.
        this.mob.world.sendBlockBreakProgress(this.mob.getEntityId(), this.doorPos, -1);
    }

    @Override
    public void tick()
    {
        super.tick();
        if (this.mob.getRandom().nextInt(20) == 0) {
            this.mob.world.playEvent(1010, this.doorPos, 0);
        }
        this.breakTime += 1;
        // Maps 0 to 240 ticks onto stages 0 to 10; 120 ticks gives stage 5.
        int i = (int)((this.breakTime / 240.0F) * 10.0F);
        // Progress is sent only when the stage changes.
        if (i != this.lastBreakStage)
        {
            this.mob.world.sendBlockBreakProgress(this.mob.getEntityId(), this.doorPos, i);
            this.lastBreakStage = i;
        }
        if ((this.breakTime == 240) && (this.mob.world.getDifficulty() == Difficulty.HARD))
        {
            this.mob.world.removeBlock(this.doorPos);
            this.mob.world.playEvent(1012, this.doorPos, 0);
            this.mob.world.playEvent(2001, this.doorPos, Block2.getIdFromBlock(this.doorBlock));
        }
    }
}
