/*
 * Holds an ordered set of overlay renderers and draws them only while enabled. A new group starts
 * empty and disabled, so it renders nothing until setEnabled(true) is called.
 */
package unnamed;

public class OverlayGroup
{
    private boolean enabled;
    private ModelGroupRenderer[] overlays;
    
    public OverlayGroup() {
        this.overlays = new ModelGroupRenderer[0];
        this.enabled = false;
    }
    
    public void addOverlay(final ModelGroupRenderer overlay) {
        // The field is reassigned to the array that appendElement returns, so renderers draw in
        // the order they were added.
        this.overlays = (ModelGroupRenderer[]) DisplayManager.appendElement(this.overlays, overlay);
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void render(final BipedModel humanoidModel, final AbstractClientPlayer player2, final float scale) {
        if (this.enabled) {
            for (final ModelGroupRenderer modelGroupRenderer : this.overlays) {
                modelGroupRenderer.render(humanoidModel, player2, scale);
            }
        }
    }
}
