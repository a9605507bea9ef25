/*
 * Turns a use context and an item stack into the stack that results; NO_OP returns its input.
 */
package unnamed;

public interface ActionHandler
{
    ActionHandler NO_OP = new NoOpActionHandler();
    
    ItemStack apply(final UseContext p0, final ItemStack p1);
}
