/*
 * A player-targeting goal for ZombieVillager that may start only while the zombie's conversion
 * countdown is running, and then applies the usual nearest-target check.
 */
package unnamed;

class ZombieVillagerNearestTarget extends
    NearestAttackableTargetGoal<PlayerEntity> {

  /**
   * Returns whether the EntityAIBase should begin execution.
   */
  @Override
  public boolean canStart() {
    // The cast holds because the constructor accepts only a ZombieVillager.
    return ((ZombieVillager) this.mob).isConverting() && super.canStart();
  }

  public ZombieVillagerNearestTarget(ZombieVillager zombie) {
    super(zombie, PlayerEntity.class, true);
  }
}
