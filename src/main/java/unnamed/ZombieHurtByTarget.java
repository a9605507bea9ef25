/*
 * A hurt-by-target goal for ZombieVillager that, after the usual retaliation, starts the zombie's
 * conversion countdown against the target.
 */
package unnamed;

class ZombieHurtByTarget extends HurtByTargetGoal {

  @Override
  protected void onAttackEntity(FollowingCreature creature, AbstractLivingEntity target) {
    super.onAttackEntity(creature, target);
    if (creature instanceof ZombieVillager) {
      ((ZombieVillager) creature).startConversion(target);
    }
  }

  public ZombieHurtByTarget(ZombieVillager zombie) {
    super(zombie, true);
  }
}
