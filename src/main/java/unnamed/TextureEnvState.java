/*
 * Holds two GLObject objects, made from 32823 and 10754, and x and y offsets that start at zero.
 */
package unnamed;

class TextureEnvState {
    public GLObject envState;
    public GLObject combineState = new GLObject(32823);
    public float offsetX;
    public float offsetY;

    TextureEnvState() {
        envState = new GLObject(10754);
        offsetX = offsetY = 0F;
    }
}
