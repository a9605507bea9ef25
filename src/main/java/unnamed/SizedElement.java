/*
 * Abstract HUD element with a size and a render method taking an origin, built on GameEntry.
 * Subclasses report the size used for layout and draw themselves at the given point; onHover is an
 * optional hook that does nothing here. Every instance gets a border setting, starting at 1.0,
 * created in the constructor.
 */
package unnamed;

public abstract class SizedElement extends GameEntry
{
    public abstract int getWidth();
    
    public abstract int getHeight();
    
    public void onHover(final float mouseX, final float mouseY) {
    }
    
    public abstract void render(final float p0, final float p1);
    
    public SizedElement(final String name) {
        this(name, -1);
    }
    
    public SizedElement(final String name, final int order) {
        super(name, order);
        this.border = new ElementBuilder(this, ElementStrings.strings[487]).setValue(1.0f).setFloats(0.1f, 2.0f, 0.1f);
    }
    
    public final ElementBuilder border;
}
