/*
 * Caches the in-game HUD in an offscreen framebuffer and draws that texture as one screen-sized
 * quad each frame. The HUD is drawn into the buffer again only when dirty is set or no buffer
 * exists yet. FrameRateTask sets dirty through showWarningIfNeeded at the limiter's rate, which
 * sets how often the cached HUD changes. Without framebuffer support the cache turns itself off
 * with a chat message, and renderOverlay then draws the HUD directly. init must run first, since
 * the crosshair effect and the enabled flag come from it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ImageOverlayRenderer {
    private static CrosshairOverlay effect;
    /**
     * Starts true, so the first pass fills the buffer.
     */
    public static boolean dirty;
    /**
     * True only while the HUD draws into the cache, so other code can tell that pass apart.
     */
    public static boolean renderingHud;
    public static Framebuffer overlayBuffer;
    private static final Minecraft game;
    public static boolean enabled;
    public static boolean visible;

    static {
        game = Minecraft.getInstance();
        dirty = (0x4c81 ^ 0x4eda) != 0;
    }

    private static Framebuffer prepareBuffer(Framebuffer buffer, int width, int height) {
        // The buffer is reallocated only when the display size has changed; a new size takes
        // effect on the next dirty pass, since only that path calls here.
        if (buffer == null || buffer.width != width || buffer.height != height) {
            if (buffer == null) {
                buffer = new Framebuffer(width, height, (0xac20 ^ 0x93b6) != 0);
                buffer.clearColor[0] = 0.0f;
                buffer.clearColor[1] = 0.0f;
                buffer.clearColor[2] = 0.0f;
            } else {
                buffer.resize(width, height);
            }
            // 0x2600 is GL_NEAREST, so HUD texels are not blurred.
            buffer.setFilter(0x2600);
        }
        return buffer;
    }

    public static void renderOverlay(GameRenderer renderer, InGameHud hud, float partialTicks) {
        if (GlCompat.isFramebufferEnabled() && ImageOverlayRenderer.enabled) {
            GlState.enableDepth();
            ScaledResolution scaler = game.modules.getScaler();
            int scaledWidth = scaler.getWidth();
            int scaledHeight = scaler.getHeight();
            renderer.setupOverlayProjection();
            GlState.enableBlend();
            // The texture from an earlier pass is drawn first, and a rebuild below shows on the
            // next frame, so the very first frame draws no HUD.
            if (overlayBuffer != null) {
                Tessellator tessellator = Tessellator.getInstance();
                VertexBatch batch = tessellator.getBuffer();
                // The crosshair goes under the cached HUD with blend ONE_MINUS_DST_COLOR,
                // ONE_MINUS_SRC_COLOR, which inverts what lies behind it.
                if (hud.shouldDrawCrosshair()) {
                    if (effect.isActive()) {
                        GlState.blendFuncSeparate(775, 769, 1, 0);
                        GlState.enableAlpha();
                        effect.draw(scaler, scaler.getWidth() / 2,
                                scaler.getHeight() / 2);
                    } else {
                        game.getTextureManager().bindTexture(GuiDrawHelper.borderTexture);
                        GlState.enableBlend();
                        GlState.blendFuncSeparate(775, 769, 1, 0);
                        GlState.enableAlpha();
                        // A 16 by 16 icon shifted by 7 sits on the scaled middle; a width of 427
                        // gives x 213 - 7 = 206.
                        game.ingameGui.drawTexturedModalRect((scaledWidth >> 1) - 7,
                                (scaledHeight >> 1) - 7, 0,
                                0, 16, 16);
                        // Restores SRC_ALPHA, ONE_MINUS_SRC_ALPHA for the drawing that follows.
                        GlState.blendFuncSeparate(770, 771, 1, 0);
                    }
                }
                GlState.enableBlend();
                // ONE, ONE_MINUS_SRC_ALPHA adds the cached colour unscaled and dims the scene by
                // the cached alpha.
                GlState.blendFuncSeparate(1, 771, 1, 771);
                GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
                overlayBuffer.bindTexture();
                drawOverlayQuad(tessellator, batch, (float) scaler.getExactWidth(), (float) scaler.getExactHeight());
                GlState.blendFuncSeparate(770, 771, 1, 0);
            }
            if (overlayBuffer == null || dirty) {
                dirty = false;
                // The buffer uses full display pixels, not scaled units.
                overlayBuffer = prepareBuffer(overlayBuffer, game.displayWidth, game.displayHeight);
                overlayBuffer.clearBuffers();
                overlayBuffer.bindFramebuffer(false);
                GlState.disableBlend();
                // Alpha blends with ONE, ONE_MINUS_SRC_ALPHA, so the buffer's alpha builds up the
                // coverage that the composite above uses.
                GlState.blendFuncSeparate(770, 771, 1, 771);
                GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
                GlState.disableLighting();
                GlState.disableFog();
                renderingHud = (0xf96a ^ 0xf96b) != 0;
                hud.render(partialTicks);
                renderingHud = false;
                // Rebinding the main framebuffer sends drawing back to the screen.
                game.getFramebuffer().bindFramebuffer(false);
                GlState.enableBlend();
            }
            GlState.enableDepth();
        } else {
            hud.render(partialTicks);
            // As after the cache, a screen drawn next has the depth test on (the achievement map
            // keeps to its frame through it).
            GlState.enableDepth();
        }
    }

    public static void init() {
        // The setting is read here only; afterwards enabled changes only through this call or
        // through showWarningIfNeeded.
        enabled = ImageOverlayRenderer.game.modules.getOverlaySettings().cacheEnabled.isEnabled();
        effect = CrosshairOverlay.instance;
    }

    private static void drawOverlayQuad(Tessellator tessellator, VertexBatch batch, float width, float height) {
        GlState.enableTexture2D();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        // Mode 7 is GL_QUADS. v is flipped, 1 at the top and 0 at the bottom, because a
        // framebuffer texture has its origin at the lower left.
        batch.begin(7, DefaultVertexFormats.POSITION_TEX);
        batch.vertex(0.0, height, 0.0).texCoord(0.0, 0.0).nextVertex();
        batch.vertex(width, height, 0.0).texCoord(1.0, 0.0).nextVertex();
        batch.vertex(width, 0.0, 0.0).texCoord(1.0, 1.0).nextVertex();
        batch.vertex(0.0, 0.0, 0.0).texCoord(0.0, 1.0).nextVertex();
        tessellator.draw();
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
    }

    public static void showWarningIfNeeded() {
        // Without framebuffer support the setting is stored as false and enabled is cleared, so
        // the warning is not repeated; with support, each call only marks the cache dirty.
        if (ImageOverlayRenderer.enabled) {
            if (!GlCompat.isFramebufferEnabled()) {
                String message = Strings3.values[47]
                        + ChatFormat.ERROR + Strings3.values[1006]
                        + ChatFormat.ACCENT + Strings3.values[1007]
                        + ChatFormat.HIGHLIGHT + ChatFormat.VALUE + GlCompat.useFramebufferApi;
                game.ingameGui.getChatGui().printChatMessage(
                        new TextNode(ChatFormat.ERROR + Strings3.values[1008]
                                + message));
                game.modules.getOverlaySettings().cacheEnabled.setValue(Boolean.valueOf(false));
                enabled = false;
            } else {
                ImageOverlayRenderer.dirty = (0x1209 ^ 0x7dce) != 0;
            }
        }
    }
}
