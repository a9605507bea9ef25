/*
 * Callable that reports the wrapped entity's name, read when call runs rather than at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class DisplayNameCallable implements Callable
{
    final Entity entity;

    DisplayNameCallable(Entity entity)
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
        return entity.getName();
    }
    
}
