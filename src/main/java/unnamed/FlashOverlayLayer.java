package unnamed;

import java.util.Random;

/** The beams of light that burst from the ender dragon as it dies. */
public class FlashOverlayLayer implements RenderLayer<AbstractLivingEntity> {

    public FlashOverlayLayer() {
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        DragonEntity dragon = (DragonEntity) entity;
        if (dragon.deathTicks > 0) {
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch buffer = tessellator.getBuffer();
            float progress = (dragon.deathTicks + partialTicks) / 200.0F;
            float fade = progress > 0.8F ? (progress - 0.8F) / 0.2F : 0.0F;
            Random random = new Random(432L);
            GlState.disableTexture2D();
            GlState.shadeModel(7425);
            GlState.enableBlend();
            GlState.blendFunc(770, 1);
            GlState.disableAlpha();
            GlState.enableCull();
            GlState.depthMask(false);
            GlState.pushMatrix();
            GlState.translate(0.0F, -1.0F, -2.0F);
            for (int i = 0; i < (progress + progress * progress) / 2.0F * 60.0F; ++i) {
                GlState.rotate(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
                GlState.rotate(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
                GlState.rotate(random.nextFloat() * 360.0F + progress * 90.0F, 0.0F, 0.0F, 1.0F);
                float length = random.nextFloat() * 20.0F + 5.0F + fade * 10.0F;
                float width = random.nextFloat() * 2.0F + 1.0F + fade * 2.0F;
                buffer.begin(6, DefaultVertexFormats.POSITION_COLOR);
                buffer.vertex(0.0D, 0.0D, 0.0D).putColor4(255, 255, 255, (int) (255.0F * (1.0F - fade))).nextVertex();
                buffer.vertex(-0.866D * width, length, -0.5F * width).putColor4(255, 0, 255, 0).nextVertex();
                buffer.vertex(0.866D * width, length, -0.5F * width).putColor4(255, 0, 255, 0).nextVertex();
                buffer.vertex(0.0D, length, width).putColor4(255, 0, 255, 0).nextVertex();
                buffer.vertex(-0.866D * width, length, -0.5F * width).putColor4(255, 0, 255, 0).nextVertex();
                tessellator.draw();
            }
            GlState.popMatrix();
            GlState.depthMask(true);
            GlState.disableCull();
            GlState.disableBlend();
            GlState.shadeModel(7424);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.enableTexture2D();
            GlState.enableAlpha();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
