/*
 * Draws an arrow entity as a head and a shaft made of textured quads. renderEntity casts to
 * EntityArrow and forwards to renderArrow, which binds the texture through getTexture and builds a
 * transform from the interpolated yaw and pitch plus a shake wobble. It then submits each face
 * through the shared Tessellator and ends by handing over to the base renderEntity.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ArrowRenderer extends EntityRenderer {
    /**
     * Texture returned by getArrowTexture for every arrow.
     */
    private static final NamespacedId arrowTexture = new NamespacedId(StringPool.strings[367 & 1127]);

    @Override
    protected NamespacedId getTexture(Entity arrow) {
        return this.getArrowTexture((EntityArrow)arrow);
    }

    public void renderArrow(EntityArrow arrow, double x, double y, double z, float entityYaw, float partialTicks) {
        // Arrows in the ground are drawn only when the showArrowsInGround setting is on, while
        // flying arrows are drawn regardless. When the arrow is skipped, the base name-tag step at
        // the end is skipped too.
        if (!arrow.inGround || GameClient.getInstance().getGameSettings().showArrowsInGround.isEnabled()) {
            this.bindEntityTexture(arrow);
            GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.pushMatrix();
            GlState.translate((float)x, (float)y, (float)z);
            // Yaw is interpolated between ticks. For example, prev 10, current 20 and partialTicks
            // 0.25 give 12.5, and subtracting 90 gives -77.5 degrees.
            GlState.rotate(arrow.prevRotationYaw + (arrow.rotationYaw - arrow.prevRotationYaw) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
            GlState.rotate(arrow.prevRotationPitch + (arrow.rotationPitch - arrow.prevRotationPitch) * partialTicks, 0.0F, 0.0F, 1.0F);
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch batch = tessellator.getBuffer();
            int variant = 0;
            float shaftMinU = 0.0F;
            float shaftMaxU = 0.5F;
            // With variant 0 the shaft uses V 0 to 5/32 (0.15625) and the head uses V 5/32 to
            // 10/32 (0.3125); each step of variant would shift both ranges by 10/32.
            float shaftMinV = (float)(0 + variant * 10) / 32.0F;
            float shaftMaxV = (float)(5 + variant * 10) / 32.0F;
            float headMinU = 0.0F;
            float headMaxU = 0.15625F;
            float headMinV = (float)(5 + variant * 10) / 32.0F;
            float headMaxV = (float)(10 + variant * 10) / 32.0F;
            // Converts model units to world units: the shaft spans -8 to 8 in model units, so it
            // is 16 × 0.05625 = 0.9 long once scaled.
            float scale = 0.05625F;
            GlState.enableRescaleNormal();
            // arrowShake counts down over time. The wobble angle -sin(shake*3)*shake shrinks as
            // shake falls and is not applied once shake reaches zero or below.
            float shake = (float)arrow.arrowShake - partialTicks;

            if (shake > 0.0F) {
                float shakeAngle = -MathHelper.sin(shake * 3.0F) * shake;
                GlState.rotate(shakeAngle, 0.0F, 0.0F, 1.0F);
            }

            // These three steps compose inside the pushed matrix, so the -4 shift is in scaled
            // model units rather than world units.
            GlState.rotate(45.0F, 1.0F, 0.0F, 0.0F);
            GlState.scale(scale, scale, scale);
            GlState.translate(-4.0F, 0.0F, 0.0F);
            GL11.glNormal3f(scale, 0.0F, 0.0F);
            // Each head face is begun, filled with four vertices and drawn on its own, because a
            // different normal is set before each one.
            batch.begin(7, DefaultVertexFormats.POSITION_TEX);
            batch.vertex(-7.0D, -2.0D, -2.0D).texCoord(headMinU, headMinV).nextVertex();
            batch.vertex(-7.0D, -2.0D, 2.0D).texCoord(headMaxU, headMinV).nextVertex();
            batch.vertex(-7.0D, 2.0D, 2.0D).texCoord(headMaxU, headMaxV).nextVertex();
            batch.vertex(-7.0D, 2.0D, -2.0D).texCoord(headMinU, headMaxV).nextVertex();
            tessellator.draw();
            // The same head quad, listed in reversed order and given a negated normal, so the head
            // has a face for each side.
            GL11.glNormal3f(-scale, 0.0F, 0.0F);
            batch.begin(7, DefaultVertexFormats.POSITION_TEX);
            batch.vertex(-7.0D, 2.0D, -2.0D).texCoord(headMinU, headMinV).nextVertex();
            batch.vertex(-7.0D, 2.0D, 2.0D).texCoord(headMaxU, headMinV).nextVertex();
            batch.vertex(-7.0D, -2.0D, 2.0D).texCoord(headMaxU, headMaxV).nextVertex();
            batch.vertex(-7.0D, -2.0D, -2.0D).texCoord(headMinU, headMaxV).nextVertex();
            tessellator.draw();

            // four shaft planes, each rotated a quarter turn
            for (int j = 0; j < 4; ++j) {
                // Rotations accumulate inside the pushed matrix, so the four passes put the shaft
                // plane at 90, 180, 270 and 360 degrees.
                GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                GL11.glNormal3f(0.0F, 0.0F, scale);
                batch.begin(7, DefaultVertexFormats.POSITION_TEX);
                batch.vertex(-8.0D, -2.0D, 0.0D).texCoord(shaftMinU, shaftMinV).nextVertex();
                batch.vertex(8.0D, -2.0D, 0.0D).texCoord(shaftMaxU, shaftMinV).nextVertex();
                batch.vertex(8.0D, 2.0D, 0.0D).texCoord(shaftMaxU, shaftMaxV).nextVertex();
                batch.vertex(-8.0D, 2.0D, 0.0D).texCoord(shaftMinU, shaftMaxV).nextVertex();
                tessellator.draw();
            }

            // GL state and the matrix are restored before the base step, so the base step runs
            // without the arrow's transform.
            GlState.disableRescaleNormal();
            GlState.popMatrix();
            // The base renderEntity draws a name tag only when shouldRenderShadow allows it.
            super.renderEntity(arrow, x, y, z, entityYaw, partialTicks);
        }
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderArrow((EntityArrow)entity, x, y, z, entityYaw, partialTicks);
    }

    public ArrowRenderer(EntityRenderManager renderManager) {
        super(renderManager);
    }

    protected NamespacedId getArrowTexture(EntityArrow entity) {
        return arrowTexture;
    }
}
