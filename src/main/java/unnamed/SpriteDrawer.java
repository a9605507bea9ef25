/*
 * Draws the primary HUD texture with blending on and an opaque white tint, shifted left and up by
 * its own width and height so that (x, y) marks its bottom-right corner.
 */
package unnamed;

public class SpriteDrawer {
    public static void drawIcon(Minecraft client, int x, int y) {
        GlState.enableBlend();
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        int originX = 0x6a52&0x156;
        int originY = 0x4010&~0x5d23;
        TextureManager resources = client.getTextureManager();
        resources.bindTexture(HudManager.primaryTexture);
        GuiDrawHelper.drawScaledTextureRegion(x - originX, y - originY, 0.0f, 0.0f, originX, originY, originX, originY);
        GlState.disableBlend();
    }
}
