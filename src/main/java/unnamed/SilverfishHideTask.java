/*
 * A wandering goal that sometimes merges an idle silverfish into an adjacent block. canStart picks
 * a random direction and records in canPlaceBlock whether the block there passes
 * MonsterEggBlock.isHugeMushroomBlock. start then either wanders through the parent, or replaces
 * that block with a MUSHROOM_BLOCK of the matching variant and removes the silverfish. canContinue
 * ends the goal at once in the second case.
 */
package unnamed;

import java.util.Random;

class SilverfishHideTask extends RandomWalkGoal {

  /**
   * Chosen in canStart; start derives the same neighbouring position from it again.
   */
  private Direction offset;
  /**
   * Written by canStart and read by start and canContinue, so canStart must run first.
   */
  private boolean canPlaceBlock;
  private final Silverfish silverfish;

  /**
   * Returns whether the EntityAIBase should begin execution.
   */
  @Override
  public boolean canStart() {
    // Never starts while the silverfish has a target or an unfinished path.
    if (this.silverfish.getAttackTarget() != null) {
      return false;
    } else {
      if (!this.silverfish.getNavigator().isDone()) {
        return false;
      } else {
        Random random = this.silverfish.getRandom();

        // One call in ten tries a random neighbour at mid-body height (posY + 0.5).
        if (random.nextInt(10) == 0) {
          this.offset = Direction.random(random);
          BlockPos blockpos = (new BlockPos(this.silverfish.posX,
              this.silverfish.posY + 0.5D, this.silverfish.posZ)).offset(
              this.offset);
          if (MonsterEggBlock.isHugeMushroomBlock(this.silverfish.world.getBlockState(blockpos))) {
            this.canPlaceBlock = true;
            return true;
          }
        }

        // Otherwise the goal falls back to ordinary random walking.
        this.canPlaceBlock = false;
        return super.canStart();
      }
    }
  }

  public SilverfishHideTask(Silverfish silverfish) {
    super(silverfish, 1.0D, 10);
    this.silverfish = silverfish;
    this.setPriority(1);
  }

  /**
   * Execute a one shot task or start executing a continuous task
   */
  @Override
  public void start() {
    if (!this.canPlaceBlock) {
      super.start();
    } else {
      World world = this.silverfish.world;
      BlockPos blockpos = (new BlockPos(this.silverfish.posX,
          this.silverfish.posY + 0.5D, this.silverfish.posZ)).offset(
          this.offset);
      BlockState iblockstate = world.getBlockState(blockpos);

      // The block is checked again because it may have changed since canStart.
      if (MonsterEggBlock.isHugeMushroomBlock(iblockstate)) {
        // The new block keeps the variant read from the old state, which SilverfishWakeTask later
        // turns back with toBlockState.
        world.setBlockState(
            blockpos,
            CoreRegistry.MUSHROOM_BLOCK
                .getDefaultState()
                .withProperty(MonsterEggBlock.VARIANT,
                    MonsterEggVariant.fromState(iblockstate)), 3);
        this.silverfish.alertNearbySilverfish();
        this.silverfish.setDead();
      }
    }
  }

  /**
   * Returns whether an in-progress EntityAIBase should continue executing
   */
  @Override
  public boolean canContinue() {
    // A hide attempt finishes inside start, so the goal does not continue after it.
    return this.canPlaceBlock ? false : super.canContinue();
  }
}
