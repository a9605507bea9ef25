package unnamed;

/** The pumpkin a snow golem wears for a head. */
public class SnowGolemHeadLayer implements RenderLayer<AbstractLivingEntity> {
    private final ModelRenderer renderer;

    public SnowGolemHeadLayer(ModelRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isInvisible()) {
            GlState.pushMatrix();
            this.renderer.getModel2().head.postRender(0.0625F);
            GlState.translate(0.0F, -0.34375F, 0.0F);
            GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            GlState.scale(0.625F, -0.625F, -0.625F);
            Minecraft.getMinecraft().getItemRenderer().renderItem(entity, new ItemStack(CoreRegistry.PUMPKIN, 1), TransformType.HEAD);
            GlState.popMatrix();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
