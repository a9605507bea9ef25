/*
 * Callable whose result is the text form of the entity riding the wrapped entity, read when call
 * runs; riddenByEntity must be set.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityStateCallable implements Callable
{
    final Entity entity;

    EntityStateCallable(Entity entity)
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
        return entity.riddenByEntity.toString();
    }
}
