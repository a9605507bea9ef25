/*
 * Cached depth-test toggle, depth-write mask and depth function used by GlState's change checks.
 */
package unnamed;

class DepthState
{
    public GLObject enabled;
    public boolean depthMask;
    public int func;
    
    DepthState() {
        this.enabled = new GLObject(2929);
        this.depthMask = true;
        this.func = 513;
    }
}
