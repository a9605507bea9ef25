/*
 * Lets the mob search for a nearest target of the given class only while its brightness is below
 * 0.5; all other conditions come from the parent goal.
 */
package unnamed;

class NearestEntityTargetGoal<T extends AbstractLivingEntity> extends NearestAttackableTargetGoal {
    @Override
    public boolean canStart() {
        return !(this.mob.getBrightness(1.0f) >= 0.5f) && super.canStart();
    }
    
    public NearestEntityTargetGoal(SpiderEntity sheep, Class<T> targetClass) {
        super(sheep, targetClass, true);
    }
}
