/*
 * Draws an orbiting projectile as a fuse block that swells in its final ten ticks of life and
 * flashes a white overlay, with an optional countdown label above it. renderEntity casts and
 * forwards to doRender. When the fuse timer module is enabled, doRender first calls renderLabel
 * inside the same pushed matrix, before translating to the entity. renderLabel shows the remaining
 * seconds in a shaded box whose text turns from green to red as life runs down.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;

import org.lwjgl.opengl.GL11;

public class PrimedFuseRenderer extends EntityRenderer {
    /**
     * Formats the seconds shown in the label; it is built once in the constructor and reused for
     * every frame.
     */
    private final DecimalFormat distanceFormat;

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((OrbitingProjectile)entity);
    }

    public void doRender(OrbitingProjectile projectile, double x, double y, double z, float yaw, float partialTicks) {
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderDispatcher();
        GlState.pushMatrix();
        if (FuseTimerModule.current.isEnabled()) {
            this.renderLabel(this, projectile, x, y, z, partialTicks);
        }

        // The label is drawn before this translate, so it works from the raw x, y and z passed in.
        GlState.translate((float)x, (float)y + 0.5F, (float)z);
        if ((float)projectile.life - partialTicks + 1.0F < 10.0F) {
            // This uses the same curve as the fuse cart: life 5 at partialTicks 0 leaves 6 ticks,
            // giving progress 0.4, a fourth power of 0.0256 and a scale of about 1.008.
            float progress = 1.0F - (projectile.life - partialTicks + 1.0F) / 10.0F;
            progress = MathHelper.clamp(progress, 0.0F, 1.0F);
            progress *= progress;
            progress *= progress;
            float scale = 1.0F + progress * 0.3F;
            GlState.scale(scale, scale, scale);
        }

        // Overlay alpha fades with remaining life: life 79 at partialTicks 0 gives (1 - 0.8) * 0.8
        // = 0.16.
        float alpha = (1.0F - ((float)projectile.life - partialTicks + 1.0F) / 100.0F) * 0.8F;
        this.bindEntityTexture(projectile);
        GlState.translate(-0.5F, -0.5F, 0.5F);
        dispatcher.renderBlockBrightness(CoreRegistry.fuseBlock.getDefaultState(), projectile.getBrightness(partialTicks));
        GlState.translate(0.0F, 0.0F, 1.0F);
        // The overlay flashes on for five ticks of life and off for five. A negative polygon
        // offset pulls its depth toward the viewer, and each state change is undone after the
        // draw.
        if (projectile.life / 5 % 2 == 0) {
            GlState.disableTexture2D();
            GlState.disableLighting();
            GlState.enableBlend();
            GlState.blendFunc(770, 772);
            GlState.color(1.0F, 1.0F, 1.0F, alpha);
            GlState.doPolygonOffset(-3.0F, -3.0F);
            GlState.enablePolygonOffset();
            dispatcher.renderBlockBrightness(CoreRegistry.fuseBlock.getDefaultState(), 1.0F);
            GlState.doPolygonOffset(0.0F, 0.0F);
            GlState.disablePolygonOffset();
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.disableBlend();
            GlState.enableLighting();
            GlState.enableTexture2D();
        }

        GlState.popMatrix();
        super.renderEntity(projectile, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((OrbitingProjectile)entity, x, y, z, yaw, partialTicks);
    }

    public PrimedFuseRenderer(EntityRenderManager renderManager) {
        super(renderManager);
        this.shadowSize = 0.5F;
        this.distanceFormat = new DecimalFormat(StringPool.strings[~0x744e & 0x41f2]);
    }

    protected NamespacedId getTexture(OrbitingProjectile projectile) {
        return TileMap.atlasLocation;
    }

    public void renderLabel(PrimedFuseRenderer renderer, OrbitingProjectile projectile, double x, double y, double z, float partialTicks) {
        // No label is drawn at zero or negative life, or beyond 64 blocks from the render
        // manager's target entity, since 4096 is 64 squared.
        if (projectile.life < 1) {
            return;
        }
        if (projectile.getDistanceSq(renderer.getRenderManager().targetEntity) > 4096.0D) {
            return;
        }
        // Life counts ticks at 20 per second, so life 30 at partialTicks 0 shows 1.5 before
        // formatting.
        float seconds = (projectile.life - partialTicks) / 20.0F;
        String text = this.distanceFormat.format(seconds);
        final FontRenderer fontRenderer = renderer.getFontRenderer();
        final float scale = 0.02666667F;
        GlState.alphaFunc(516, 0.1F);
        GlState.pushMatrix();
        float yaw;
        float pitch;
        GlState.translate((float) x + 0.0F, (float) y + projectile.height + 0.5F, (float) z);
        GL11.glNormal3f(0.0F, 1.0F, 0.0F);
        yaw = this.renderManager.viewInfo.client.modules.perspective.getYaw(this.renderManager.yaw);
        pitch = this.renderManager.viewInfo.client.modules.perspective.getPitch(this.renderManager.pitch);
        // In view mode 2, yaw gains 180 degrees only while the perspective module is enabled, yet
        // the pitch below is negated in that mode either way.
        if (this.renderManager.viewInfo.client.modules.perspective.isEnabled() && this.renderManager.viewInfo.thirdPersonView == 2) {
            yaw += 180.0F;
        }
        GlState.rotate(-yaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(this.renderManager.viewInfo.thirdPersonView == 2 ? -pitch : pitch, 1.0F, 0.0F, 0.0F);
        // The negative x and y scale mirrors the label to match the font renderer's y-down
        // coordinates.
        GlState.scale(-scale, -scale, scale);
        GlState.disableLighting();
        GlState.disableDepth();
        GlState.depthMask(false);
        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.tryBlendFuncSeparate(770, 771, 1, 0);
        final Tessellator tessellator = Tessellator.getInstance();
        final VertexBatch batch = tessellator.getBuffer();
        int yOffset = 0;
        final int halfWidth = fontRenderer.getStringWidth(text) / 2;
        // Text color runs from red at life 0 to green at life 80 and above; life 40 gives red and
        // green at 0.5 each.
        final float min = Math.min(projectile.life / 80.0F, 1.0F);
        final Color color = new Color(1.0F - min, min, 0.0F);
        GlState.enableDepth();
        GlState.depthMask(true);
        GlState.disableTexture2D();
        batch.begin(7, DefaultVertexFormats.POSITION_COLOR);
        // The background quad pads the text by one unit left and right and spans y -1 to 8, in
        // black at 25% alpha.
        batch.vertex(-halfWidth - 1, -1 + yOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
        batch.vertex(-halfWidth - 1, 8 + yOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
        batch.vertex(halfWidth + 1, 8 + yOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
        batch.vertex(halfWidth + 1, -1 + yOffset, 0.0).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
        tessellator.draw();
        GlState.enableTexture2D();
        fontRenderer.drawString(text, -fontRenderer.getStringWidth(text) / 2, yOffset, color.getRGB());
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableBlend();
        GlState.depthMask(true);
        GlState.enableDepth();
        GlState.enableLighting();
        GlState.popMatrix();
    }
}
