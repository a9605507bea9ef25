/*
 * Cached alpha-test state for GlState; the reference starts at -1, so the first setAlphaFunc with
 * any other reference or function reaches GL.
 */
package unnamed;

class AlphaState
{
    public GLObject alphaTest;
    public int alphaFunc;
    public float alphaRef;
    
    AlphaState() {
        this.alphaTest = new GLObject(3008);
        this.alphaFunc = 519;
        this.alphaRef = -1.0f;
    }
}
