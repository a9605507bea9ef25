/*
 * Base goal that walks a mob onto a block the subclass's isValidTarget accepts. canStart searches
 * only after a countdown of 200 to 399 calls, then stores the first valid block inside the follow
 * area in GOAL. tick re-issues the path to the spot above GOAL every 40 ticks while the mob is
 * more than 1 block away. Once the mob is within that distance, tick sets the reached flag that
 * subclasses read through isReachedTarget.
 */
package unnamed;

public abstract class MoveToBlockGoal extends Goal
{
    private final FollowingCreature mob;
    private final double speed;
    protected BlockPos GOAL = BlockPos.ORIGIN;
    private boolean reachedGoal;
    private final int searchRange;
    private int searchLength;
    private int timeoutCounter;
    /**
     * Number of canStart calls left before the next search; it is set to 200 plus nextInt(200)
     * after each search.
     */
    protected int geriAutoGiydir;

    public MoveToBlockGoal(FollowingCreature mob, double speed, int searchRange)
    {
        this.mob = mob;
        this.speed = speed;
        this.searchRange = searchRange;
        this.setPriority(5);
    }

    protected abstract boolean isValidTarget(World world, BlockPos pos);

    @Override
    public boolean canStart()
    {
        if (this.geriAutoGiydir > 0)
        {
            --this.geriAutoGiydir;
            return false;
        }
        else
        {
            this.geriAutoGiydir = 200 + this.mob.getRandom().nextInt(200);
            return this.searchForGoal();
        }
    }

    @Override
    public boolean canContinue()
    {
        // searchLength rises by one per tick away from the goal and falls by one per tick at it.
        // The goal ends when searchLength passes 1200, drops below minus timeoutCounter, or the
        // block stops being valid.
        return this.searchLength >= -this.timeoutCounter && this.searchLength <= 1200 && this.isValidTarget(this.mob.world, this.GOAL);
    }

    @Override
    public void start()
    {
        // The destination is the block above GOAL, centred in x and z.
        this.mob.getNavigator().moveToPos((double)(float)this.GOAL.getX() + 0.5D, (double)(this.GOAL.getY() + 1), (double)(float)this.GOAL.getZ() + 0.5D, this.speed);
        this.searchLength = 0;
        // Inner nextInt(1200)+1200 gives 1200..2399; nextInt of that plus 1200 gives 1200..3598.
        this.timeoutCounter = this.mob.getRandom().nextInt(this.mob.getRandom().nextInt(1200) + 1200) + 1200;
    }

    @Override
    public void reset()
    {
    }

    @Override
    public void tick()
    {
        if (this.mob.getDistanceSqToCenter(this.GOAL.up()) > 1.0D)
        {
            this.reachedGoal = false;
            ++this.searchLength;

            if (this.searchLength % 40 == 0)
            {
                this.mob.getNavigator().moveToPos((double)(float)this.GOAL.getX() + 0.5D, (double)(this.GOAL.getY() + 1), (double)(float)this.GOAL.getZ() + 0.5D, this.speed);
            }
        }
        else
        {
            this.reachedGoal = true;
            --this.searchLength;
        }
    }

    protected boolean isReachedTarget()
    {
        return this.reachedGoal;
    }

    private boolean searchForGoal()
    {
        int i = this.searchRange;
        BlockPos blockpos = new BlockPos(this.mob);

        // Searches rings of growing size around the mob, alternating offsets 0, 1, -1, 2, -2, ...
        for (int j = 0; j <= 1; j = j > 0 ? -j : 1 - j)
        {
            for (int k = 0; k < i; ++k)
            {
                for (int l = 0; l <= k; l = l > 0 ? -l : 1 - l)
                {
                    // i1 starts at k unless l is already at ±k, so only the ring of radius k is
                    // visited. The outer j values 0, 1, -1 check layers at y offsets -1, 0 and -2
                    // from the mob.
                    for (int i1 = l < k && l > -k ? k : 0; i1 <= k; i1 = i1 > 0 ? -i1 : 1 - i1)
                    {
                        BlockPos blockpos1 = blockpos.offset(l, j - 1, i1);

                        if (this.mob.isWithinFollowArea(blockpos1) && this.isValidTarget(this.mob.world, blockpos1))
                        {
                            this.GOAL = blockpos1;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
