/*
 * Entity filter used by ComparatorBlock.findItemHolder: it accepts a non-null entity whose
 * horizontal facing equals the stored direction, and the stored block is never consulted.
 */
package unnamed;

import com.google.common.base.Predicate;

class TilePosPredicate implements Predicate<Entity>
{
    final ComparatorBlock block;
    final Direction facing;

    @Override
    public boolean apply(Entity entity)
    {
        return this.matchesPos(entity);
    }

    TilePosPredicate(ComparatorBlock block, Direction facingIn)
    {
        this.block = block;
        this.facing = facingIn;
    }

    public boolean matchesPos(Entity entity)
    {
        return entity != null && entity.getHorizontalFacing() == this.facing;
    }
}
