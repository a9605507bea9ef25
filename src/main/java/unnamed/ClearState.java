/*
 * Cached clear colour and clear depth that GlState's setters compare before calling GL, plus a
 * stencil value.
 */
package unnamed;

class ClearState
{
    public Color4 clearColor;
    public double clearDepth;
    public int clearStencil;
    
    ClearState() {
        this.clearColor = new Color4(0.0f, 0.0f, 0.0f, 0.0f);
        this.clearDepth = 1.0;
        this.clearStencil = 0;
    }
}
