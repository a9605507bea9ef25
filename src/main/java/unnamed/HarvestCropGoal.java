package unnamed;

/**
 * Breaks/Harvests the crops
 */
class HarvestCropGoal extends MoveToBlockGoal {
    private boolean harvested = false;
    private final GuardEntity guard;
    private boolean canHarvest;

    @Override
    public void start() {
        super.start();
    }

    /**
     * Returns whether the goal should begin execution
     */
    @Override
    public boolean canStart() {
        // The game rule, harvested reset and canHarvest snapshot are refreshed only when the
        // search cooldown has run out.
        if (this.geriAutoGiydir <= 0) {
            // With this game rule off the goal never starts.
            if (!this.guard.world.getGameRules().getBoolean(StringTable2.strings[0xf61 & 0x32e9])) {
                return false;
            }

            // Set harvested to false
            this.harvested = false;

            // Set canHarvest based on the cooldown
            this.canHarvest = this.guard.isCooldownOver();
        }

        return super.canStart();
    }

    @Override
    protected boolean isValidTarget(final World worldIn, final BlockPos pos) {
        // Check if the block is a farmland
        if (worldIn.getBlockState(pos).getBlock() == Blocks.farmland) {
            // Get the state on the block above
            final BlockState iblockstate = worldIn.getBlockState(pos.up());
            final Block2 block = iblockstate.getBlock();

            // Return true if the block above is a crop with a value equal to 7, can harvest and hasn't been harvested
            if (block instanceof CarrotBlock && iblockstate.getValue(CarrotBlock.age).intValue() == 7
                    && this.canHarvest && !this.harvested) {
                // Side effect of the target check: after the first match, later candidates are
                // rejected, so one crop is picked per search.
                this.harvested = true;
                return true;
            }
        }

        return false;
    }

    public HarvestCropGoal(final GuardEntity GuardEntity) {
        // Speed 0.7, kept at float precision, with search range 16.
        super(GuardEntity, 0.699999988079071D, 16);
        this.guard = GuardEntity;
    }

    /**
     * Check whether the crops have been harvested
     */
    @Override
    public boolean canContinue() {
        // The goal ends once tick clears harvested at the target.
        return this.harvested && super.canContinue();
    }

    @Override
    public void tick() {
        super.tick();
        // Looks at the top centre of the farmland block.
        this.guard.getLookHelper().setLookAt(this.GOAL.getX() + 0.5D, this.GOAL.getY() + 1,
                this.GOAL.getZ() + 0.5D, 10.0F, this.guard.getLookSpeed());

        if (this.isReachedTarget()) {
            final World world = this.guard.world;
            final BlockPos pos = this.GOAL.up();
            final BlockState iblockstate = world.getBlockState(pos);
            final Block2 block = iblockstate.getBlock();

            // Harvest the block above
            if (this.harvested && block instanceof CarrotBlock
                    && iblockstate.getValue(CarrotBlock.age).intValue() == 7) {
                world.destroyBlock(pos, true);
                // Change the state to air
                world.setBlockState(pos, Blocks.air.getDefaultState(), 2);

                // Starts the 100-tick harvest cooldown.
                this.guard.spawnSmokeParticles();
            }

            // Cleared even when the crop was no longer ripe, which ends the goal. A 10-tick search
            // cooldown follows.
            this.harvested = false;
            this.geriAutoGiydir = 10;
        }
    }

    @Override
    public void reset() {
        super.reset();
    }
}
