package unnamed;

import java.util.concurrent.Callable;

/**
 * Describes an entity by the text form of the entity it rides. call delegates to describe.
 */
class EntityMetaCallable implements Callable
{
    final Entity entity;

    EntityMetaCallable(Entity entity)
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
        return entity.ridingEntity.toString();
    }
}
