/*
 * Draws a loading screen straight to the display while work runs: a title, a subtitle and an
 * optional 100-wide progress bar. writeRaw and writeKey set the title and reset the projection.
 * writeString sets the subtitle and forces a redraw without a bar. writeNumber redraws only if
 * Minecraft.getSystemTime() has advanced by at least 100 since the last redraw. Each frame is
 * built in an offscreen framebuffer, shown on screen when framebuffers are enabled, and presented
 * with updateDisplay. While the client is not running, every writer returns early, and throws
 * GameError unless the last title came from writeRaw.
 */
package unnamed;

public class ProgressScreen implements ValueSink {
    private String message;
    /**
     * Time of the last redraw; 0 makes the next writeNumber draw at once.
     */
    private long lastUpdate;
    private final Minecraft minecraft;
    /**
     * Taken at construction and used only by updateMessage when framebuffers are enabled;
     * writeNumber builds a fresh one on each redraw.
     */
    private final ScaledResolution scaledResolution;
    /**
     * Offscreen target for every redraw, sized to the display at construction.
     */
    private final Framebuffer textures;
    /**
     * Set by writeRaw and cleared by writeKey; it decides whether a stopped client is tolerated or
     * raises GameError.
     */
    private boolean loading;
    private String subtitle;

    @Override
    public void writeString(String s) {
        if (!this.minecraft.running) {
            if (!this.loading) {
                throw new GameError();
            }
            return;
        }
        // Zeroing both before and after lets this call draw now and lets the very next writeNumber
        // draw too, regardless of the throttle.
        this.lastUpdate = 0;
        this.subtitle = s;
        // -1 skips the progress bar but still draws the background and both texts.
        writeNumber(-1);
        this.lastUpdate = 0;
    }

    @Override
    public void writeNumber(int progress) {
        if (!this.minecraft.running) {
            if (!this.loading) {
                throw new GameError();
            }
            return;
        }
        long i = Minecraft.getSystemTime();
        // Example: after a redraw at 1000, a call at 1050 draws nothing and a call at 1100 draws.
        if (i - this.lastUpdate >= 100) {
            this.lastUpdate = i;
            ScaledResolution scaledresolution = new ScaledResolution(this.minecraft);
            int k = scaledresolution.getScale();
            int l = scaledresolution.getWidth();
            int i1 = scaledresolution.getHeight();
            if (GlCompat.isFramebufferEnabled()) {
                this.textures.clearBuffers();
            } else {
                GlState.clear(256);
            }
            this.textures.bindFramebuffer(false);
            GlState.matrixMode(5889);
            GlState.loadIdentity();
            // The projection spans the exact scaled size, with top at 0 and bottom at the height,
            // which matches the scaled coordinates used below.
            GlState.ortho(0.0D, scaledresolution.getExactWidth(), scaledresolution.getExactHeight(), 0.0D, 100.0D, 300.0D);
            GlState.matrixMode(5888);
            GlState.loadIdentity();
            GlState.translate(0.0F, 0.0F, -200.0F);
            if (!GlCompat.isFramebufferEnabled()) {
                GlState.clear(16640);
            }
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch worldrenderer = tessellator.getBuffer();
            // Fancy graphics stretch a 3840 by 2160 background over the scaled screen; otherwise
            // the default texture tiles once per 32 scaled pixels with a dark grey tint.
            if (this.minecraft.context.getGameSettings().graphicsFancy.isEnabled()) {
                GlState.enableBlend();
                GlState.enableAlphaTest();
                this.minecraft.getTextureManager().bindTexture(MenuStyle.BACKGROUND);
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                GuiDrawHelper.drawScaledTexturedRect(0, 0, 0.0F, 0.0F, 3840, 2160, scaledresolution.getWidth(), scaledresolution.getHeight(), 3840.0F, 2160.0F);
            } else {
                this.minecraft.getTextureManager().bindTexture(GuiDrawHelper.defaultTexture);
                float f = 32.0F;
                worldrenderer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
                worldrenderer.vertex(0.0D, i1, 0.0D).texCoord(0.0D, i1 / f).putColor4(64, 64, 64, 255).nextVertex();
                worldrenderer.vertex(l, i1, 0.0D).texCoord(l / f, i1 / f).putColor4(64, 64, 64, 255).nextVertex();
                worldrenderer.vertex(l, 0.0D, 0.0D).texCoord(l / f, 0.0D).putColor4(64, 64, 64, 255).nextVertex();
                worldrenderer.vertex(0.0D, 0.0D, 0.0D).texCoord(0.0D, 0.0D).putColor4(64, 64, 64, 255).nextVertex();
                tessellator.draw();
            }
            // The bar is 100 wide and 2 tall, centred horizontally, 16 below the vertical centre;
            // its filled part is progress wide, so 0 to 100 is the useful range. Example: scaled
            // width 320 places it from x 110 to 210, and progress 50 fills it to 160.
            if (progress >= 0) {
                int j1 = 100;
                int k1 = 2;
                int l1 = l / 2 - j1 / 2;
                int i2 = i1 / 2 + 16;
                GlState.disableTexture2D();
                worldrenderer.begin(7, DefaultVertexFormats.POSITION_COLOR);
                worldrenderer.vertex(l1, i2, 0.0D).putColor4(128, 128, 128, 255).nextVertex();
                worldrenderer.vertex(l1, i2 + k1, 0.0D).putColor4(128, 128, 128, 255).nextVertex();
                worldrenderer.vertex(l1 + j1, i2 + k1, 0.0D).putColor4(128, 128, 128, 255).nextVertex();
                worldrenderer.vertex(l1 + j1, i2, 0.0D).putColor4(128, 128, 128, 255).nextVertex();
                // The filled part is drawn after the grey track, so it covers that part of the
                // track.
                worldrenderer.vertex(l1, i2, 0.0D).putColor4(128, 255, 128, 255).nextVertex();
                worldrenderer.vertex(l1, i2 + k1, 0.0D).putColor4(128, 255, 128, 255).nextVertex();
                worldrenderer.vertex(l1 + progress, i2 + k1, 0.0D).putColor4(128, 255, 128, 255).nextVertex();
                worldrenderer.vertex(l1 + progress, i2, 0.0D).putColor4(128, 255, 128, 255).nextVertex();
                tessellator.draw();
                GlState.enableTexture2D();
            }
            GlState.disableBlend();
            GlState.blendFunc(770, 771, 1, 0);
            // The title sits 20 above the centre and the subtitle 4 below it, each centred by its
            // string width.
            this.minecraft.fontRenderer.drawString(this.message, (float) ((l - this.minecraft.fontRenderer.getStringWidth(this.message)) / 2), (float) (i1 / 2 - 4 - 16), 16777215);
            this.minecraft.fontRenderer.drawString(this.subtitle, (float) ((l - this.minecraft.fontRenderer.getStringWidth(this.subtitle)) / 2), (float) ((i1 / 2) - 4 + 8), 16777215);
            this.textures.unbindFramebuffer();
            if (GlCompat.isFramebufferEnabled()) {
                // Draws the framebuffer at full display size, which is the scaled width and height
                // times the GUI scale.
                this.textures.draw(l * k, i1 * k);
            }
            this.minecraft.updateDisplay();
            try {
                Thread.yield();
            } catch (Exception e) {
            }
        }
    }

    /**
     * lastUpdate starts at construction time, so a writeNumber call within 100 of construction
     * draws nothing.
     */
    public ProgressScreen(Minecraft client) {
        this.message = KeyTableQ.keys[0xa01 & ~0x2faf];
        this.subtitle = KeyTableQ.keys[0x4cb0 & 0x1006];
        this.lastUpdate = Minecraft.getSystemTime();
        this.minecraft = client;
        this.scaledResolution = new ScaledResolution(client);
        this.textures = new Framebuffer(client.displayWidth, client.displayHeight, false);
        this.textures.setFilter(9728);
    }

    @Override
    public void writeRaw(String message) {
        this.loading = true;
        updateMessage(message);
    }

    /**
     * Stores the title even when the client is stopped; otherwise it only clears and resets the
     * projection and draws nothing, so the text appears on the next writeNumber or writeString.
     */
    private void updateMessage(String message) {
        this.message = message;
        if (!this.minecraft.running) {
            if (!this.loading) {
                throw new GameError();
            }
            return;
        }
        GlState.clear(256);
        GlState.matrixMode(5889);
        GlState.loadIdentity();
        // With framebuffers the projection spans the full display size (scaled size times scale);
        // without them it spans the exact scaled size.
        if (GlCompat.isFramebufferEnabled()) {
            int scale = this.scaledResolution.getScale();
            GlState.ortho(0.0D, this.scaledResolution.getWidth() * scale, this.scaledResolution.getHeight() * scale, 0.0D, 100.0D, 300.0D);
        } else {
            ScaledResolution scaledresolution = new ScaledResolution(this.minecraft);
            GlState.ortho(0.0D, scaledresolution.getExactWidth(), scaledresolution.getExactHeight(), 0.0D, 100.0D, 300.0D);
        }
        GlState.matrixMode(5888);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -200.0F);
    }

    @Override
    public void writeNull() {
    }

    @Override
    public void writeKey(String subTitle) {
        this.loading = false;
        updateMessage(subTitle);
    }
}
