/*
 * Renders a villager with a texture picked by profession, and a scale and shadow picked by age.
 * getTexture maps professions 0 through 4 to their own textures and any other value to
 * defaultTexture. onPreRender applies the scale. getModel returns the inherited model cast to
 * ArmorModel, whose head the constructor hands to the head layer. The static block fills the
 * texture fields from StringTable, which here resolves to the nested class.
 */
package unnamed;

public class VillagerRenderer extends LivingEntityRenderer {
    private static final NamespacedId textureForType4;
    private static final NamespacedId textureForType0;
    private static final NamespacedId textureForType1;
    private static final NamespacedId defaultTexture;
    private static final NamespacedId textureForType2;
    private static final NamespacedId textureForType3;

    public ArmorModel getModel3() {
        return (ArmorModel)super.getModel();
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((VillagerEntity)entity);
    }

    protected NamespacedId getTexture(VillagerEntity villager) {
        switch(villager.getProfession()) {
            case 0:
                return textureForType0;
            case 1:
                return textureForType1;
            case 2:
                return textureForType2;
            case 3:
                return textureForType3;
            case 4:
                return textureForType4;
            default:
                return defaultTexture;
        }
    }

    protected void applyScale(VillagerEntity villager, float partialTicks) {
        float scale = 0.9375F;
        // A negative growing age selects the child form: 0.9375 halves to 0.46875 with a 0.25
        // shadow; otherwise the scale stays 0.9375 with a 0.5 shadow.
        if (villager.getGrowingAge() < 0) {
            scale = (float)((double)scale * 0.5D);
            // shadowSize is a renderer field shared by every villager it draws, so both branches
            // must set it on each call.
            this.shadowSize = 0.25F;
        } else {
            this.shadowSize = 0.5F;
        }

        GlState.scale(scale, scale, scale);
    }

    @Override
    public AbstractModel getModel() {
        return this.getModel3();
    }

    static {
        textureForType0 = new NamespacedId(StringTable.strings[0x4334 & 0x3734]);
        textureForType1 = new NamespacedId(StringTable.strings[0x7b5 & 0x1b35]);
        textureForType2 = new NamespacedId(StringTable.strings[~0x70c9 & 0x4337]);
        textureForType3 = new NamespacedId(StringTable.strings[0x13bf & ~0x70c8]);
        textureForType4 = new NamespacedId(StringTable.strings[~0x7cc4 & 0x1338]);
        defaultTexture = new NamespacedId(StringTable.strings[0x373 & 0x23b3]);
    }

    public VillagerRenderer(EntityRenderManager renderManager) {
        super(renderManager, new ArmorModel(0.0F), 0.5F);
        this.addLayer(new HeadLayer(this.getModel3().head));
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        this.applyScale((VillagerEntity)entity, partialTicks);
    }

    /**
     * The texture paths this file reads as StringTable stand at these indices in StringTableE, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTableE.strings;
    }
}
