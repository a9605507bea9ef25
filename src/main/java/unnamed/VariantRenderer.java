/*
 * Renders HorseEntity with a model supplied by the caller, scaling by profession before the base
 * pre-render and choosing a texture per entity. Non-traders get one of five fixed textures.
 * Traders get a texture built from their trade display, created once per trade description and
 * kept in a static cache shared by all instances.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Picks a texture per HorseEntity: fixed by profession for non-traders, built from trade data for
 * traders.
 */
public class VariantRenderer extends LivingEntityRenderer {
    private static final ResourceLocation tierOneTexture;
    private static final ResourceLocation tierThreeTexture;
    private static final ResourceLocation tierTwoTexture;
    /**
     * Keyed by trade description; entries are added and never removed.
     */
    private static final Map<String, ResourceLocation> textureCache = Maps.newHashMap();
    private static final ResourceLocation tierOneAltTexture;
    private static final ResourceLocation defaultTexture = new ResourceLocation(KeyTable.strings[~0x71c1 & 0x32]);

    static {
        tierTwoTexture = new ResourceLocation(MessageConstants.strings[~0x7e08 & 0x12e7]);
        tierOneAltTexture = new ResourceLocation(MessageConstants.strings[0x1ea & 0xe8]);
        tierThreeTexture = new ResourceLocation(MessageConstants.strings[0x13fb & ~0x3f12]);
        tierOneTexture = new ResourceLocation(MessageConstants.strings[0x8ee & 0x41fb]);
    }

    public VariantRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity) {
        return getTierTexture((HorseEntity) entity);
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        applyTierScale((HorseEntity) entity, partialTicks);
    }

    private ResourceLocation loadTexture(HorseEntity villager) {
        // Read before the trade check; a trader without trades gets a null texture.
        String description = villager.getTradeDescription();
        if (!villager.hasTrades()) {
            return null;
        }
        ResourceLocation texture = textureCache.get(description);
        // The first use of a description registers a new texture, built from the trade display,
        // with the engine's texture manager. Later uses return the cached location.
        if (texture == null) {
            texture = new ResourceLocation(description);
            Minecraft.getEngine().getTextures().loadTexture(texture, new TextureUpdate(villager.getTradeDisplay()));
            textureCache.put(description, texture);
        }
        return texture;
    }

    protected void applyTierScale(HorseEntity villager, float partialTicks) {
        float scale = 1.0f;
        int profession = villager.getProfession();
        // Profession 1 shrinks to 0.87 and profession 2 to 0.92, while every other value keeps
        // 1.0. The scale is applied before super.onPreRender.
        if (profession == 1) {
            scale = 1.0f * 0.87f;
        } else if (profession == 2) {
            scale = 1.0f * 0.92f;
        }
        GlState.scale(scale, scale, scale);
        super.onPreRender(villager, partialTicks);
    }

    protected ResourceLocation getTierTexture(HorseEntity villager) {
        // Professions 1 to 4 map to fixed textures, and any other value maps to defaultTexture.
        if (!villager.isTrader()) {
            switch (villager.getProfession()) {
                case 1:
                    return tierOneAltTexture;
                case 2:
                    return tierTwoTexture;
                case 3:
                    return tierThreeTexture;
                case 4:
                    return tierOneTexture;
                default:
                    return defaultTexture;
            }
        }
        return loadTexture(villager);
    }
}
