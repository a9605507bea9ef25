/*
 * Cached colour-material toggle, mode and face that GlState's setColorMaterial compares before
 * calling GL.
 */
package unnamed;

class ColorMaterialState
{
    public GLObject enabled;
    public int mode;
    public int face;
    
    ColorMaterialState() {
        this.enabled = new GLObject(2903);
        this.mode = 5634;
        this.face = 1032;
    }
}
