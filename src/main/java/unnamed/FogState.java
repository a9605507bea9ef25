/*
 * Cached fog toggle, mode, density, start and end; each GlState fog setter calls GL only when its
 * own value differs.
 */
package unnamed;

class FogState
{
    public GLObject enabled;
    public int mode;
    public float density;
    public float start;
    public float end;
    
    FogState() {
        this.enabled = new GLObject(2912);
        this.mode = 2048;
        this.density = 1.0f;
        this.start = 0.0f;
        this.end = 1.0f;
    }
}
