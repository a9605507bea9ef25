/*
 * A goal that, once armed by a hit, counts down and then turns MUSHROOM_BLOCK blocks around the
 * silverfish back. startCooldown arms a 20-call countdown only when the countdown is at 0,
 * canStart lets the goal run while it is positive, and tick scans the nearby blocks once it
 * reaches zero.
 */
package unnamed;

import java.util.Random;

class SilverfishWakeTask extends Goal {

  private int cooldown;
  private final Silverfish silverfish;

  /**
   * Keep ticking a continuous task that has already been started
   */
  @Override
  public void tick() {
    --this.cooldown;

    if (this.cooldown <= 0) {
      World world = this.silverfish.world;
      Random random = this.silverfish.getRandom();
      BlockPos blockpos = new BlockPos(this.silverfish);

      // Each offset runs outward from zero in the order 0, 1, -1, 2, -2 and so on: -5..5
      // vertically and -10..10 on both horizontal axes, so nearer layers come first.
      for (int i = 0; i <= 5 && i >= -5; i = i <= 0 ? 1 - i : 0 - i) {
        for (int j = 0; j <= 10 && j >= -10; j = j <= 0 ? 1 - j : 0 - j) {
          for (int k = 0; k <= 10 && k >= -10; k = k <= 0 ? 1 - k : 0 - k) {
            BlockPos blockpos1 = blockpos.offset(j, i, k);
            BlockState iblockstate = world.getBlockState(blockpos1);

            if (iblockstate.getBlock() == CoreRegistry.MUSHROOM_BLOCK) {
              // A game-rule boolean decides between destroying the block and replacing it with the
              // state stored in its VARIANT property.
              if (world.getGameRules().getBoolean(StringTable5.strings[0x226b & 0x661])) {
                world.destroyBlock(blockpos1, true);
              } else {
                world.setBlockState(blockpos1, iblockstate.getValue(
                    MonsterEggBlock.VARIANT).toBlockState(), 3);
              }

              // Each converted block has an even chance of ending the scan, so a wake converts a
              // random number of blocks.
              if (random.nextBoolean()) {
                return;
              }
            }
          }
        }
      }
    }
  }

  public void startCooldown() {
    // A hit while a countdown is running does not restart it.
    if (this.cooldown == 0) {
      this.cooldown = 20;
    }
  }

  /**
   * Returns whether the EntityAIBase should begin execution.
   */
  @Override
  public boolean canStart() {
    return this.cooldown > 0;
  }

  public SilverfishWakeTask(Silverfish silverfish) {
    this.silverfish = silverfish;
  }
}
