/*
 * Draws an experience orb as a single camera-facing textured quad. The sprite cell comes from the
 * orb's size tier, and the tint cycles over the orb's age. renderEntity casts and forwards to
 * doRender. doRender pushes a matrix, binds the texture, sets the lightmap from the orb's packed
 * brightness, turns the quad toward the camera and emits four vertices. It then pops the matrix
 * before calling the base renderEntity.
 */
package unnamed;

public class ExperienceOrbRenderer extends EntityRenderer {
    private static final NamespacedId defaultTexture = new NamespacedId(StringTable2.strings[0x37e & 0x137a]);

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((ExperienceOrb)entity, x, y, z, yaw, partialTicks);
    }

    public ExperienceOrbRenderer(EntityRenderManager renderManager) {
        super(renderManager);
        this.shadowSize = 0.15F;
        this.shadowAlpha = 0.75F;
    }

    public void doRender(ExperienceOrb orb, double x, double y, double z, float yaw, float partialTicks) {
        GlState.pushMatrix();
        GlState.translate((float)x, (float)y, (float)z);
        this.bindEntityTexture(orb);
        int sizeTier = orb.getOrbSizeTier();
        // The 64-pixel texture holds 16-pixel cells, four per row: tier % 4 picks the column and
        // tier / 4 the row, so tier 5 maps to u and v from 0.25 to 0.5.
        float minU = (float)(sizeTier % 4 * 16 + 0) / 64.0F;
        float maxU = (float)(sizeTier % 4 * 16 + 16) / 64.0F;
        float minV = (float)(sizeTier / 4 * 16 + 0) / 64.0F;
        float maxV = (float)(sizeTier / 4 * 16 + 16) / 64.0F;
        float quadSize = 1.0F;
        float halfSize = 0.5F;
        float verticalOffset = 0.25F;
        int brightness = orb.getBrightnessForRender(partialTicks);
        // Brightness packs block light in the low 16 bits and sky light above them; 15728880
        // splits into 240 and 240.
        int blockLight = brightness % 65536;
        int skyLight = brightness / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float)blockLight / 1.0F, (float)skyLight / 1.0F);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        float time = ((float)orb.age + partialTicks) / 2.0F;
        // Red swings from 0 to 255 with sin(time). Blue uses a phase of 4π/3 and a 0.1 factor, so
        // it stays within 0 to 51, while green stays fixed at 255.
        int red = (int)((MathHelper.sin(time + 0.0F) + 1.0F) * 0.5F * 255.0F);
        int blue = (int)((MathHelper.sin(time + 4.1887903F) + 1.0F) * 0.1F * 255.0F);
        GlState.rotate(180.0F - this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(-this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
        float orbScale = 0.3F;
        GlState.scale(orbScale, orbScale, orbScale);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch batch = tessellator.getBuffer();
        // Vertex mode 7 is GL_QUADS; the four vertices below span x -0.5 to 0.5 and y -0.25 to
        // 0.75, all with a fixed alpha of 128.
        batch.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR_NORMAL);
        int colorRed = red;
        int colorGreen = 255;
        int colorBlue = blue;
        if (DisplayManager.isWriteEnabled()) {
            // A non-negative colormap index replaces the computed tint and is unpacked as
            // 0xRRGGBB; a negative index keeps the sine-based tint.
            int customColor = CustomColorLoader.getColormapIndex(time);
            if (customColor >= 0) {
                colorRed = customColor >> 16 & 255;
                colorGreen = customColor >> 8 & 255;
                colorBlue = customColor & 255;
            }
        }

        batch.vertex(0.0F - halfSize, 0.0F - verticalOffset, 0.0D).texCoord(minU, maxV).putColor4(colorRed, colorGreen, colorBlue, 128).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(quadSize - halfSize, 0.0F - verticalOffset, 0.0D).texCoord(maxU, maxV).putColor4(colorRed, colorGreen, colorBlue, 128).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(quadSize - halfSize, 1.0F - verticalOffset, 0.0D).texCoord(maxU, minV).putColor4(colorRed, colorGreen, colorBlue, 128).normal(0.0F, 1.0F, 0.0F).nextVertex();
        batch.vertex(0.0F - halfSize, 1.0F - verticalOffset, 0.0D).texCoord(minU, minV).putColor4(colorRed, colorGreen, colorBlue, 128).normal(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.draw();
        GlState.disableBlend();
        GlState.disableRescaleNormal();
        GlState.popMatrix();
        super.renderEntity(orb, x, y, z, yaw, partialTicks);
    }

    protected NamespacedId getTexture(ExperienceOrb orb) {
        return defaultTexture;
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((ExperienceOrb)entity);
    }
}
