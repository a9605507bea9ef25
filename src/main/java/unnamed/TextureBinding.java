/*
 * Holds a unit number that starts at 0 and a GLObject made from 3553.
 */
package unnamed;

public class TextureBinding {
    public int unit;
    public GLObject texture = new GLObject(3553);

    TextureBinding() {
        unit = 0;
    }
}
