/*
 * Holds the baked model variants for a tile map and rebuilds them on each resource reload through
 * a new ModelBuilder, then refreshes the BlockModelCache it owns. Lookups fall back to the variant
 * stored under ModelBuilder.rootKey.
 */
package unnamed;

public class ModelBakery
implements ResourceReloadListener {
    private final TileMap source;
    /**
     * This is null until the first reload, so calling getVariant with a non-null key needs reload
     * to have run.
     */
    private KeyedIterable<VariantKey, ModelVariant> variants;
    private final BlockModelCache registry;
    private ModelVariant defaultVariant;

    public TileMap getSource() {
        return this.source;
    }

    @Override
    public void reload(ResourceManager resourceManager) {
        ModelBuilder modelBuilder = new ModelBuilder(resourceManager, this.source, this.registry);
        this.variants = modelBuilder.build();
        this.defaultVariant = this.variants.get(ModelBuilder.rootKey);
        // The cache is refreshed only after variants and defaultVariant have been replaced.
        this.registry.reloadCache();
    }

    public ModelVariant getVariant(VariantKey location) {
        if (location == null) {
            return this.defaultVariant;
        }
        ModelVariant variant = this.variants.get(location);
        // A null key and an unknown key both resolve to defaultVariant.
        return variant == null ? this.defaultVariant : variant;
    }

    public BlockModelCache getRegistry() {
        return this.registry;
    }

    public ModelVariant getDefaultVariant() {
        return this.defaultVariant;
    }

    public ModelBakery(TileMap source) {
        this.source = source;
        this.registry = new BlockModelCache(this);
    }
}
