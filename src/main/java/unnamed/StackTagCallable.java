/*
 * Callable returning String.valueOf of the held ItemStack's tag when call runs, which gives "null"
 * when getTag returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackTagCallable implements Callable {
    final ItemStack entity;
    final ItemModelRenderer owner;

    StackTagCallable(ItemModelRenderer owner, ItemStack entity){
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public Object call(){
        return getDetails();
    }

    public String getDetails(){
        return String.valueOf(entity.getTag());
    }
}
