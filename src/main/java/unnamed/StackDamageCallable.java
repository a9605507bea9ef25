/*
 * Callable returning the held ItemStack's damage value as a string, read when call runs rather
 * than at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackDamageCallable implements Callable {
    final ItemStack entity;
    final ItemModelRenderer owner;
    StackDamageCallable(ItemModelRenderer owner, ItemStack entity){
        this.owner = owner;
        this.entity = entity;
    }


    public String getEntityName(){
        return String.valueOf(entity.getDamage());
    }

    @Override
    public Object call(){
        return getEntityName();
    }
}
