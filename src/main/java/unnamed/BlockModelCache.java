/*
 * Maps block states to baked model variants and to icon sprites. The constructor creates a
 * BlockModelMapper and fills it in registerDefaults with ignored blocks and per-block state
 * mappers. reloadCache then asks that mapper for a state-to-VariantKey table and resolves each key
 * through the ModelBakery into an identity map. getCachedModel and getIcon only read that map, so
 * until reloadCache has run every lookup falls back to the bakery's default variant. Mappers bound
 * later through bindRenderer change nothing until the next reloadCache.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class BlockModelCache {
    /**
     * Supplies the default variant, the variant for each VariantKey, and the sprite source that
     * getIcon's fixed fallback sprites come from.
     */
    private final ModelBakery modelFactory;
    /**
     * Created by the constructor, not passed in. It holds the ignored blocks and per-block mappers
     * from which reloadCache builds its table.
     */
    private final BlockModelMapper registry;
    /**
     * Keyed by identity, so a lookup hits only for the same BlockState instances that
     * buildMappings returned. An equal but distinct instance misses and is given the default
     * variant.
     */
    private final Map<BlockState, ModelVariant> cache = Maps.newIdentityHashMap();

    public ModelVariant getCachedModel(BlockState state) {
        // A miss is never returned as null here; it is replaced by the bakery's default variant. A
        // miss happens when the state was never mapped or when reloadCache has not run yet.
        ModelVariant model = this.cache.get(state);
        if (model == null) {
            model = this.modelFactory.getDefaultVariant();
        }
        return model;
    }

    public BlockModelMapper getRegistry() {
        return this.registry;
    }

    public void reloadCache() {
        // Clearing first drops states the mapper no longer produces. Without it, variants from an
        // earlier reload would stay reachable.
        this.cache.clear();
        // Each VariantKey is resolved through the bakery once per entry here, so later lookups are
        // a single map read. Two states that share a key each trigger their own getVariant call.
        for (Map.Entry<BlockState, VariantKey> entry : this.registry.buildMappings().entrySet()) {
            this.cache.put(entry.getKey(), this.modelFactory.getVariant(entry.getValue()));
        }
    }

    public void bindRenderer(Block2 block, StateMapper mapper) {
        // Only records the mapper in the registry. The cached variants do not change until
        // reloadCache runs again.
        this.registry.setMapper(block, mapper);
    }

    public BlockModelCache(ModelBakery modelFactory) {
        // The registry must exist before registerDefaults runs, because that method writes into
        // it. The custom sources that registerDefaults creates also receive this instance while it
        // is still being constructed.
        this.registry = new BlockModelMapper();
        this.modelFactory = modelFactory;
        this.registerDefaults();
    }

    public Sprite getIcon(BlockState state) {
        Block2 block = state.getBlock();
        // Uses the same fallback as getCachedModel, so a state with no entry arrives here as the
        // default variant rather than null.
        ModelVariant model = this.getCachedModel(state);
        // Only a missing or default model leads to the fixed sprites below, so a block with its
        // own baked model always uses that model's particle. Every block tested in this chain is
        // also passed to addBlocks in registerDefaults. Of those sixteen, unmappedBlock,
        // unmappedBlock6 and unmappedBlock12 are not tested here, so they fall through to the
        // default variant's particle.
        if (model == null || model == this.modelFactory.getDefaultVariant()) {
            // Blocks without a baked model use a fixed fallback sprite
            if (block == CoreRegistry.unmappedBlock14 || block == CoreRegistry.unmappedBlock10 || block == CoreRegistry.unmappedBlock7 || block == CoreRegistry.unmappedBlock9 || block == CoreRegistry.unmappedBlock16 || block == CoreRegistry.unmappedBlock15) {
                // Each fallback sprite name is read by index from StringTable and fetched from the
                // bakery's sprite source. Several blocks can share one sprite, as the six blocks
                // in this first test do.
                return this.modelFactory.getSource().getSprite(StringTable.strings[0x205d & ~0x6b83]);
            }
            if (block == CoreRegistry.unmappedBlock8) {
                return this.modelFactory.getSource().getSprite(StringTable.strings[0x65d & 0x295f]);
            }
            if (block == CoreRegistry.unmappedBlock4 || block == CoreRegistry.unmappedBlock5) {
                return this.modelFactory.getSource().getSprite(StringTable.strings[0x4b5f & 0x5e]);
            }
            if (block == CoreRegistry.unmappedBlock2 || block == CoreRegistry.unmappedBlock3) {
                return this.modelFactory.getSource().getSprite(StringTable.strings[~0x3f00 & 0x365f]);
            }
            if (block == CoreRegistry.unmappedBlock11) {
                return this.modelFactory.getSource().getSprite(StringTable.strings[0x2262 & 0x14e4]);
            }
            if (block == CoreRegistry.unmappedBlock13) {
                return this.modelFactory.getSource().getSprite(StringTable.strings[~0xe8e & 0xe1]);
            }
        }
        // Blocks outside the chain above, and states with a real model, reach this point. The
        // particle returned is that of their model, or of the default variant.
        if (model == null) {
            model = this.modelFactory.getDefaultVariant();
        }
        return model.getParticle();
    }

    public void addBlocks(Block2... blocks) {
        // Hands the blocks to the registry's ignore list. registerDefaults calls it once, with
        // sixteen blocks, before any mapper is bound.
        this.registry.ignore(blocks);
    }

    public ModelBakery getModelFactory() {
        return this.modelFactory;
    }

    private void registerDefaults() {
        // Runs once, from the constructor. The ignore list is filled first. After that, each other
        // block named here gets one of two things: a StateMapperBuilder result, built from an
        // optional setProperty property, an optional StringTable suffix and the properties passed
        // to ignore; or one of the seven custom sources at the end.
        this.addBlocks(CoreRegistry.unmappedBlock, CoreRegistry.unmappedBlock2, CoreRegistry.unmappedBlock3, CoreRegistry.unmappedBlock4, CoreRegistry.unmappedBlock5, CoreRegistry.unmappedBlock6, CoreRegistry.unmappedBlock7, CoreRegistry.unmappedBlock8, CoreRegistry.unmappedBlock9, CoreRegistry.unmappedBlock10, CoreRegistry.unmappedBlock11, CoreRegistry.unmappedBlock12, CoreRegistry.unmappedBlock13, CoreRegistry.unmappedBlock14, CoreRegistry.unmappedBlock15, CoreRegistry.unmappedBlock16);

        this.bindRenderer(CoreRegistry.enumVariantBlock2, new StateMapperBuilder().setProperty(StoneBlock.VARIANT).build());
        this.bindRenderer(CoreRegistry.slabBlock, new StateMapperBuilder().setProperty(PrismarineBlock.VARIANT).build());
        // The two leaves blocks combine setProperty, setSuffix and an ignore of both checkDecay
        // and decayable in one builder chain.
        this.bindRenderer(CoreRegistry.leavesBlock3, new StateMapperBuilder().setProperty(RedstoneDiode.VARIANT).setSuffix(StringTable.strings[0xe2 & ~0x6f9d]).ignore(AbstractLeavesBlock.checkDecay, AbstractLeavesBlock.decayable).build());
        this.bindRenderer(CoreRegistry.leavesBlock, new StateMapperBuilder().setProperty(BlockLeaves.VARIANT).setSuffix(StringTable.strings[0x4d63 & 0x10fe]).ignore(AbstractLeavesBlock.checkDecay, AbstractLeavesBlock.decayable).build());
        this.bindRenderer(CoreRegistry.sugarCaneBlock, new StateMapperBuilder().ignore(CactusBlock.SUGAR_CANE_AGE).build());
        this.bindRenderer(CoreRegistry.growingStalkBlock, new StateMapperBuilder().ignore(GrowingStalkBlock.ageProperty).build());
        this.bindRenderer(CoreRegistry.jukeboxBlock, new StateMapperBuilder().ignore(JukeboxBlock.HAS_RECORD).build());
        this.bindRenderer(CoreRegistry.trapDoorBlock, new StateMapperBuilder().ignore(CommandBlock.TRIGGERED).build());
        this.bindRenderer(CoreRegistry.connectingWallBlock, new StateMapperBuilder().setProperty(ConnectingWallBlock.variant).setSuffix(StringTable.strings[~0x6e98 & 0xc63]).build());
        // setProperty and ignore can be combined without a suffix, as for the bed block here.
        this.bindRenderer(CoreRegistry.bedBlock, new StateMapperBuilder().setProperty(BedBlock.state).ignore(BedBlock.facing).build());
        this.bindRenderer(CoreRegistry.fenceGateBlock, new StateMapperBuilder().ignore(FenceGateBlock.powered).build());
        // The six fence gate blocks each get their own built mapper, all ignoring
        // FenceGateBlock.powered.
        this.bindRenderer(CoreRegistry.fenceGateBlock2, new StateMapperBuilder().ignore(FenceGateBlock.powered).build());
        this.bindRenderer(CoreRegistry.fenceGateBlock3, new StateMapperBuilder().ignore(FenceGateBlock.powered).build());
        this.bindRenderer(CoreRegistry.fenceGateBlock4, new StateMapperBuilder().ignore(FenceGateBlock.powered).build());
        this.bindRenderer(CoreRegistry.fenceGateBlock5, new StateMapperBuilder().ignore(FenceGateBlock.powered).build());
        this.bindRenderer(CoreRegistry.fenceGateBlock6, new StateMapperBuilder().ignore(FenceGateBlock.powered).build());
        this.bindRenderer(CoreRegistry.pressurePlateBlock, new StateMapperBuilder().ignore(TripwireBlock.WATERLOGGED, TripwireBlock.POWERED).build());
        this.bindRenderer(CoreRegistry.multiVariantBlock, new StateMapperBuilder().setProperty(MultiVariantBlock.VARIANT).setSuffix(StringTable.strings[0x206c & ~0x7f19]).build());
        this.bindRenderer(CoreRegistry.multiVariantBlock2, new StateMapperBuilder().setProperty(MultiVariantBlock.VARIANT).setSuffix(StringTable.strings[~0x7692 & 0x60e5]).build());
        this.bindRenderer(CoreRegistry.explosiveBlock, new StateMapperBuilder().ignore(ExplosiveBlock.IGNITED).build());
        this.bindRenderer(CoreRegistry.fireBlock, new StateMapperBuilder().ignore(FireBlock.age).build());
        this.bindRenderer(CoreRegistry.powerDustBlock, new StateMapperBuilder().ignore(PowerDustBlock.power).build());
        this.bindRenderer(CoreRegistry.diodeBlock, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        // Seven diode blocks each get their own built mapper ignoring DiodeBlock.locked.
        this.bindRenderer(CoreRegistry.diodeBlock2, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        this.bindRenderer(CoreRegistry.diodeBlock3, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        this.bindRenderer(CoreRegistry.diodeBlock4, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        this.bindRenderer(CoreRegistry.diodeBlock5, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        this.bindRenderer(CoreRegistry.diodeBlock6, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        this.bindRenderer(CoreRegistry.diodeBlock7, new StateMapperBuilder().ignore(DiodeBlock.locked).build());
        // Five blocks are keyed on ColoredBlock.COLOR and told apart only by their StringTable
        // suffixes.
        this.bindRenderer(CoreRegistry.stoneBlock, new StateMapperBuilder().setProperty(ColoredBlock.COLOR).setSuffix(StringTable.strings[0x5677 & 0x966]).build());
        this.bindRenderer(CoreRegistry.stoneBlock2, new StateMapperBuilder().setProperty(ColoredBlock.COLOR).setSuffix(StringTable.strings[0x8e7 & 0x6577]).build());
        this.bindRenderer(CoreRegistry.stoneBlock3, new StateMapperBuilder().setProperty(ColoredBlock.COLOR).setSuffix(StringTable.strings[~0x7f97 & 0x4ce8]).build());
        this.bindRenderer(CoreRegistry.stoneBlock4, new StateMapperBuilder().setProperty(ColoredBlock.COLOR).setSuffix(StringTable.strings[~0x5516 & 0x4069]).build());
        this.bindRenderer(CoreRegistry.stoneBlock5, new StateMapperBuilder().setProperty(ColoredBlock.COLOR).setSuffix(StringTable.strings[0x36a & 0xc6a]).build());
        this.bindRenderer(CoreRegistry.enumVariantBlock, new StateMapperBuilder().setProperty(EnumVariantBlock.variantProperty).build());
        this.bindRenderer(CoreRegistry.sandstone, new StateMapperBuilder().setProperty(SandstoneBlock.PROPERTY_A).build());
        this.bindRenderer(CoreRegistry.shrubBlock, new StateMapperBuilder().setProperty(ShrubBlock.KIND).build());
        this.bindRenderer(CoreRegistry.doorBlock, new StateMapperBuilder().ignore(DoorBlock.POWERED_PROPERTY).build());
        // The property is taken from the block instance through getTypeProperty, not from a static
        // field. CoreRegistry.propertyBlock and propertyBlock2 must therefore already be set when
        // this constructor runs.
        this.bindRenderer(CoreRegistry.propertyBlock, new StateMapperBuilder().setProperty(CoreRegistry.propertyBlock.getTypeProperty()).build());
        this.bindRenderer(CoreRegistry.propertyBlock2, new StateMapperBuilder().setProperty(CoreRegistry.propertyBlock2.getTypeProperty()).build());
        this.bindRenderer(CoreRegistry.typedBlock, new StateMapperBuilder().setProperty(AbstractTypedBlock.VARIANT).setSuffix(StringTable.strings[0x3865 & 0x2ed]).build());
        this.bindRenderer(CoreRegistry.coloredBlock, new StateMapperBuilder().setProperty(AbstractColoredBlock.COLOR).setSuffix(StringTable.strings[~0x5f9a & 0x1167]).build());
        this.bindRenderer(CoreRegistry.hugeMushroomBlock, new StateMapperBuilder().setProperty(MonsterEggBlock.VARIANT).setSuffix(StringTable.strings[0x146b & ~0x5710]).build());
        this.bindRenderer(CoreRegistry.variantBlock, new StateMapperBuilder().setProperty(StoneBrickBlock.VARIANT).build());
        this.bindRenderer(CoreRegistry.dispenserBlock, new StateMapperBuilder().ignore(DispenserBlock.triggered).build());
        this.bindRenderer(CoreRegistry.hopperBlock2, new StateMapperBuilder().ignore(DropperBlock.triggered).build());
        this.bindRenderer(CoreRegistry.saplingBlock, new StateMapperBuilder().setProperty(LogBlock.VARIANT).setSuffix(StringTable.strings[~0x7f91 & 0x506d]).build());
        this.bindRenderer(CoreRegistry.logBlock, new StateMapperBuilder().setProperty(BlockLog.VARIANT).setSuffix(StringTable.strings[0x416c & 0x1aee]).build());
        this.bindRenderer(CoreRegistry.multiVariantBlock3, new StateMapperBuilder().setProperty(MultiVariantBlock.VARIANT).setSuffix(StringTable.strings[0x146d & ~0x7f92]).build());
        this.bindRenderer(CoreRegistry.structureSaplingBlock, new StateMapperBuilder().setProperty(StructureSaplingBlock.typeProperty).setSuffix(StringTable.strings[0x11ef & 0x6e]).build());
        this.bindRenderer(CoreRegistry.variantItemBlock, new StateMapperBuilder().setProperty(SandBlock.variantProperty).build());
        this.bindRenderer(CoreRegistry.hopperBlock, new StateMapperBuilder().ignore(HopperBlock.enabled).build());
        this.bindRenderer(CoreRegistry.cropBlock2, new StateMapperBuilder().ignore(FlowerPotBlock.ageProperty).build());
        // These seven sources compute a VariantKey per state in their own createVariant instead of
        // through a builder. Each receives this cache while its constructor is still running.
        this.bindRenderer(CoreRegistry.facingBlock, new BlockTextureSource(this));
        this.bindRenderer(CoreRegistry.simpleTextureBlock, new SimpleTextureSource(this));
        this.bindRenderer(CoreRegistry.linkedPropertiesBlock, new LinkedPropertiesSource(this));
        this.bindRenderer(CoreRegistry.linkedVariantBlock, new LinkedVariantSource(this));
        this.bindRenderer(CoreRegistry.namedPropertyBlock, new NamedPropertySource(this));
        this.bindRenderer(CoreRegistry.orientedModelBlock, new OrientedModelSource(this));
        this.bindRenderer(CoreRegistry.facingModelBlock, new FacingModelSource(this));
    }

    /**
     * Alias of getModelFactory; it returns the same bakery.
     */
    public ModelBakery getModelBakery() {
        return this.getModelFactory();
    }

    /**
     * Alias of getIcon, with the same fixed fallback sprites and the same default-variant
     * particle.
     */
    public Sprite getTexture(BlockState state) {
        return this.getIcon(state);
    }

    /**
     * The sprite names and model name suffixes this file reads as StringTable stand at these indices in StringTableE, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTableE.strings;
    }
}
