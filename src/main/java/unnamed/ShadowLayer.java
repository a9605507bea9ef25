package unnamed;

/**
 * Draws the item an entity holds, attached to the right hand of its biped model.
 */
public class ShadowLayer implements RenderLayer<AbstractLivingEntity> {
    private final LivingRenderer renderer;

    public ShadowLayer(LivingRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack stack = entity.getHeldItem();
        if (stack == null) {
            return;
        }
        GlState.pushMatrix();
        AbstractModel model = this.renderer.getModel();
        if (model.isChild) {
            GlState.translate(0.0F, 0.625F, 0.0F);
            GlState.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
            GlState.scale(0.5F, 0.5F, 0.5F);
        }
        if (model instanceof BipedModel) {
            ((BipedModel)model).adjustRightArm(0.0625F);
        }
        GlState.translate(-0.0625F, 0.4375F, 0.0625F);
        Minecraft.getInstance().getItemRenderer().renderItem(entity, stack, TransformType.HAND);
        GlState.popMatrix();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
