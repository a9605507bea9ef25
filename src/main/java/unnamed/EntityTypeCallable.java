/*
 * Callable that builds a label from the entity's registered name and its class's canonical name,
 * joined by two string-table pieces and rebuilt on each call.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityTypeCallable implements Callable
{
    final Entity entity;

    EntityTypeCallable(Entity entity)
    {
        this.entity = entity;
    }

    @Override
    public Object call()
    {
        return describe();
    }
    
    public String describe()
    {
        return EntityRegistry.getEntityName(entity) + StringTable2.q[0x21e7 & ~0x2a08]
        + entity.getClass().getCanonicalName() + StringTable2.q[~0x7e49 & 0x617];
    }
}
