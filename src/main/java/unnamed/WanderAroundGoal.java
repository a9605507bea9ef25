package unnamed;

/**
 * A farmer villager walks to ripe crops on farmland and harvests them while it wants more food.
 */
public class WanderAroundGoal extends MoveToBlockGoal {
    private final VillagerEntity villager;
    private boolean wantsToHarvest;

    public WanderAroundGoal(VillagerEntity villager, double speed) {
        super(villager, speed, 16);
        this.villager = villager;
    }

    @Override
    public boolean canStart() {
        if (this.geriAutoGiydir <= 0) {
            if (!this.villager.world.getGameRules().getBoolean(StringTable5.strings[0x1e65 & 0x2363])) {
                return false;
            }
            this.wantsToHarvest = this.villager.needsRestock();
        }
        return super.canStart();
    }

    @Override
    public boolean canContinue() {
        return this.wantsToHarvest && super.canContinue();
    }

    @Override
    protected boolean isValidTarget(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlock() != CoreRegistry.farmland) {
            return false;
        }
        BlockState crop = world.getBlockState(pos.up());
        return this.wantsToHarvest && crop.getBlock() instanceof CarrotBlock && crop.getValue(CarrotBlock.age).intValue() == 7;
    }

    @Override
    public void tick() {
        super.tick();
        this.villager.getLookHelper().setLookAt((double) this.GOAL.getX() + 0.5D, (double) (this.GOAL.getY() + 1), (double) this.GOAL.getZ() + 0.5D, 10.0F, (float) this.villager.getVerticalFaceSpeed());
        if (this.isReachedTarget()) {
            BlockPos pos = this.GOAL.up();
            BlockState crop = this.villager.world.getBlockState(pos);
            if (crop.getBlock() instanceof CarrotBlock && crop.getValue(CarrotBlock.age).intValue() == 7) {
                this.villager.world.destroyBlock(pos, true);
            }
            this.wantsToHarvest = false;
            this.geriAutoGiydir = 10;
        }
    }
}
