/*
 * Cached colour write mask for GlState; all four channels start true, and setColorMask calls GL
 * only when one of them differs.
 */
package unnamed;

class ColorMaskState
{
    public boolean red;
    public boolean green;
    public boolean blue;
    public boolean alpha;
    
    ColorMaskState() {
        this.red = true;
        this.green = true;
        this.blue = true;
        this.alpha = true;
    }
}
