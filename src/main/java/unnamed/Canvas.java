package unnamed;

/**
 * The surface a widget tree is drawn on.
 */
public class Canvas {
}
