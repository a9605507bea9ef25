package unnamed;

/**
 * Same as LookAtTargetGoal but with mask value 3 instead of 2.
 */
public class LookAtChanceGoal extends unnamed.LookAtTargetGoal {
    public LookAtChanceGoal(unnamed.Creature mob, Class<? extends unnamed.Entity> targetType, float range, float probability) {
        super(mob, targetType, range, probability);
        this.setPriority(3);
    }
}
