/*
 * Draws block states into vertex buffers by dispatching on the block's getRenderLayerCount code.
 * Code 3 goes through the model cache and BlockModelRenderer, code 1 through FluidRenderer, and
 * code 2 is reported by isLiquid and handled by AmbientCache in renderLiquid. Models come from the
 * shared BlockModelCache, resolved against the block's actual state. When showHud is on, a
 * weighted variant is narrowed to a single pick by position. reload refreshes only the fluid
 * sprites and does not touch the model cache.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class BlockRenderDispatcher implements ResourceReloadListener {
    /**
     * Receives the block and brightness for layer-code-2 states in renderLiquid.
     */
    private final AmbientCache ambientCache = new AmbientCache();
    // Plants that are not rendered unless graphics are fancy
    private static final Set<Block2> skippedBlocks = Sets.newHashSet(CoreRegistry.shrubBlock, CoreRegistry.bedBlock, CoreRegistry.propertyBlock2, CoreRegistry.propertyBlock, CoreRegistry.simpleTextureBlock);
    /**
     * Draws layer-code-1 states in renderBlock, and has its sprites re-fetched on every reload.
     */
    private final FluidRenderer dynamicRenderer = new FluidRenderer();
    /**
     * Read on every call. fancyGraphics gates skippedBlocks, and showHud gates the
     * weighted-variant pick.
     */
    private final GameOptions2 settings;
    private final BlockModelRenderer blockRenderer = new BlockModelRenderer();
    private final BlockModelCache modelCache;

    public BlockModelCache getModelCache() {
        return this.modelCache;
    }

    public BlockModelRenderer getBlockRenderer() {
        return this.blockRenderer;
    }

    public BlockRenderDispatcher(BlockModelCache modelCache, GameOptions2 settings) {
        this.modelCache = modelCache;
        this.settings = settings;
    }

    public void buildBlock(BlockState state, BlockPos pos, Sprite sprite, WorldView worldView) {
        Block2 block = state.getBlock();
        // Only layer code 3 is drawn; other states produce nothing. Unlike getBlockModel, a
        // failure in getActualState propagates from here, and no weighted pick is made. The output
        // goes into the Tessellator's shared buffer, not into one supplied by the caller.
        if (block.getRenderLayerCount() == 3) {
            state = block.getActualState(state, worldView, pos);
            ModelVariant modelVariant = this.modelCache.getCachedModel(state);
            ModelVariant modelVariant2 = new VariantBuilder(modelVariant, sprite).build();
            this.blockRenderer.renderBlockModel(worldView, modelVariant2, state, pos, Tessellator.getInstance().getBuffer());
        }
    }

    /**
     * Refreshes the fluid sprites only. The model cache is not reloaded by this listener.
     */
    @Override
    public void reload(ResourceManager resourceManager) {
        this.dynamicRenderer.initSprites();
    }

    public ModelVariant getBlockModel(BlockState state, WorldView world, BlockPos pos) {
        Block2 block = state.getBlock();
        // Debug worlds skip getActualState and use the stored state as given.
        if (world.getChunkProvider() != WorldKind.DEBUG) {
            try {
                state = block.getActualState(state, world, pos);
            } catch (Exception exception) {
                // keeps the given state when the actual state cannot be resolved
            }
        }
        ModelVariant modelVariant = this.modelCache.getCachedModel(state);
        // The pick needs a position. With pos null or showHud off, a WeightedVariant is returned
        // whole, and the hash of pos is what seeds pickVariant.
        if (pos != null && this.settings.showHud && modelVariant instanceof WeightedVariant) {
            modelVariant = ((WeightedVariant) modelVariant).pickVariant(MathHelper.positionHash(pos));
        }
        return modelVariant;
    }

    public boolean isLiquid(Block2 block, int meta) {
        // A null block counts as not liquid. meta is not consulted; only layer code 2 returns
        // true.
        if (block == null) {
            return false;
        }
        return block.getRenderLayerCount() == 2;
    }

    /**
     * Makes the same weighted pick as getBlockModel, but on the state as given, with no
     * getActualState step. renderLiquid passes a null pos, so no pick is made there.
     */
    private ModelVariant getAdjustedModel(BlockState state, BlockPos pos) {
        ModelVariant modelVariant = this.modelCache.getCachedModel(state);
        if (pos != null && this.settings.showHud && modelVariant instanceof WeightedVariant) {
            modelVariant = ((WeightedVariant)modelVariant).pickVariant(MathHelper.positionHash(pos));
        }
        return modelVariant;
    }

    public boolean renderBlock(BlockState state, BlockPos pos, WorldView worldView, VertexBatch buffer) {
        Block2 block = state.getBlock();
        // With fancy graphics off, the listed blocks are skipped before any lookup and reported as
        // not drawn.
        if (!this.settings.fancyGraphics && skippedBlocks.contains(block)) {
            return false;
        }
        try {
            int i = state.getBlock().getRenderLayerCount();
            // Codes -1 and 2, and any other value besides 1 and 3, draw nothing and return false.
            if (i == -1) {
                return false;
            }
            switch (i) {
                default: {
                    return false;
                }
                case 2: {
                    return false;
                }
                case 1: {
                    // recordFace and popState are paired around the draw. Both run only while
                    // DisplayManager reports an active scene.
                    if (DisplayManager.isSceneActive()) {
                        VertexTracker.recordFace(state, buffer);
                    }
                    boolean bl = this.dynamicRenderer.renderFluid(worldView, state, pos, buffer);
                    if (DisplayManager.isSceneActive()) {
                        VertexTracker.popState(buffer);
                    }
                    return bl;
                }
                case 3: {
                    boolean bl;
                    // getBlockModel swallows getActualState failures, so a block whose actual
                    // state cannot be resolved is still drawn with its stored state.
                    ModelVariant modelVariant = this.getBlockModel(state, worldView, pos);
                    if (DisplayManager.isSceneActive()) {
                        VertexTracker.recordFace(state, buffer);
                    }
                    bl = this.blockRenderer.renderBlockModel(worldView, modelVariant, state, pos, buffer);
                    if (DisplayManager.isSceneActive()) {
                        VertexTracker.popState(buffer);
                    }
                    return bl;
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including one inside the fluid or model renderer, is wrapped in a crash
            // report. A section records the position, the block and its getExpDrop value, and the
            // report is rethrown as a ReportedException.
            CrashReport crashReport = CrashReport.from(throwable, ErrorStrings.strings[~0x780c & 0x4337]);
            CrashReportSection crashReportSection = crashReport.addSection(ErrorStrings.strings[0x1374 & 0x2736]);
            CrashReportSection.addBlockDetails(crashReportSection, pos, state.getBlock(), state.getBlock().getExpDrop(state));
            throw new ReportedException(crashReport);
        }
    }

    public void renderLiquid(BlockState state, float f) {
        int i = state.getBlock().getRenderLayerCount();
        if (i == -1) {
            return;
        }
        switch (i) {
            default: {
                return;
            }
            case 3: {
                // The null pos turns off the weighted pick, so item rendering uses the cached
                // variant whole.
                ModelVariant modelVariant = this.getAdjustedModel(state, null);
                this.blockRenderer.renderItemModel(modelVariant, state, f, true);
                return;
            }
            case 2: {
                // Code 2 only records the block and brightness in AmbientCache; nothing is drawn
                // here.
                this.ambientCache.setAmbient(state.getBlock(), f);
            }
        }
    }

    /**
     * Returns the same cache as getModelCache and getModelShapes.
     */
    public BlockModelCache getBlockModelShapes() {
        return this.modelCache;
    }

    public BlockModelCache getModelShapes() {
        return this.modelCache;
    }

    /**
     * Alias of renderLiquid.
     */
    public void renderBlockBrightness(BlockState state, float brightness) {
        this.renderLiquid(state, brightness);
    }

    /**
     * Alias of buildBlock; the World is passed on as the WorldView.
     */
    public void renderBlockDamage(BlockState state, BlockPos pos, Sprite sprite, World world) {
        this.buildBlock(state, pos, sprite, world);
    }
}
