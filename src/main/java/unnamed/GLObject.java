/*
 * Wraps one GL capability number with a cached on/off flag, so enable and disable reach glEnable
 * or glDisable only when the flag really changes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

class GLObject
{
    private final int cap;
    private boolean enabled;
    
    public void disable() {
        this.setEnabled(false);
    }
    
    public void enable() {
        this.setEnabled(true);
    }
    
    public GLObject(final int cap) {
        // Starts cached as off, so a first disable() makes no GL call; the cache agrees with GL
        // only while that capability is really off when the object is built.
        this.enabled = false;
        this.cap = cap;
    }
    
    public void setEnabled(final boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;
            if (enabled) {
                GL11.glEnable(this.cap);
            }
            else {
                GL11.glDisable(this.cap);
            }
        }
    }
}
