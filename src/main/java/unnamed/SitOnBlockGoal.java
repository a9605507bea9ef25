package unnamed;

public class SitOnBlockGoal extends MoveToBlockGoal
{
    private final Ocelot entity;

    public SitOnBlockGoal(Ocelot entity, double speed)
    {
        // Searches up to 8 blocks around the mob.
        super(entity, speed, 8);
        this.entity = entity;
    }

    @Override
    public boolean canContinue()
    {
        return super.canContinue();
    }

    @Override
    public boolean canStart()
    {
        // Only a tamed entity that is not already sitting looks for a block.
        return this.entity.isTamed() && !this.entity.isSitting() && super.canStart();
    }

    @Override
    public void start()
    {
        super.start();
        this.entity.getSitGoal().setSitting(false);
    }

    @Override
    public void reset()
    {
        super.reset();
        this.entity.setSitting(false);
    }

    @Override
    public void tick()
    {
        super.tick();
        // Sitting is cleared every tick, so the entity keeps moving.
        this.entity.getSitGoal().setSitting(false);
        // The sitting flag follows whether the block has been reached, and reset clears it.
        if (!this.isReachedTarget())
        {
            this.entity.setSitting(false);
        }
        else if (!this.entity.isSitting())
        {
            this.entity.setSitting(true);
        }
    }

    @Override
    protected boolean isValidTarget(World world, BlockPos pos)
    {
        // The block above must be air.
        if (!world.isAirBlock(pos.up()))
        {
            return false;
        }
        else
        {
            BlockState iblockstate = world.getBlockState(pos);
            Block2 block = iblockstate.getBlock();

            if (block == CoreRegistry.CHEST)
            {
                BlockEntityBase tileentity = world.getBlockEntity(pos);
                // A chest counts only when nobody is viewing it.
                return tileentity instanceof ChestBlockEntity && ((ChestBlockEntity)tileentity).viewerCount < 1;
            }
            else
            {
                // A lit furnace always counts; a bed counts only by its foot.
                return block == CoreRegistry.LIT_FURNACE ? true : block == CoreRegistry.BED && iblockstate.getValue(DoorBlock.HALF_PROPERTY) != DoorHalf.UPPER;
            }
        }
    }
}
