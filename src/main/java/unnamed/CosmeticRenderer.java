package unnamed;

/**
 * The name the client's tick and the held-item pass reach the per-player decorations by: the
 * decoration registry itself, whose cosmetics come from the cosmetics service.
 */
public class CosmeticRenderer extends EntityDecorationRenderer {
    public CosmeticRenderer(Minecraft context, CosmeticsModule settings) {
        super(context, settings);
    }

    /** Re-arms every effect, once a tick. */
    public void clearChunks() {
        this.tickAllLayers();
    }

    /** Advances every animated layer, once a tick. */
    public void loadChunks() {
        this.tickSlotLayers();
    }

    /** Draws the player's decorations on the bones of the held-item pass. */
    public void renderLayer(AbstractClientPlayer player, PlayerEntityRenderer renderer, HeldRenderer held, float ticks, float scale) {
        this.renderHeldItems(player, renderer, held, ticks, scale);
    }
}
