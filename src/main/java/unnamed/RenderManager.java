/*
 * Dispatches block-entity rendering through one shared instance. The private constructor maps ten
 * block-entity classes to renderers and gives each renderer this manager. getRenderer resolves
 * other classes by walking up the superclass chain and caching what it finds. Each frame,
 * cacheActiveRenderInfo must run first to store the world, texture and font managers and the
 * interpolated camera. renderEntityWithLight then uses the camera for distance culling and the
 * world for lighting, and draws at the block position minus the static renderPos offsets.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class RenderManager {

    public static RenderManager instance = new RenderManager();
    /**
     * Holds both the registered classes and the lookups cached by getRenderer.
     */
    private final Map<Class<? extends BlockEntityBase>, EntityRendererBase<? extends BlockEntityBase>> renderers = Maps.<Class<? extends BlockEntityBase>, EntityRendererBase<? extends BlockEntityBase>>newHashMap();
    /**
     * Subtracted from block positions in renderEntityWithLight to give camera-relative
     * coordinates; nothing in this class assigns them.
     */
    public static double renderPosX;
    public static double renderPosY;
    public static double renderPosZ;
    public TextureManager textureManager;
    public World world;
    public Entity renderViewEntity;
    public float viewYaw;
    public float viewPitch;
    public double cameraX;
    public double cameraY;
    public double cameraZ;
    private FontRenderer fontRenderer;

    public <T extends BlockEntityBase> EntityRendererBase<T> getRenderer(BlockEntityBase tile) {
        // A null tile yields null without a lookup.
        return tile == null ? null : this.<T>getRenderer(tile.getClass());
    }

    public FontRenderer getFontRenderer() {
        return this.fontRenderer;
    }

    public void renderEntity(BlockEntityBase tile, double x, double y, double z, float partialTicks) {
        this.renderEntity(tile, x, y, z, partialTicks, -1);
    }

    /**
     * A tile with no renderer is skipped. Any throwable from doRender becomes a crash report with
     * a section filled by the tile, rethrown as ReportedException.
     */
    public void renderEntity(BlockEntityBase tile, double x, double y, double z, float partialTicks, int breakStage) {

        EntityRendererBase<BlockEntityBase> entityrenderer = this.getRenderer(tile);

        if (entityrenderer != null)
            try {
                entityrenderer.doRender(tile, x, y, z, partialTicks, breakStage);
            } catch (Throwable throwable) {
                CrashReport crashreport1 = CrashReport.from(throwable, StringTable4.strings[~0x689a & 0x2bf7]);
                tile.addInfoTo(crashreport1.addSection(StringTable4.strings[0xb66 & 0x1376]));
                throw new ReportedException(crashreport1);
            }
    }

    /**
     * Each value is interpolated between the previous and current value by partialTicks. For
     * example, prevPosX 10, posX 12 and partialTicks 0.25 give cameraX 10.5. activeEntity must not
     * be null, and the world is replaced only when it differs.
     */
    public void cacheActiveRenderInfo(World world, TextureManager textureManager, FontRenderer fontRenderer, Entity activeEntity, float partialTicks) {
        if (this.world != world)
            this.setWorld(world);

        this.textureManager = textureManager;
        this.renderViewEntity = activeEntity;
        this.fontRenderer = fontRenderer;
        this.viewYaw = activeEntity.prevRotationYaw + (activeEntity.rotationYaw - activeEntity.prevRotationYaw) * partialTicks;
        this.viewPitch = activeEntity.prevRotationPitch + (activeEntity.rotationPitch - activeEntity.prevRotationPitch) * partialTicks;
        this.cameraX = activeEntity.prevPosX + (activeEntity.posX - activeEntity.prevPosX) * (double) partialTicks;
        this.cameraY = activeEntity.prevPosY + (activeEntity.posY - activeEntity.prevPosY) * (double) partialTicks;
        this.cameraZ = activeEntity.prevPosZ + (activeEntity.posZ - activeEntity.prevPosZ) * (double) partialTicks;
    }

    private RenderManager() {
        this.renderers.put(SignBlockEntity.class, new SignRenderer());
        this.renderers.put(MobSpawnerBlockEntity.class, new ItemSpriteRenderer());
        this.renderers.put(MovingBlockEntity.class, new EntityShadowRenderer());
        this.renderers.put(ChestBlockEntity.class, new ShulkerBoxRenderer());
        this.renderers.put(LidBlockEntity.class, new ChestLikeRenderer());
        this.renderers.put(HoverBlockEntity.class, new BookRenderer());
        this.renderers.put(PlaceholderBlockEntity.class, new EnchantingBeamRenderer());
        this.renderers.put(BeaconBlockEntity.class, new BeaconRenderer());
        this.renderers.put(SkullTileEntity.class, new SkullRenderer());
        this.renderers.put(BannerBlockEntity.class, new BannerRenderer());

        // Runs after every renderer is registered, so each one reads this manager's state.
        for (EntityRendererBase<? extends BlockEntityBase> tileentityspecialrenderer : this.renderers.values())
            tileentityspecialrenderer.setRenderManager(this);
    }

    public void renderEntityWithLight(BlockEntityBase tileEntityIn, float partialTicks, int destroyStage) {

        // Compares the squared distance to the camera directly with getRenderDistance, and skips
        // the tile when it is not smaller.
        if (tileEntityIn.distanceSquaredTo(this.cameraX, this.cameraY, this.cameraZ) < tileEntityIn.getRenderDistance()) {
            LightingHelper.enableStandardItemLighting();

            int i = this.world.getCombinedLight(tileEntityIn.getPosition(), 0);
            // The combined light holds two values in its low and high 16 bits. For example,
            // 0x00F000A0 gives j = 160 and k = 240, which are sent as the two coordinates for
            // GlCompat.texture1Unit.
            int j = i % 65536;
            int k = i / 65536;
            GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) j / 1.0F, (float) k / 1.0F);
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            BlockPos pos = tileEntityIn.getPosition();
            this.renderEntity(tileEntityIn, pos.getX() - renderPosX,
                    pos.getY() - renderPosY,
                    pos.getZ() - renderPosZ,
                    partialTicks, destroyStage);
        }
    }

    public <T extends BlockEntityBase> EntityRendererBase<T> getRenderer(Class<? extends BlockEntityBase> entityClass) {
        // The cast is unchecked, so the caller's T decides the renderer type.
        EntityRendererBase<T> RendererDispatcher = (EntityRendererBase<T>) this.renderers.get(entityClass);

        // Recurses to the superclass until a mapped class or BlockEntityBase is reached, then
        // stores the result under the original class. For example, an unmapped subclass of
        // SignBlockEntity gets the SignRenderer, which is then cached for it.
        if (RendererDispatcher == null && entityClass != BlockEntityBase.class) {
            RendererDispatcher = this.<T>getRenderer((Class<? extends BlockEntityBase>) entityClass.getSuperclass());
            this.renderers.put(entityClass, RendererDispatcher);
        }
        return RendererDispatcher;
    }

    public void setWorld(World worldIn) {
        this.world = worldIn;
    }

    public void renderTileEntity(BlockEntityBase tile, float partialTicks, int destroyStage) {
        this.renderEntityWithLight(tile, partialTicks, destroyStage);
    }

    /**
     * The sign renderer, whose text can be switched off for far signs.
     */
    public SignRenderer getTextRenderer() {
        // Casting through Object is needed because getRenderer's type parameter cannot be matched
        // to SignRenderer directly.
        return (SignRenderer)(Object)this.getRenderer(SignBlockEntity.class);
    }
}
