/*
 * ActionHandler that ignores the context and returns the same stack object.
 */
package unnamed;

final class NoOpActionHandler implements ActionHandler
{
    @Override
    public ItemStack apply(final UseContext useContext, final ItemStack itemStack) {
        return itemStack;
    }
}
