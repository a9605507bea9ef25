/*
 * Draws worn armor on a living entity. render visits slots 4, 3, 2, 1, and for each slot holding
 * an ItemArmor, renderSlot poses a shared model from the parent model and lets the subclass choose
 * visible parts. It then binds a cached texture and draws, tinting leather, and adds a scrolling
 * glint for unbreakable stacks. Subclasses supply both models through initModels, which the
 * constructor calls, and part visibility through prepareModel. Texture locations come from a
 * format string and live in one static map shared by all instances.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class ArmorLayerBase<T extends AbstractModel> implements RenderLayer<AbstractLivingEntity> {

    protected static final ResourceLocation glintTexture = new ResourceLocation(StringTableE.strings[0x231e & 0xb36]);
    protected AbstractModel defaultModel;
    protected AbstractModel innerModel;
    private final LivingRenderer renderer;
    private final float scaleX = 1.0F;
    private final float scaleY = 1.0F;
    private final float scaleZ = 1.0F;
    private final float scaleW = 1.0F;
    /**
     * Maps a formatted path to its ResourceLocation so each path is built once; the shown code
     * only adds entries, and all layers share the map.
     */
    private static final Map textureCache = Maps.newHashMap();

    private ResourceLocation getTexture(ItemArmor armorItem, boolean secondLayer)
    {
        return this.getTextureWithOverlay(armorItem, secondLayer, null);
    }

    protected abstract void prepareModel(T model, int slot);

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    protected AbstractModel selectModel(AbstractLivingEntity entity, ItemStack stack, int slot, AbstractModel fallbackModel)
    {
        return fallbackModel;
    }

    /**
     * Runs inside the base constructor, before subclass field initializers, so overrides must set
     * both defaultModel and innerModel there and must not rely on subclass fields.
     */
    protected abstract void initModels();

    private ResourceLocation getTextureWithOverlay(ItemArmor armorItem, boolean secondLayer,
                                                   String suffix){

        // The path combines the armor type name, layer number 1 or 2, and either a fixed table
        // string when suffix is null or suffix passed through a second format.
        String path = String.format(KeyTableR.strings[0x11d0 & ~0x1a2f],
                armorItem.getType().getName(),
                secondLayer ? 2:1,
                suffix == null ? KeyTableQ.strings[0x48a & 0x4040] : String.format(KeyTableR.strings[0x21d9 & ~0x360e], suffix));
        ResourceLocation resourcelocation1 = (ResourceLocation)textureCache.get(path);
        if (resourcelocation1 == null)
        {
            resourcelocation1 = new ResourceLocation(path);
            textureCache.put(path, resourcelocation1);
        }
        return resourcelocation1;
    }

    /**
     * Does nothing when the slot is empty or its item function is not an ItemArmor. The chosen
     * model is shared between slots and calls, so its pose is copied from the parent model and its
     * parts are re-prepared on every call.
     */
    private void renderSlot(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale, int slot){
        ItemStack slotItem = this.getStackInSlot(entity, slot);
        if (slotItem != null && slotItem.getItemFunction() instanceof ItemArmor){
            ItemArmor armorItem = (ItemArmor)slotItem.getItemFunction();
            AbstractModel toCopy = this.getModel(slot);
            toCopy.copyFrom(this.renderer.getModel());
            toCopy.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
            this.prepareModel((T)toCopy, slot);
            // Only slot 2 counts as the second layer; it selects innerModel and layer number 2 in
            // the texture path.
            boolean flag = this.isSecondLayer(slot);

            // Binding is skipped only when auto scale is on and RenderFlags.usesFog() is true.
            if (!DisplayManager.isAutoScale() || !RenderFlags.usesFog()) {
                this.renderer.bindTexture(this.getTexture(armorItem, flag));
            }

            // LEATHER has no break: after the tinted draw it binds the overlay texture and falls
            // into the shared case, drawing again in white. Unlisted types draw nothing but can
            // still get glint.
            switch (armorItem.getType()) {
            case LEATHER:
                int color = armorItem.colorValue(slotItem);
                // Unpacks 0xRRGGBB; 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502, blue 0.0.
                float red = (float) (color >> 16 & 255) / 255.0F;
                float green = (float) (color >> 8 & 255) / 255.0F;
                float blue = (float) (color & 255) / 255.0F;
                GlState.color(this.scaleX * red, this.scaleY * green, this.scaleZ * blue, this.scaleW);
                toCopy.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
                if(!DisplayManager.isAutoScale() || !RenderFlags.usesFog())
                    this.renderer.bindTexture(this.getTextureWithOverlay(armorItem, flag, KeyTableR.strings[0x5cf & 0x1cf]));
            case CHAIN:
            case IRON:
            case GOLD:
            case DIAMOND:
                GlState.color(this.scaleX, this.scaleY, this.scaleZ, this.scaleW);
                toCopy.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            }

            if (slotItem.isUnbreakable() && (!DisplayManager.isAutoScale() || !RenderFlags.usesAlphaTest()))
            {
                this.renderGlint(entity, toCopy, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
            }
        }
    }

    public ItemStack getStackInSlot(AbstractLivingEntity entity, int slot){
        // Slots are 1-based and equipment indices 0-based, so slot 4 reads index 3.
        return entity.getEquipmentInSlot(slot - 1);
    }

    public AbstractModel getModel(int slot){
        return this.isSecondLayer(slot) ? this.innerModel : this.defaultModel;
    }

    private boolean isSecondLayer(int slot){
        return slot == 2;
    }

    @Override
    public void render(AbstractLivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){
        this.renderSlot(entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 4);
        this.renderSlot(entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 3);
        this.renderSlot(entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 2);
        this.renderSlot(entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 1);
    }

    private void renderGlint(AbstractLivingEntity livingBase, AbstractModel model, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Needs the showGlint setting; with auto scale on it also needs
        // RenderFlags.usesLighting(), and during an active scene it is skipped in Formatter's
        // shadow pass.
        if (GameClient.getInstance().getGameSettings().showGlint.isOn() && (!DisplayManager.isAutoScale() || RenderFlags.usesLighting())) {
            if(DisplayManager.isSceneActive()) {
                if(Formatter.isShadowPass)return;
            }
            float f = (float)livingBase.ticksExisted + partialTicks;
            this.renderer.bindTexture(glintTexture);
            if(DisplayManager.isSceneActive()) {
                ShadowRenderer.beginTriangles();
            }
            GlState.enableBlend();
            // 514 is OpenGL's GL_EQUAL and depth writes are off, so glint lands only on pixels the
            // armor just drew.
            GlState.depthFunc(514);
            GlState.depthMask(false);
            float f1 = 0.5F;
            GlState.color(f1, f1, f1, 1.0F);
            int glintColor = GlintOptions.instance.glintColor.getRgb();
            float glintRed = (float) (glintColor >> 16 & 255) / 255.0F;
            float glintGreen = (float) (glintColor >> 8 & 255) / 255.0F;
            float glintBlue = (float) (glintColor & 255) / 255.0F;

            // Two passes on the texture matrix (5890), rotated 30° then -30°, scrolling by f*0.02
            // and f*0.08; blendFunc(768, 1) adds the tinted glint on top.
            for (int i = 0; i < 2; ++i) {
                GlState.disableLighting();
                float f2 = 0.76F;
                GlState.blendFunc(768, 1);
                GlState.color(glintRed * f2, glintGreen * f2, glintBlue * f2, 1.0F);
                GlState.matrixMode(5890);
                GlState.loadIdentity();
                float f3 = 0.33333334F;
                GlState.scale(f3, f3, f3);
                GlState.rotate(30.0F - (float)i * 60.0F, 0.0F, 0.0F, 1.0F);
                GlState.translate(0.0F, f * (0.001F + (float)i * 0.003F) * 20.0F, 0.0F);
                GlState.matrixMode(5888);
                model.render(livingBase, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            }

            // Resets the texture matrix and restores lighting, depth writes, depth test 515
            // (GL_LEQUAL) and blending, which later draws would otherwise inherit.
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            GlState.matrixMode(5888);
            GlState.enableLighting();
            GlState.depthMask(true);
            GlState.depthFunc(515);
            GlState.disableBlend();
            if(DisplayManager.isSceneActive()) {
                ShadowRenderer.selectRenderMode();
            }
        }
    }

    public ArmorLayerBase(LivingRenderer renderer){
        this.renderer = renderer;
        this.initModels();
    }

}
