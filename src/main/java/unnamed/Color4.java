/*
 * A mutable RGBA colour with public float channels; the no-argument form gives opaque white, with
 * all four channels at 1.0.
 */
package unnamed;

public class Color4
{
    public float red;
    public float green;
    public float blue;
    public float alpha;
    
    public Color4() {
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
    }
    
    /**
     * The first four assignments are overwritten at once by the arguments, so the result holds
     * exactly the values passed, with no clamping.
     */
    public Color4(final float red, final float green, final float blue, final float alpha) {
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
