/*
 * Resolves item stacks to ModelVariant objects from a ModelBakery in three tiers: a direct entry
 * keyed by block id and level, then a per-block TextureProvider, then the bakery's default
 * variant. register stores both the VariantKey and its resolved variant under one packed key.
 * reload empties the resolved map and re-resolves every stored key, so the entries reflect what
 * the bakery returns at that time. Sprite lookups build a one-item ItemStack, run the same
 * resolution, and return the variant's particle sprite.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class TextureRegistry
{
    private final Map<Integer, ModelVariant> textureObjects;
    private final Map<Block, TextureProvider> textureFactories;
    private final Map<Integer, VariantKey> pendingTextures;
    private final ModelBakery manager;

    /**
     * Puts the raw block id in the high 16 bits and j in the low bits; for example, id 5 and j 3
     * give 0x50003. A j of 65536 or more, or a negative j, spills into the id bits.
     */
    private int makeKey(Block block, int j)
    {
        return (Block.getRawId(block) << 16) | j;
    }

    public void register(Block block, int j, VariantKey resourceLocation2)
    {
        // The key map is kept so reload can resolve again. Registering the same block and level
        // again overwrites the entry in both maps.
        pendingTextures.put(makeKey(block, j), resourceLocation2);
        textureObjects.put(makeKey(block, j), this.manager.getVariant(resourceLocation2));
    }

    public void registerFactory(Block block, TextureProvider textureProvider)
    {
        textureFactories.put(block, textureProvider);
    }

    protected int getLevel(ItemStack itemStack)
    {
        // Every stack for which canUse is true maps to level 0; otherwise the damage value is the
        // level.
        return itemStack.canUse() ? 0 : itemStack.getDamage();
    }

    public Sprite lookup(Block block)
    {
        return getSprite(block, 0);
    }

    protected ModelVariant find(Block block, int j)
    {
        return textureObjects.get(makeKey(block, j));
    }

    public TextureRegistry(ModelBakery manager)
    {
        pendingTextures = Maps.newHashMap();
        textureObjects = Maps.newHashMap();
        textureFactories = Maps.newHashMap();
        this.manager = manager;
    }

    public ModelVariant getOrCreate(ItemStack itemStack)
    {
        Block block = itemStack.getItemFunction();
        // Provider results are never stored in textureObjects, so the provider runs again on every
        // lookup that misses.
        ModelVariant modelmanager = find(block, getLevel(itemStack));
        if (modelmanager == null)
        {
            TextureProvider itemtexturefactory = textureFactories.get(block);
            if (itemtexturefactory != null)
            {
                modelmanager = this.manager.getVariant(itemtexturefactory.resolve(itemStack));
            }
        }
        if (modelmanager == null)
        {
            // Used both when no provider is registered and when the provider path yields null.
            modelmanager = this.manager.getDefaultVariant();
        }
        return modelmanager;
    }

    public ModelBakery getManager()
    {
        return this.manager;
    }

    public Sprite getSprite(Block block, int level)
    {
        // Builds a stack of count 1 with level as the third argument, so it resolves the same way
        // an item stack would, including the canUse check in getLevel.
        return getOrCreate(new ItemStack(block, 1, level)).getParticle();
    }

    public void reload()
    {
        // Clearing first drops resolved entries whose keys are gone; pendingTextures is left
        // untouched, so every registered key is resolved again.
        textureObjects.clear();
        for (Map.Entry<Integer, VariantKey> entry : pendingTextures.entrySet())
        {
            textureObjects.put(entry.getKey(), this.manager.getVariant(entry.getValue()));
        }
    }

    // The names the item renderer uses for the two methods above.
    public ModelVariant getModel(ItemStack itemStack)
    {
        return getOrCreate(itemStack);
    }

    public void rebuildCache()
    {
        reload();
    }

    public Sprite getParticleSprite(Block block)
    {
        return lookup(block);
    }

    public Sprite getParticleSprite(Block block, int level)
    {
        return getSprite(block, level);
    }
}
