package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;

/**
 * Finds the closest entity of targetClass around the mob and makes it the mob's attack target.
 * canStart rolls against chance, then collects matches in a box of follow distance horizontally
 * and 4 blocks vertically. The matches pass TargetPredicate and the sleeping-player selector, and
 * NearestEntitySorter puts the nearest first. start hands that entity to the mob before the base
 * start runs.
 */
public class NearestAttackableTargetGoal<T extends AbstractLivingEntity> extends TargetGoal
{
    protected final Class<T> targetClass;
    private final int chance;
    protected final NearestEntitySorter sorter;
    protected Predicate<? super T> targetPredicate;
    protected AbstractLivingEntity target;

    public NearestAttackableTargetGoal(FollowingCreature mob, Class<T> targetClass, boolean checkVisibility)
    {
        this(mob, targetClass, checkVisibility, false);
    }

    public NearestAttackableTargetGoal(FollowingCreature mob, Class<T> targetClass, boolean checkVisibility, boolean checkAdjacent)
    {
        // Default chance is 10, so about one call in ten searches, and there is no extra
        // predicate.
        this(mob, targetClass, 10, checkVisibility, checkAdjacent, (Predicate<? super T>) null);
    }

    public NearestAttackableTargetGoal(FollowingCreature mob, Class<T> targetClass, int chance, boolean checkVisibility, boolean checkAdjacent, final Predicate<? super T> targetPred)
    {
        super(mob, checkVisibility, checkAdjacent);
        this.targetClass = targetClass;
        this.chance = chance;
        this.sorter = new NearestEntitySorter(mob);
        this.setPriority(1);
        // TargetPredicate applies targetPred when present, plus this goal's range and canAttack
        // checks.
        this.targetPredicate = new TargetPredicate(this, targetPred);
    }

    @Override
    public boolean canStart()
    {
        // A chance of 0 or less skips the roll, so every call searches.
        if (this.chance > 0 && this.mob.getRandom().nextInt(this.chance) != 0)
        {
            return false;
        }
        else
        {
            double d0 = this.getFollowDistance();
            List<T> list = this.mob.world.<T>getEntitiesOfClassMatching(this.targetClass, this.mob.getBoundingBox().expand(d0, 4.0D, d0), Predicates.and(this.targetPredicate, EntitySelectors.NOT_SLEEPING_PLAYER));
            Collections.sort(list, this.sorter);

            if (list.isEmpty())
            {
                return false;
            }
            else
            {
                this.target = list.get(0);
                return true;
            }
        }
    }

    @Override
    public void start()
    {
        this.mob.setAttackTarget(this.target);
        super.start();
    }
}
