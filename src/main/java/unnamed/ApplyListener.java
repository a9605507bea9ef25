/*
 * Callback a ColorPanel invokes with itself and its new toggle state each time a click toggles it.
 */
package unnamed;

public interface ApplyListener {
    void apply(ColorPanel panel, Boolean open);
}
