/*
 * Supplies the stack's item function as text through String.valueOf, evaluated anew on each call
 * rather than captured at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackItemCallable implements Callable {
    final ItemModelRenderer owner;
    final ItemStack stack;

    public Object call() {
        return getStatusText();
    }

    StackItemCallable(ItemModelRenderer entityRenderer2, ItemStack itemStack) {
        owner = entityRenderer2;
        stack = itemStack;
    }

    public String getStatusText() {
        return String.valueOf(stack.getItemFunction());
    }
}
