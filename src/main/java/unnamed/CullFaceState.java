/*
 * Cached face-culling toggle and cull mode used by GlState's change checks.
 */
package unnamed;

class CullFaceState
{
    public GLObject enabled;
    public int mode;
    
    CullFaceState() {
        this.enabled = new GLObject(2884);
        this.mode = 1029;
    }
}
