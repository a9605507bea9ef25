/*
 * Now and then makes a mob halt for a 40-tick action that, partway through, removes a matching
 * flower at its feet or turns the grass under it into dirt. canStart rolls the chance and checks
 * those blocks. start sets the timer, stops navigation and sends an entity status. tick counts
 * down and acts once, at timer 4, and reset zeroes the timer.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class BlockPickupGoal extends Goal
{
    private final Creature mob;
    private final World    world;
    int timer;

    /**
     * Matches the block state that this goal removes.
     */
    private static final Predicate<BlockState> pickupPredicate = BlockStatePredicate.forBlock(Blocks.FLOWER).withProperty(ShrubBlock.KIND, Predicates.equalTo(ShrubKind.byMetadata(1)));
    
    public BlockPickupGoal(Creature mob)
    {
        this.mob = mob;
        world = mob.world;
        setPriority(7);
    }

    @Override
    public boolean canStart()
    {
        // The chance per call is 1 in 50 when isAIEnabled is true and 1 in 1000 otherwise.
        if (mob.getRandom().nextInt(mob.isAIEnabled() ? 50 : 1000) != 0)
            return false;
        else
        {
            BlockPos pos = new BlockPos(mob.posX, mob.posY, mob.posZ);
            return pickupPredicate.apply(world.getBlockState(pos)) || world.getBlockState(pos.down()).getBlock() == Blocks.GRASS;
        }
    }
    
    @Override
    public void tick()
    {
        // Counts 40 down to 0 and never below, so the world change comes 36 ticks after start; the
        // blocks are checked again because they may have changed since canStart.
        timer = Math.max(0, timer - 1);
        
        if (timer == 4)
        {
            BlockPos pos = new BlockPos(mob.posX, mob.posY, mob.posZ);
            
            // A flower at the feet takes precedence over grass below. In each branch the game rule
            // gates only the world change, and clearCarriedBlock runs either way.
            if (pickupPredicate.apply(world.getBlockState(pos)))
            {
                if (world.getGameRules().getBoolean(StringTable2.q[0x5267 & 0x369]))
                    world.destroyBlock(pos, false);
                
                mob.clearCarriedBlock();
            }
                else
            {
                BlockPos pos2 = pos.down();
                if (world.getBlockState(pos2).getBlock() == Blocks.GRASS)
                {
                    if (world.getGameRules().getBoolean(StringTable2.q[0x365 & 0x5263]))
                    {
                        world.playEvent(2001, pos2, Block2.getIdFromBlock(Blocks.GRASS));
                        world.setBlockState(pos2, Blocks.DIRT.getDefaultState(), 2);
                    }
                    
                    mob.clearCarriedBlock();
                }
            }
        }
    }

    @Override
    public boolean canContinue() {return timer > 0;}
    
    @Override
    public void start()
    {
        timer = 40;
        world.sendEntityStatus(mob, (byte)10);
        mob.getNavigation().stop();
    }

    @Override
    public void reset() {timer = 0;}
    
    public int getTimer() {return timer;}

    /**
     * Alias of getTimer.
     */
    public int getEatTimer() {return this.getTimer();}
}
