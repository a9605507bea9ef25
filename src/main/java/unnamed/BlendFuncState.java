/*
 * Cached blending toggle and the four blend factors that GlState compares before calling GL; the
 * RGB and alpha factor pairs start with equal values.
 */
package unnamed;

class BlendFuncState
{
    public GLObject blend;
    public int srcRgb;
    public int dstRgb;
    public int srcAlpha;
    public int dstAlpha;
    
    BlendFuncState() {
        this.blend = new GLObject(3042);
        this.srcRgb = 1;
        this.dstRgb = 0;
        this.srcAlpha = 1;
        this.dstAlpha = 0;
    }
}
