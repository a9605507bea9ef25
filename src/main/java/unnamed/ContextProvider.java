/*
 * A single-method interface through which an implementer supplies a ClickHandler.
 */
package unnamed;

public abstract interface ContextProvider
{
    public abstract ClickHandler provideContext();
}
