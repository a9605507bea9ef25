/*
 * Draws a fireball entity as a flat textured quad turned against the render context's yaw and
 * pitch, then hands off to the base renderer. renderEntity casts to AbstractFireball and calls
 * renderBillboard. That method binds the atlas, reads the fireball item's sprite UV bounds and
 * emits four corners. spriteScale is fixed at construction and scales the whole quad.
 */
package unnamed;

public class BillboardRenderer extends EntityRenderer 
{
    private final float spriteScale;

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        // The cast throws ClassCastException for any entity that is not an AbstractFireball; both
        // overloads end at the atlas location.
        return this.getTexture((AbstractFireball) entity);
    }

    public BillboardRenderer(EntityRenderManager context, float spriteScale)
    {
        super(context);
        this.spriteScale = spriteScale;
    }

    public void renderBillboard(AbstractFireball fireball, double x, double y, double z, float yaw,
                                float partialTicks)
    {
        // Each matrix change up to the popMatrix, including translate, scale and both rotations,
        // is undone before super.renderEntity, so none of it reaches the base class or later
        // entities.
        GlState.pushMatrix();
        this.bindEntityTexture(fireball);
        GlState.translate((float) x, (float) y, (float) z);
        GlState.enableRescaleNormal();
        GlState.scale(this.spriteScale, this.spriteScale, this.spriteScale);
        // UVs come from the fireball item's sprite inside the atlas bound above, so the quad shows
        // only that sprite's region.
        Sprite icon = Minecraft.getRenderEngine().getItemRenderer().getModelManager().lookup(Items.FIREBALL);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        float minU = icon.getMinU();
        float maxU = icon.getMaxU();
        float minV = icon.getMinV();
        float maxV = icon.getMaxV();
        float scale = 1.0F;
        float halfWidth = 0.5F;
        float halfHeight = 0.25F;
        // Rotating by 180 minus yaw and then by minus pitch turns the quad to face the render
        // context's view; swapping the two calls would tilt it about the wrong axis.
        GlState.rotate(180.0F - this.renderContext.yaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(-this.renderContext.pitch, 1.0F, 0.0F, 0.0F);
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
        // Corners span x -0.5..0.5 and y -0.25..0.75, so the sprite is centred horizontally but
        // sits mostly above the entity position; the bottom edge takes maxV so the image is
        // upright.
        buffer.vertex(-0.5D, -0.25D, 0.0D).texCoord(minU, maxV).normal(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex(0.5D, -0.25D, 0.0D).texCoord(maxU, maxV).normal(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex(0.5D, 0.75D, 0.0D).texCoord(maxU, minV).normal(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex(-0.5D, 0.75D, 0.0D).texCoord(minU, minV).normal(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.draw();
        GlState.disableRescaleNormal();
        GlState.popMatrix();
        super.renderEntity(fireball, x, y, z, yaw, partialTicks);
    }

    protected NamespacedId getTexture(AbstractFireball fireball)
    {
        return TileMap.atlasLocation;
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderBillboard((AbstractFireball) entity, x, y, z, yaw, partialTicks);
    }
}
