package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

/**
 * Implements both listener interfaces: the world calls in with block, entity, sound and effect
 * events, and a resource reload calls reload, which refreshes the breaking-stage sprites.
 */
public class RenderHelper2 implements WorldEventListener, ResourceReloadListener {

    /**
     * Set only by setWorld; the per-frame methods dereference it without checks, so they need a
     * world to be set first.
     */
    private World world;
    public final Minecraft minecraft;
    /**
     * Chunk coordinates of the view entity when the grid was last recentred; starting at
     * Integer.MIN_VALUE makes the first renderChunks call recentre the grid.
     */
    private int lastChunkX = Integer.MIN_VALUE;
    private int lastChunkY = Integer.MIN_VALUE;
    private int lastChunkZ = Integer.MIN_VALUE;
    /**
     * Points at either the normal list or the shadow list chosen by renderChunks each frame; it
     * holds ChunkEntry items for chunks with geometry or a pending rebuild, in the order the flood
     * reached them.
     */
    private List chunkRenderList = Lists.newArrayListWithCapacity(69696);
    /**
     * Despite its name, this holds chunks whose world chunk reports entities
     * (BoolFieldLocator.hasEntities); renderEntities walks these to draw entities section by
     * section.
     */
    private List tileEntityRenderList;
    /**
     * Chunks whose compiled data lists block entities; renderEntities draws every block entity of
     * each listed chunk.
     */
    private List effectRenderList;
    private final EntityRenderManager entityRenderer;
    private final TextureManager textureManager;
    private ChunkGrid chunkStorage;
    /**
     * Chunks waiting for an asynchronous rebuild, in insertion order; renderChunks swaps in a
     * fresh set each frame and re-adds the old entries, and processChunkQueue drains it under a
     * per-frame budget.
     */
    private Set changedChunks = Sets.newLinkedHashSet();
    private final ViewListRenderer cloudRenderer;
    public Entity currentEntity;
    /**
     * Display list ids for stars, the upper plane and the lower plane; -1 means none is allocated,
     * and the rebuild methods free an id only when it is 0 or more.
     */
    private int starsList = -1;
    private int cloudsList = -1;
    private int voidList = -1;
    /**
     * Framebuffer the spectator outline pass draws into; it stays null when shaders are
     * unsupported or loadShaders fails, and shouldRenderOverlay then returns false.
     */
    private Framebuffer shaderGroup;
    /**
     * Texture ids come from a shared string table by index; only the textures they name are used
     * here, bound by renderSky, renderVoid, the cloud methods and drawWorldBorder.
     */
    private static final NamespacedId moonPhaseTexture = new NamespacedId(LookupStrings3.values[0x233 & 0x1032]);
    private static final NamespacedId sunTexture = new NamespacedId(LookupStrings3.values[0x10f7 & 0x453b]);
    private static final NamespacedId cloudsTexture = new NamespacedId(LookupStrings3.values[~0x6fc3 & 0x4136]);
    private static final NamespacedId endSkyTexture = new NamespacedId(LookupStrings3.values[0x34b5 & ~0x7d80]);
    private static final NamespacedId worldBorderTexture = new NamespacedId(LookupStrings3.values[0x4477 & ~0x6f49]);
    /**
     * Block entities drawn on every entity pass regardless of the chunk lists; every read and
     * write in this class synchronizes on the set itself.
     */
    private final Set globalEntities = Sets.newHashSet();
    /**
     * Breaker id to BlockBreakEntry; playBreakAnimation writes it, tick and renderBlockDamage
     * prune it, and renderEntities draws the stages of block-entity blocks from it.
     */
    public final Map breakingProgress = Maps.newHashMap();
    /**
     * Block position to the record sound now playing there, so playRecord can stop the old sound
     * before starting another at the same spot.
     */
    private final Map playingRecords = Maps.newHashMap();
    /**
     * One sprite per breaking stage; the ten slots match the progress range 0 to 9 that
     * playBreakAnimation accepts, so an entry's stage is always a valid index.
     */
    private final Sprite[] destroyTextures = new Sprite[10];
    /**
     * View position at the last grid recentre; renderChunks recentres again once the view has
     * moved more than 4 blocks from it (squared distance over 16).
     */
    private double lastUpdateX = Double.MIN_VALUE;
    private double lastUpdateY = Double.MIN_VALUE;
    private double lastUpdateZ = Double.MIN_VALUE;
    /**
     * Position and rotation seen by the previous renderChunks call; a change in any of the five
     * values sets needsRebuild.
     */
    private double lastViewX = Double.MIN_VALUE;
    private double lastViewY = Double.MIN_VALUE;
    private double lastViewZ = Double.MIN_VALUE;
    private double lastPitch = Double.MIN_VALUE;
    private double lastYaw = Double.MIN_VALUE;
    /**
     * Position at the last translucent re-sort pick; renderBlockLayer picks again once the view
     * has moved more than 1 block from it.
     */
    private double lastSortX;
    private double lastSortY;
    private double lastSortZ;
    /**
     * Set by computeFrustum; while non-null, renderChunks culls with a frustum built from it at
     * cachedPosition and skips the flood, because the flood runs only when this is null.
     */
    private Matrix shadowCamera;
    /**
     * Schedules chunk rebuilds, uploads finished builds and reports debug text; renderChunks and
     * processChunkQueue are its callers here.
     */
    private final RenderDispatcher chunkTracker = new RenderDispatcher();
    /**
     * Chunk layer renderer and chunk factory are always replaced as a pair, the VBO pair or the
     * display-list pair, so the two never mix.
     */
    private ChunkRenderContainer chunkRenderer;
    ChunkFactoryList chunkDrawer;
    /**
     * Chunk render distance copied from the setting by onWorldLoaded; renderChunks compares it
     * with the setting each frame and reloads the grid when they differ.
     */
    private int renderDistanceChunks = -1;
    /**
     * Render distance in blocks and its square, for findNeighbor's square and circular cut-offs; 8
     * chunks gives 128 and 16384.
     */
    private int renderDistanceBlocks;
    private int renderDistanceSq;
    /**
     * Frames for which renderEntities only refreshes the entity renderer's view and draws nothing;
     * onWorldLoaded resets it to 2.
     */
    private int warmupFrames = 2;
    /**
     * When true, renderChunks calls computeFrustum once and clears the flag.
     */
    private boolean forceRebuild = false;
    /**
     * World-space corners of the shadow camera's view volume, filled by computeFrustum.
     */
    private final Vector4f[] frustumCorners = new Vector4f[8];
    /**
     * View position captured by computeFrustum; renderChunks places the fixed frustum there.
     */
    private final MotionVector cachedPosition = new MotionVector();
    /**
     * Counted up by tick; it ages breaking entries and drives cloud drift.
     */
    private int worldTicks;
    /**
     * Entity counters reset on each drawing pass of renderEntities and reported by getEntityStats.
     */
    private int renderedCount;
    private int totalEntities;
    private int hiddenEntityCount;
    /**
     * When true, the next normal-pass renderChunks call rebuilds the visible chunk lists; many
     * paths set it and only that rebuild clears it.
     */
    public boolean needsRebuild = true;
    /**
     * Position-only format of three floats (12 bytes per vertex), matching the 12-byte stride
     * passed to glVertexPointer for the sky buffers.
     */
    private final VertexFormat vertexFormat;
    private VertexBuffer starsVbo;
    private VertexBuffer cloudsVbo;
    private VertexBuffer voidVbo;
    private UiScene shaderManager;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Chunks picked for a translucent re-sort by renderBlockLayer, at most 15 per pick;
     * processChunkQueue hands them out one per call.
     */
    public Set highlightedRenderables = new LinkedHashSet<>();
    /**
     * Chunks near the eye whose rebuild was not player-triggered; processChunkQueue schedules
     * these before changedChunks.
     */
    public Set deferredChunks = new LinkedHashSet<>();
    /**
     * Flood queue, kept as a field and cleared at the start of each flood.
     */
    private final Deque chunkQueue = new ArrayDeque<>();
    /**
     * Two sets of three lists: renderListC, idleRenderList and renderListF serve the normal pass,
     * and renderListE, renderListD and secondaryRenderList serve the shadow pass, so a shadow pass
     * does not overwrite the normal lists.
     */
    private final List renderListC;
    private final List idleRenderList;
    private final List renderListD;
    private final List renderListF;
    private final List renderListE;
    private final List secondaryRenderList;
    /**
     * Unmodifiable set of every Direction value, filled in the static block; renderChunks reads it
     * when choosing how to start the flood.
     */
    private static final Set pendingDirections;
    /**
     * Whether chunk and sky geometry go through vertex buffers; re-read by onWorldLoaded.
     */
    private boolean useVbo;
    /**
     * Both fields are set by bindEntityHandles when a GameEvent is published; drawBlockSelection
     * and the sign check in renderEntities dereference them, so that event has to have fired
     * before those run.
     */
    private BlockOverlayModule blockOverlay;
    private TileEntityModule tileEntityModule;

    /**
     * Reads the id and range flag from the type and goes through the public overload, so a failure
     * there ends in a crash report.
     */
    private void spawnParticle(ParticleType type, double x, double y, double z, double velocityX, double velocityY, double velocityZ, int... parameters) {
        spawnParticle(type.getParticleID(), type.getShouldIgnoreRange(), x, y, z, velocityX, velocityY, velocityZ, parameters);
    }

    @Override
    public void onEntityAdded(Entity entity) {
    }

    /**
     * Returns null for a null chunk, otherwise whatever the grid holds at the chunk's offset
     * position; unlike findNeighbor it applies no height or distance limit.
     */
    public RenderContext findNeighborChunk(RenderContext chunk, Direction direction) {
        if (chunk == null) return null;
        else {
            BlockPos pos = chunk.getOffsetPosition(direction);
            return this.chunkStorage.getRenderChunk(pos);
        }
    }

    public void updateClouds() {
        cloudRenderer.reset();
    }

    /**
     * Sets up textures, the chunk renderer pair and the sky geometry, and subscribes to GameEvent;
     * a GL context has to be current, because it issues GL calls and builds buffers or display
     * lists.
     */
    public RenderHelper2(Minecraft minecraft) {
        this.tileEntityRenderList = new ArrayList<>(1024);
        this.effectRenderList = new ArrayList<>(1024);
        this.renderListC = new ArrayList<>(1024);
        this.idleRenderList = new ArrayList<>(1024);
        this.renderListF = new ArrayList<>(1024);
        this.renderListE = new ArrayList<>(1024);
        this.renderListD = new ArrayList<>(1024);
        this.secondaryRenderList = new ArrayList<>(1024);
        this.renderDistanceBlocks = 0;
        this.renderDistanceSq = 0;
        this.cloudRenderer = new ViewListRenderer(minecraft);
        this.minecraft = minecraft;
        this.entityRenderer = minecraft.getEntityRenderManager();
        this.textureManager = minecraft.getTextureManager();
        // GL_TEXTURE_WRAP_S and _T (10242, 10243) set to GL_REPEAT (10497) on GL_TEXTURE_2D, so
        // drawWorldBorder's UVs, which run far past 1, tile instead of clamping.
        this.textureManager.bindTexture(worldBorderTexture);
        GL11.glTexParameteri(3553, 10242, 10497);
        GL11.glTexParameteri(3553, 10243, 10497);
        // Binds texture 0 again, so code after the constructor does not inherit the border
        // texture.
        GlState.bindTexture(0);
        this.reloadDestroyTextures();
        // The VBO choice decides which renderer and factory pair is built; onWorldLoaded checks it
        // again and swaps the pair when it changes.
        this.useVbo = GlCompat.useVbo();
        if (this.useVbo) {
            this.chunkRenderer = new ChunkRenderer();
            this.chunkDrawer = new ChunkFactoryVbo();
        } else {
            this.chunkRenderer = new ChunkRendererList();
            this.chunkDrawer = new ChunkFactoryList();
        }

        // The position-only format has to exist before the three rebuild calls below, which create
        // VertexBuffers with it on the VBO path.
        this.vertexFormat = new VertexFormat();
        this.vertexFormat.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.POSITION, 3));
        this.rebuildStars();
        this.rebuildCeiling();
        this.rebuildVoid();
        // When a GameEvent is published, bindEntityHandles fetches the overlay and tile entity
        // modules from the game.
        this.minecraft.client.getEventBus().subscribe(GameEvent.class, this::bindEntityHandles);
    }

    /**
     * Draws the sky for one pass: the gradient plane, the sunrise fan, the sun, the moon, the
     * stars and the lower plane, restoring the GL state it changes; pass selects the anaglyph
     * channel mix.
     */
    public void renderSky(float partialTicks, int pass) {
        // Dimension id 1 draws the textured cube from renderVoid instead; a dimension that is
        // neither id 1 nor a surface world gets no sky from this method.
        if (this.minecraft.world.provider.getDimensionId() == 1) {
            this.renderVoid();
        } else if (this.minecraft.world.provider.isSurfaceWorld()) {
            GlState.disableTexture2D();
            boolean shaders = DisplayManager.isShaders();
            if (shaders) Formatter.disableTexture2D();

            // Base sky colour sampled one block above the view entity's feet and passed through
            // CustomColors before use.
            Vector3d skyColor = CustomColors.getWorldSkyColor(this.world.getSkyColor(this.minecraft.getRenderViewEntity(), partialTicks), this.minecraft.world, this.minecraft.getRenderViewEntity().posX, this.minecraft.getRenderViewEntity().posY + 1.0, this.minecraft.getRenderViewEntity().posZ);
            if (shaders) Formatter.setSkyColor(skyColor);
            float red = (float) skyColor.x;
            float green = (float) skyColor.y;
            float blue = (float) skyColor.z;
            // For every pass except 2, the colour is remixed for the anaglyph channels; red 1,
            // green 0, blue 0 becomes 0.3, 0.3, 0.3.
            if (pass != 2) {
                float anaglyphRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
                float anaglyphGreen = (red * 30.0F + green * 70.0F) / 100.0F;
                float anaglyphBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
                red = anaglyphRed;
                green = anaglyphGreen;
                blue = anaglyphBlue;
            }

            GlState.color3f(red, green, blue);
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch buffer = tessellator.getBuffer();
            GlState.depthMask(false);
            GlState.enableFog();
            if (shaders) Formatter.enableFog();

            GlState.color3f(red, green, blue);
            if (shaders) Formatter.preSkyList();

            // Draws the upper plane that rebuildCeiling built at height 16, from either the VBO or
            // the display list.
            if (DisplayManager.isSkyEnabled()) {
                if (this.useVbo) {
                    this.drawSkyVbo(this.cloudsVbo);
                } else {
                    GlState.callList(this.cloudsList);
                }
            }

            GlState.disableFog();
            if (shaders) Formatter.disableFog();

            GlState.disableAlpha();
            GlState.enableBlend();
            // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA (770, 771): ordinary alpha blending for the
            // sunrise glow.
            GlState.tryBlendFuncSeparate(770, 771, 1, 0);
            LightingHelper.disableStandardItemLighting();
            // Null when the provider gives no sunrise or sunset colour for this angle, and then no
            // glow is drawn.
            float[] sunriseColors = this.world.provider.calcSunriseSunsetColors(this.world.getCelestialAngle(partialTicks), partialTicks);
            if (sunriseColors != null && DisplayManager.isSunMoonEnabled()) {
                GlState.disableTexture2D();
                if (shaders) Formatter.disableTexture2D();

                GlState.shadeModel(7425);
                GlState.pushMatrix();
                GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                // Turns the glow by 180 degrees when the sine of the celestial angle is negative,
                // which puts it on the opposite horizon.
                GlState.rotate(MathHelper.sin(this.world.getCelestialAngleRadians(partialTicks)) < 0.0F ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
                GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
                float sunriseRed = sunriseColors[0];
                float sunriseGreen = sunriseColors[1];
                float sunriseBlue = sunriseColors[2];
                if (pass != 2) {
                    float anaglyphRed = (sunriseRed * 30.0F + sunriseGreen * 59.0F + sunriseBlue * 11.0F) / 100.0F;
                    float anaglyphGreen = (sunriseRed * 30.0F + sunriseGreen * 70.0F) / 100.0F;
                    float anaglyphBlue = (sunriseRed * 30.0F + sunriseBlue * 70.0F) / 100.0F;
                    sunriseRed = anaglyphRed;
                    sunriseGreen = anaglyphGreen;
                    sunriseBlue = anaglyphBlue;
                }

                // Triangle fan (mode 6): a centre vertex carrying the sunrise alpha, then 17 rim
                // vertices with alpha 0; segment 16 lands on 2π, the same point as segment 0, so
                // the fan closes.
                buffer.begin(6, DefaultVertexFormats.POSITION_COLOR);
                buffer.pos(0.0, 100.0, 0.0).color(sunriseRed, sunriseGreen, sunriseBlue, sunriseColors[3]).endVertex();

                for (int segment = 0; segment <= 16; ++segment) {
                    float angle = segment * 3.1415927F * 2.0F / 16.0F;
                    float sin = MathHelper.sin(angle);
                    float cos = MathHelper.cos(angle);
                    // Rim points lie on a circle of radius 120; the third coordinate, -cos * 40 *
                    // alpha, bows the rim by up to 40 units as the glow gets stronger.
                    buffer.pos((double) (sin * 120.0F), (double) (cos * 120.0F), (double) (-cos * 40.0F * sunriseColors[3])).color(sunriseColors[0], sunriseColors[1], sunriseColors[2], 0.0F).endVertex();
                }

                tessellator.draw();
                GlState.popMatrix();
                GlState.shadeModel(7424);
            }

            GlState.enableTexture2D();
            if (shaders) Formatter.enableTexture2D();
            // GL_SRC_ALPHA, GL_ONE (770, 1): additive blending, so the sun, moon and stars only
            // brighten the sky behind them.
            GlState.tryBlendFuncSeparate(770, 1, 1, 0);
            GlState.pushMatrix();
            // Rain fades the celestial bodies: rain strength 0.25 gives alpha 0.75.
            float alpha = 1.0F - this.world.getRainStrength(partialTicks);
            GlState.color4f(1.0F, 1.0F, 1.0F, alpha);
            GlState.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
            CustomColorLoader.renderSky(this.world, this.world.getCelestialAngle(partialTicks), alpha);
            if (shaders) Formatter.preCelestialRotate();
            // Rotates around X by the celestial angle times 360, which carries both the sun, drawn
            // at +100, and the moon, drawn at -100 on the opposite side.
            GlState.rotate(this.world.getCelestialAngle(partialTicks) * 360.0F, 1.0F, 0.0F, 0.0F);
            if (shaders) Formatter.postCelestialRotate();
            // The sun is a 60 by 60 quad (half size 30) at height 100.
            float sunSize = 30.0F;
            if (DisplayManager.isSunTexture()) {
                this.textureManager.bindTexture(sunTexture);
                buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
                buffer.pos(-sunSize, 100.0, -sunSize).tex(0.0, 0.0).endVertex();
                buffer.pos(sunSize, 100.0, -sunSize).tex(1.0, 0.0).endVertex();
                buffer.pos(sunSize, 100.0, sunSize).tex(1.0, 1.0).endVertex();
                buffer.pos(-sunSize, 100.0, sunSize).tex(0.0, 1.0).endVertex();
                tessellator.draw();
            }

            float moonSize = 20.0F;
            if (DisplayManager.isMoonTexture()) {
                this.textureManager.bindTexture(moonPhaseTexture);
                // The moon texture is a 4 by 2 grid of phases; phase 5 gives column 1 and row 0,
                // so U runs 0.25 to 0.5 and V runs 0 to 0.5.
                int moonPhase = this.world.getMoonPhase();
                int column = moonPhase % 4;
                int row = moonPhase / 4 % 2;
                float minU = column / 4.0F;
                float minV = row / 2.0F;
                float maxU = (column + 1) / 4.0F;
                float maxV = (row + 1) / 2.0F;
                buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
                // U is mirrored here (maxU at -x), matching the 180 degree turn the moon has
                // relative to the sun.
                buffer.pos(-moonSize, -100.0, moonSize).tex(maxU, maxV).endVertex();
                buffer.pos(moonSize, -100.0, moonSize).tex(minU, maxV).endVertex();
                buffer.pos(moonSize, -100.0, -moonSize).tex(minU, minV).endVertex();
                buffer.pos(-moonSize, -100.0, -moonSize).tex(maxU, minV).endVertex();
                tessellator.draw();
            }

            GlState.disableTexture2D();
            if (shaders) Formatter.disableTexture2D();

            // Star brightness is scaled by the same rain alpha, and stars are skipped when
            // CustomColorLoader supplies sky layers for this world.
            float starBrightness = this.world.getStarBrightness(partialTicks) * alpha;
            if (starBrightness > 0.0F && DisplayManager.isStarsEnabled() && !CustomColorLoader.hasSkyLayers(this.world)) {
                GlState.color4f(starBrightness, starBrightness, starBrightness, starBrightness);
                if (this.useVbo) {
                    this.starsVbo.bindBuffer();
                    // GL_VERTEX_ARRAY (32884) with GL_FLOAT (5126) coordinates, three per vertex
                    // and a 12-byte stride, matching vertexFormat.
                    GL11.glEnableClientState(32884);
                    GL11.glVertexPointer(3, 5126, 12, 0L);
                    this.starsVbo.drawArrays(7);
                    this.starsVbo.unbindBuffer();
                    GL11.glDisableClientState(32884);
                } else {
                    GlState.callList(this.starsList);
                }
            }

            GlState.color4f(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.disableBlend();
            GlState.enableAlpha();
            GlState.enableFog();
            if (shaders) Formatter.enableFog();

            GlState.popMatrix();
            GlState.disableTexture2D();
            if (shaders) Formatter.disableTexture2D();

            GlState.color3f(0.0F, 0.0F, 0.0F);
            // Eye height minus the world horizon; a negative value means the eye is below the
            // horizon.
            double heightBelowHorizon = this.minecraft.player.getPositionEyes(partialTicks).y - this.world.getHorizon();
            // Below the horizon, the lower plane is drawn 12 units higher in black, and a black
            // box closes the view underneath.
            if (heightBelowHorizon < 0.0) {
                GlState.pushMatrix();
                GlState.translate(0.0F, 12.0F, 0.0F);
                if (this.useVbo) {
                    this.voidVbo.bindBuffer();
                    GL11.glEnableClientState(32884);
                    GL11.glVertexPointer(3, 5126, 12, 0L);
                    this.voidVbo.drawArrays(7);
                    this.voidVbo.unbindBuffer();
                    GL11.glDisableClientState(32884);
                } else {
                    GlState.callList(this.voidList);
                }

                GlState.popMatrix();
                // With the eye 10 blocks below the horizon, heightBelowHorizon is -10 and boxTop
                // is -55.
                float boxTop = -(float) (heightBelowHorizon + 65.0);
                // Five quads of 20 vertices: four sides and a bottom at y -1, spanning -1 to 1 in
                // x and z and reaching down to boxTop, with no top face.
                buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
                buffer.pos(-1.0, boxTop, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, boxTop, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, -1.0, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, -1.0, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, -1.0, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, -1.0, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, boxTop, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, boxTop, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, -1.0, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, -1.0, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, boxTop, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, boxTop, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, boxTop, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, boxTop, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, -1.0, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, -1.0, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, -1.0, -1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(-1.0, -1.0, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, -1.0, 1.0).colorInt(0, 0, 0, 255).endVertex();
                buffer.pos(1.0, -1.0, -1.0).colorInt(0, 0, 0, 255).endVertex();
                tessellator.draw();
            }

            // Providers that report a coloured sky darken the lower plane: a red of 0.5 becomes
            // 0.5 * 0.2 + 0.04 = 0.14.
            if (this.world.provider.isSkyColored()) {
                GlState.color3f(red * 0.2F + 0.04F, green * 0.2F + 0.04F, blue * 0.6F + 0.1F);
            } else {
                GlState.color3f(red, green, blue);
            }

            // When targetLightLevel is 4 or less, the lower plane takes the game renderer's fog
            // colour instead.
            if (this.minecraft.gameSettings.targetLightLevel <= 4) {
                GlState.color3f(this.minecraft.gameRenderer.fogRed, this.minecraft.gameRenderer.fogGreen, this.minecraft.gameRenderer.fogBlue);
            }

            GlState.pushMatrix();
            // Moves the lower plane with the eye: heightBelowHorizon 20 gives a translation of -4
            // along y.
            GlState.translate(0.0F, -(float) (heightBelowHorizon - 16.0), 0.0F);
            if (DisplayManager.isSkyEnabled()) {
                if (this.useVbo) {
                    this.drawSkyVbo(this.voidVbo);
                } else {
                    GlState.callList(this.voidList);
                }
            }

            GlState.popMatrix();
            GlState.enableTexture2D();
            if (shaders) Formatter.enableTexture2D();

            GlState.depthMask(true);
        }
    }

    /** The VBO path's form of callList for the sky planes, drawn as the stars are. */
    private void drawSkyVbo(VertexBuffer vbo) {
        vbo.bindBuffer();
        GL11.glEnableClientState(32884);
        GL11.glVertexPointer(3, 5126, 12, 0L);
        vbo.drawArrays(7);
        vbo.unbindBuffer();
        GL11.glDisableClientState(32884);
    }

    /**
     * Draws six copies of one 200-unit square, rotated to form a cube around the camera, with the
     * end sky texture tinted 40, 40, 40; UVs run from 0 to 16 across each face.
     */
    private void renderVoid() {
        if (DisplayManager.isSkyEnabled()) {
            GlState.disableFog();
            GlState.disableAlpha();
            GlState.enableBlend();
            GlState.tryBlendFuncSeparate(770, 771, 1, 0);
            LightingHelper.disableStandardItemLighting();
            GlState.depthMask(false);
            this.textureManager.bindTexture(endSkyTexture);
            Tessellator tessellator = Tessellator.getInstance();
            VertexBatch buffer = tessellator.getBuffer();

            for (int side = 0; side < 6; ++side) {
                GlState.pushMatrix();
                // Side 0 is the unrotated floor at y -100; sides 1 and 2 are 90 degree turns about
                // X, side 3 is a 180 degree turn about X, and sides 4 and 5 are 90 degree turns
                // about Z.
                if (side == 1) {
                    GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
                }

                if (side == 2) {
                    GlState.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
                }

                if (side == 3) {
                    GlState.rotate(180.0F, 1.0F, 0.0F, 0.0F);
                }

                if (side == 4) {
                    GlState.rotate(90.0F, 0.0F, 0.0F, 1.0F);
                }

                if (side == 5) {
                    GlState.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
                }

                buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
                buffer.pos(-100.0, -100.0, -100.0).tex(0.0, 0.0).colorInt(40, 40, 40, 255).endVertex();
                buffer.pos(-100.0, -100.0, 100.0).tex(0.0, 16.0).colorInt(40, 40, 40, 255).endVertex();
                buffer.pos(100.0, -100.0, 100.0).tex(16.0, 16.0).colorInt(40, 40, 40, 255).endVertex();
                buffer.pos(100.0, -100.0, -100.0).tex(16.0, 0.0).colorInt(40, 40, 40, 255).endVertex();
                tessellator.draw();
                GlState.popMatrix();
            }

            GlState.depthMask(true);
            GlState.enableTexture2D();
            GlState.enableAlpha();
        }
    }

    /**
     * Rebuilds everything that depends on settings (leaf detail, AO strength, render distance, VBO
     * choice and the chunk grid) for the current world; nothing happens while no world is set.
     */
    public void onWorldLoaded() {
        if (this.world != null) {
            this.needsRebuild = true;
            CoreRegistry.leavesBlock.setGraphicsLevel(DisplayManager.isTreesFancy());
            CoreRegistry.leavesBlock3.setGraphicsLevel(DisplayManager.isTreesFancy());
            BlockModelRenderer.updateAoStrength();
            if (DisplayManager.isDynamicLights()) {
                LightTrackerRegistry.clear();
            }

            // Distance copied from targetLightLevel; 8 chunks gives 128 blocks and a squared
            // distance of 16384.
            this.renderDistanceChunks = this.minecraft.gameSettings.targetLightLevel;
            this.renderDistanceBlocks = this.renderDistanceChunks * 16;
            this.renderDistanceSq = this.renderDistanceBlocks * this.renderDistanceBlocks;
            boolean previousUseVbo = this.useVbo;
            this.useVbo = GlCompat.useVbo();
            // Swaps the renderer and factory pair only when VBO support flips; the pair is kept if
            // the choice is unchanged.
            if (previousUseVbo && !this.useVbo) {
                this.chunkRenderer = new ChunkRendererList();
                this.chunkDrawer = new ChunkFactoryList();
            } else if (!previousUseVbo && this.useVbo) {
                this.chunkRenderer = new ChunkRenderer();
                this.chunkDrawer = new ChunkFactoryVbo();
            }

            // Sky geometry is rebuilt only when the VBO choice changed, because buffers and
            // display lists are not interchangeable.
            if (previousUseVbo != this.useVbo) {
                this.rebuildStars();
                this.rebuildCeiling();
                this.rebuildVoid();
            }

            // The old grid's GL resources are freed before the grid is replaced, so they do not
            // outlive it.
            if (this.chunkStorage != null) {
                this.chunkStorage.deleteGlResources();
            }

            // Stops queued chunk updates and empties changedChunks, since both refer to chunks of
            // the grid being dropped.
            this.clearRenderLists();
            synchronized (this.globalEntities) {
                this.globalEntities.clear();
            }

            // chunkStorage and the public cache field point at the same new grid.
            this.chunkStorage = this.cache = new ChunkGrid(this.world, this.minecraft.gameSettings.targetLightLevel, this, this.chunkDrawer);
            if (this.world != null) {
                Entity viewEntity = this.minecraft.getRenderViewEntity();
                if (viewEntity != null) {
                    // Recentres the new grid on the view entity right away instead of waiting for
                    // renderChunks to notice a moved chunk.
                    this.chunkStorage.updateChunkPositions(viewEntity.posX, viewEntity.posZ);
                }
            }

            // Entities are drawn again only after two frames with the new grid.
            this.warmupFrames = 2;
        }
    }

    /**
     * Marks a 3 by 3 by 3 block range around the changed block, so a block on a chunk edge also
     * rebuilds the neighbouring chunk; a change at (16, 20, 30) covers x 15 to 17.
     */
    @Override
    public void markBlockForUpdate(BlockPos pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        this.markChunksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    /**
     * Composites the outline framebuffer over the screen when shouldRenderOverlay holds; blend
     * factors 0 and 1 for alpha keep the destination alpha unchanged.
     */
    public void renderHighlight() {
        if (this.shouldRenderOverlay()) {
            GlState.enableBlend();
            GlState.tryBlendFuncSeparate(770, 771, 0, 1);
            this.shaderGroup.framebufferRenderExt(this.minecraft.displayWidth, this.minecraft.displayHeight, false);
            GlState.disableBlend();
        }
    }

    /**
     * Detaches from the old world before the new one is stored, and resets the recentre trackers
     * so the first frame on the new world recentres the grid.
     */
    public void setWorld(World newWorld) {
        if (this.world != null) {
            this.world.removeWorldAccess(this);
        }

        this.lastUpdateX = Double.MIN_VALUE;
        this.lastUpdateY = Double.MIN_VALUE;
        this.lastUpdateZ = Double.MIN_VALUE;
        this.lastChunkX = Integer.MIN_VALUE;
        this.lastChunkY = Integer.MIN_VALUE;
        this.lastChunkZ = Integer.MIN_VALUE;
        this.entityRenderer.setWorld(newWorld);
        this.world = newWorld;
        if (DisplayManager.isDynamicLights()) {
            LightTrackerRegistry.clear();
        }

        if (newWorld != null) {
            newWorld.addWorldAccess(this);
            // onWorldLoaded is reached only for a non-null world, so setting null leaves the old
            // grid in place.
            this.onWorldLoaded();
        }
    }

    public World getWorld() {
        return this.world;
    }

    /**
     * Resizes the shader framebuffers only when shaders are supported and loadShaders has created
     * a manager.
     */
    public void onResize(int width, int height) {
        if (GlCompat.shadersSupported && this.shaderManager != null) {
            this.shaderManager.createBindFramebuffers(width, height);
        }
    }

    /**
     * Draws the crack overlay for breaking blocks that have no block-entity renderer, all in one
     * batch; chests, dragon eggs, signs and wither skulls get their cracks in renderEntities
     * instead.
     */
    public void renderBlockDamage(Tessellator tessellator, VertexBatch buffer, Entity viewEntity, float partialTicks) {
        // View position interpolated between the last tick and now by partialTicks; with
        // partialTicks 0.5 it is halfway between the two positions.
        double viewX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        double viewY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
        double viewZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
        if (!this.breakingProgress.isEmpty()) {
            this.textureManager.bindTexture(TileMap.LOCATION_BLOCKS_TEXTURE);
            this.setupOverlayState();
            // The block paths write the light-map texture set too, which ITEM holds (as the chunk layers).
            buffer.begin(7, DefaultVertexFormats.ITEM);
            // Vertices are given in world coordinates and shifted by the view position here; the
            // translation is reset after drawing so later batches are not shifted.
            buffer.setTranslation(-viewX, -viewY, -viewZ);
            buffer.noColor();
            Iterator iterator = this.breakingProgress.values().iterator();

            while (iterator.hasNext()) {
                BlockBreakEntry entry = (BlockBreakEntry) iterator.next();
                BlockPos pos = entry.getPosition();
                double dx = pos.getX() - viewX;
                double dy = pos.getY() - viewY;
                double dz = pos.getZ() - viewZ;
                Block2 block = this.world.getBlockState(pos).getBlock();
                // Only these four block types draw their cracks through their block-entity
                // renderer; every other block goes through the block renderer dispatcher here.
                boolean plainBlock = !(block instanceof ChestBlock) && !(block instanceof DragonEggBlock) && !(block instanceof SignBlock) && !(block instanceof WitherSkullBlock);
                if (plainBlock) {
                    // Entries more than 32 blocks away (squared distance over 1024) are dropped
                    // from breakingProgress, not just skipped for this frame.
                    if (dx * dx + dy * dy + dz * dz > 1024.0) {
                        iterator.remove();
                        continue;
                    }

                    BlockState state = this.world.getBlockState(pos);
                    // Air-like blocks get no overlay; the stage, 0 to 9, picks the matching crack
                    // sprite.
                    if (state.getBlock().getMaterial() != Material.EMPTY) {
                        int stage = entry.getPartialBlockDamage();
                        Sprite sprite = this.destroyTextures[stage];
                        this.minecraft.getBlockRendererDispatcher().renderBlockDamage(state, pos, sprite, this.world);
                    }
                }
            }

            tessellator.draw();
            buffer.setTranslation(0.0, 0.0, 0.0);
            this.cleanupRenderState();
        }
    }

    /**
     * Per-frame terrain setup: recentres the grid, rebuilds the visible chunk lists when anything
     * changed, and sorts chunks needing a rebuild into immediate, deferred and queued updates.
     */
    public void renderChunks(Entity viewEntity, double partialTicks, CullingCamera frustum, int frameCount, boolean playerSpectator) {
        // A changed distance setting reloads the whole grid before anything else runs this frame.
        if (this.minecraft.gameSettings.targetLightLevel != this.renderDistanceChunks) {
            this.onWorldLoaded();
        }

        this.world.profiler.startSection(LookupStrings3.values[~0x57ea & 0x1157]);
        double deltaX = viewEntity.posX - this.lastUpdateX;
        double deltaY = viewEntity.posY - this.lastUpdateY;
        double deltaZ = viewEntity.posZ - this.lastUpdateZ;
        // Recentres when the view entity enters another chunk or has moved more than 4 blocks
        // since the last recentre; moving 3 blocks in x and 3 in z gives 18, which is over 16.
        if (this.lastChunkX != viewEntity.chunkCoordX || this.lastChunkY != viewEntity.chunkCoordY || this.lastChunkZ != viewEntity.chunkCoordZ || deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ > 16.0) {
            this.lastUpdateX = viewEntity.posX;
            this.lastUpdateY = viewEntity.posY;
            this.lastUpdateZ = viewEntity.posZ;
            this.lastChunkX = viewEntity.chunkCoordX;
            this.lastChunkY = viewEntity.chunkCoordY;
            this.lastChunkZ = viewEntity.chunkCoordZ;
            this.chunkStorage.updateChunkPositions(viewEntity.posX, viewEntity.posZ);
        }

        if (DisplayManager.isDynamicLights()) {
            LightTrackerRegistry.update(this);
        }

        this.world.profiler.endStartSection(LookupStrings3.values[0x181e & 0x4036]);
        // Interpolated camera position; the chunk renderer draws every chunk relative to it.
        double viewX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
        double viewY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
        double viewZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
        this.chunkRenderer.initialize(viewX, viewY, viewZ);
        this.world.profiler.endStartSection(ConstantStrings.values[0x4f0 & ~0x3741]);
        // A shadow camera replaces the caller's frustum with a fixed one at the position that
        // computeFrustum stored.
        if (this.shadowCamera != null) {
            CameraFrustum fixedFrustum = new CameraFrustum(this.shadowCamera);
            fixedFrustum.setPosition(this.cachedPosition.x, this.cachedPosition.y, this.cachedPosition.z);
            frustum = fixedFrustum;
        }

        this.minecraft.profiler.endStartSection(LookupStrings3.values[~0x7b48 & 0x1a17]);
        BlockPos eyePos = new BlockPos(viewX, viewY + viewEntity.getEyeHeight(), viewZ);
        RenderContext eyeChunk = this.chunkStorage.getRenderChunk(eyePos);
        // Corner of the 16-block cell holding the camera: x -0.5 gives floor(-0.03125) * 16 = -16.
        BlockPos chunkOrigin = new BlockPos(MathHelper.floor(viewX / 16.0) * 16, MathHelper.floor(viewY / 16.0) * 16, MathHelper.floor(viewZ / 16.0) * 16);
        // Starts a rebuild when one is already requested, when chunks are waiting for updates, or
        // when the position, pitch or yaw differs from the last frame.
        this.needsRebuild = this.needsRebuild || !this.changedChunks.isEmpty() || viewEntity.posX != this.lastViewX || viewEntity.posY != this.lastViewY || viewEntity.posZ != this.lastViewZ || viewEntity.rotationPitch != this.lastPitch || viewEntity.rotationYaw != this.lastYaw;
        this.lastViewX = viewEntity.posX;
        this.lastViewY = viewEntity.posY;
        this.lastViewZ = viewEntity.posZ;
        this.lastPitch = viewEntity.rotationPitch;
        this.lastYaw = viewEntity.rotationYaw;
        boolean fixedFrustumActive = this.shadowCamera != null;
        // The shadow pass switches to its own three lists and fills them with the shadow chunk
        // iterator instead of the flood, so the normal lists stay intact for the main pass.
        if (Formatter.isShadowPass) {
            this.chunkRenderList = this.renderListE;
            this.tileEntityRenderList = this.renderListD;
            this.effectRenderList = this.secondaryRenderList;
            if (!fixedFrustumActive && this.needsRebuild) {
                this.chunkRenderList.clear();
                this.tileEntityRenderList.clear();
                this.effectRenderList.clear();
                EntityBuildHolder holder = new EntityBuildHolder();
                Iterator iterator = RayIterators.makeShadowChunkIterator(this.world, partialTicks, viewEntity, this.renderDistanceChunks, this.chunkStorage);

                while (iterator.hasNext()) {
                    RenderContext chunk = (RenderContext) iterator.next();
                    if (chunk != null) {
                        holder.setChunk(chunk);
                        // The same three tests as in the flood below: chunks with geometry or a
                        // pending rebuild, chunks holding entities, and chunks with block
                        // entities.
                        if (!chunk.compiledChunk.isEmpty() || chunk.isNeedsUpdate()) {
                            this.chunkRenderList.add(holder.getEntry());
                        }

                        BlockPos chunkPos = chunk.getPosition();
                        if (BoolFieldLocator.hasEntities(this.world.getChunkFromBlockCoords(chunkPos))) {
                            this.tileEntityRenderList.add(holder.getEntry());
                        }

                        if (!chunk.getCompiledChunk().getTileEntities().isEmpty()) {
                            this.effectRenderList.add(holder.getEntry());
                        }
                    }
                }
            }
        } else {
            // The normal pass switches back to its own lists; they are refilled only when the
            // rebuild below runs, otherwise last frame's lists are reused.
            this.chunkRenderList = this.renderListC;
            this.tileEntityRenderList = this.idleRenderList;
            this.effectRenderList = this.renderListF;
        }

        // The flood runs only on the normal pass, with no fixed frustum, and when a rebuild was
        // requested; the flag is cleared first, so anything that sets it during this frame
        // schedules another flood.
        if (!fixedFrustumActive && this.needsRebuild && !Formatter.isShadowPass) {
            this.needsRebuild = false;
            this.chunkRenderList.clear();
            this.tileEntityRenderList.clear();
            this.effectRenderList.clear();
            this.chunkQueue.clear();
            Deque queue = this.chunkQueue;
            // Local copy of the setting, because a spectator inside an opaque block turns the
            // visibility tests off for this flood only.
            boolean renderChunksMany = this.minecraft.renderChunksMany;
            if (eyeChunk != null) {
                boolean allDirectionsVisible = false;
                ChunkEntry startEntry = new ChunkEntry(eyeChunk, null, 0);
                // The shared set holds every Direction value, so unless that is a single value the
                // look-vector branch is skipped and the set is not empty, and the eye chunk starts
                // the flood from the queue.
                Set directions = pendingDirections;
                if (directions.size() == 1) {
                    Vector3f look = this.getLookVector(viewEntity, partialTicks);
                    directions.remove(Direction.getFacingFromVector(look.x, look.y, look.z).getOpposite());
                }

                if (directions.isEmpty()) {
                    allDirectionsVisible = true;
                }

                if (allDirectionsVisible && !playerSpectator) {
                    this.chunkRenderList.add(startEntry);
                } else {
                    // With renderChunksMany off, the face tests below pass for every facing, so
                    // the flood spreads in all directions instead of stopping at solid walls.
                    if (playerSpectator && this.world.getBlockState(eyePos).getBlock().isOpaqueCube()) {
                        renderChunksMany = false;
                    }

                    eyeChunk.setFrameIndex(frameCount);
                    queue.add(startEntry);
                }
            } else {
                // With no chunk at the eye (outside the grid's height), the flood is seeded from a
                // whole horizontal layer of the grid instead: the top layer at y 248 when the eye
                // is above 0, otherwise the bottom layer at y 8.
                int startY = eyePos.getY() > 0 ? 248 : 8;

                for (int chunkX = -this.renderDistanceChunks; chunkX <= this.renderDistanceChunks; ++chunkX) {
                    for (int chunkZ = -this.renderDistanceChunks; chunkZ <= this.renderDistanceChunks; ++chunkZ) {
                        // Cell centres sit at chunkX * 16 + 8; chunkX 2 gives x 40.
                        RenderContext chunk = this.chunkStorage.getRenderChunk(new BlockPos((chunkX << 4) + 8, startY, (chunkZ << 4) + 8));
                        if (chunk != null && frustum.isBoundingBoxInFrustum(chunk.boundingBox)) {
                            chunk.setFrameIndex(frameCount);
                            queue.add(new ChunkEntry(chunk, null, 0));
                        }
                    }
                }
            }

            // Breadth-first flood: each chunk taken from the queue is added to the lists, then
            // each neighbour is queued through a face that passes the tests, so the lists come out
            // ordered from the start chunk outward.
            Direction[] facings = Direction.VALUES;
            int facingCount = facings.length;

            while (!queue.isEmpty()) {
                ChunkEntry entry = (ChunkEntry) queue.poll();
                RenderContext chunk = entry.chunk;
                Direction fromFacing = entry.facing;
                BlockPos chunkPos = chunk.getPosition();
                if (!chunk.compiledChunk.isEmpty() || chunk.isNeedsUpdate()) {
                    this.chunkRenderList.add(entry);
                }

                if (BoolFieldLocator.hasEntities(this.world.getChunkFromBlockCoords(chunkPos))) {
                    this.tileEntityRenderList.add(entry);
                }

                if (!chunk.getCompiledChunk().getTileEntities().isEmpty()) {
                    this.effectRenderList.add(entry);
                }

                for (int index = 0; index < facingCount; ++index) {
                    Direction facing = facings[index];
                    // With renderChunksMany on, the flood never turns back along a direction it
                    // has already travelled, and it moves from the entry face to an exit face only
                    // when the compiled chunk marks that pair as see-through.
                    if ((!renderChunksMany || !entry.visitedFaces.contains(facing.getOpposite())) && (!renderChunksMany || fromFacing == null || chunk.getCompiledChunk().isVisible(fromFacing.getOpposite(), facing))) {
                        RenderContext neighbor = this.findNeighbor(eyePos, chunk, facing);
                        // A neighbour is queued only if it exists within the distance limits, its
                        // setFrameIndex call for this frame returns true, and its box is inside
                        // the frustum.
                        if (neighbor != null && neighbor.setFrameIndex(frameCount) && frustum.isBoundingBoxInFrustum(neighbor.boundingBox)) {
                            ChunkEntry neighborEntry = new ChunkEntry(neighbor, facing, entry.depth + 1);
                            // Each entry carries every direction travelled so far, plus the new
                            // one, which feeds the no-turning-back test above.
                            neighborEntry.visitedFaces.addAll(entry.visitedFaces);
                            neighborEntry.visitedFaces.add(facing);
                            queue.add(neighborEntry);
                        }
                    }
                }
            }
        }

        // Computes the shadow frustum corners once when requested.
        if (this.forceRebuild) {
            this.computeFrustum(viewX, viewY, viewZ);
            this.forceRebuild = false;
        }

        if (Formatter.isShadowPass) {
            Formatter.postShadowTerrainSetup();
        } else {
            this.chunkTracker.clearChunkUpdates();
            // Takes last frame's pending set and starts a new one; the loop re-sorts only chunks
            // in the current render list, and the old entries are added back at the end so that
            // chunks off screen keep waiting.
            Set previouslyChanged = this.changedChunks;
            this.changedChunks = Sets.newLinkedHashSet();

            for (ChunkEntry entry : (List<ChunkEntry>) this.chunkRenderList) {
                RenderContext chunk = entry.chunk;
                if (!chunk.isNeedsUpdate() && !previouslyChanged.contains(chunk)) {
                    continue;
                }

                this.needsRebuild = true;
                // Chunks within one chunk of the camera's cell on every axis either build now,
                // when the update was player-triggered, or move to deferredChunks, which
                // processChunkQueue serves first.
                if (this.isWithinChunkRange(chunkOrigin, entry.chunk)) {
                    if (!chunk.isPlayerUpdate()) {
                        this.deferredChunks.add(chunk);
                        continue;
                    }

                    this.minecraft.profiler.startSection(LookupStrings3.values[0x4758 & ~0x7fc4]);
                    // Builds the chunk synchronously during this frame, so an edit next to the
                    // player shows without waiting for the queue.
                    this.chunkTracker.updateChunkNow(chunk);
                    chunk.setNeedsUpdate(false);
                    this.minecraft.profiler.endSection();
                    continue;
                }

                this.changedChunks.add(chunk);
            }

            // Old entries follow the ones added this frame in the linked set's order; entries
            // already present keep their place.
            this.changedChunks.addAll(previouslyChanged);
            this.minecraft.profiler.endSection();
        }
    }

    /**
     * Only requests a fresh flood on the next renderChunks call.
     */
    public void updateOrDefault() {
        this.needsRebuild = true;
    }

    /**
     * Runs once per game tick: the F3 + R check, the tick counter, and pruning of breaking
     * entries.
     */
    public void tick() {
        // F3 + R reloads the shader pack
        if (DisplayManager.isShaders() && Keyboard.isKeyDown(61) && Keyboard.isKeyDown(19)) {
            Formatter.uninit();
            Formatter.loadShaderPack();
        }

        ++this.worldTicks;
        // Every 20 ticks, breaking entries not updated for more than 400 ticks are removed; an
        // entry last updated at tick 100 is dropped at tick 520.
        if (this.worldTicks % 20 == 0) {
            this.removeOldDamage(this.breakingProgress.values().iterator());
        }
    }

    /**
     * Replaces the lower sky plane: frees the old buffer or list, then records a plane at height
     * -16 with flipped winding into whichever form useVbo selects.
     */
    private void rebuildVoid() {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        if (this.voidVbo != null) {
            this.voidVbo.deleteGlBuffers();
        }

        if (this.voidList >= 0) {
            BufferAllocator.deleteDisplayLists(this.voidList);
            this.voidList = -1;
        }

        if (this.useVbo) {
            this.voidVbo = new VertexBuffer(this.vertexFormat);
            this.drawCloudPlane(buffer, -16.0F, true);
            // On the VBO path the batch is finished and reset without drawing, and its bytes are
            // uploaded to the buffer.
            buffer.finishDrawing();
            buffer.reset();
            this.voidVbo.bufferData(buffer.getByteBuffer());
        } else {
            this.voidList = BufferAllocator.generateDisplayLists(1);
            // GL_COMPILE (4864): drawing inside the list only records the plane, so nothing
            // appears on screen now.
            GL11.glNewList(this.voidList, 4864);
            this.drawCloudPlane(buffer, -16.0F, true);
            tessellator.draw();
            GL11.glEndList();
        }
    }

    /**
     * Outlines a box with the given colour: two closed line strips (mode 3) for the bottom and top
     * rectangles, then four vertical edges as GL_LINES (mode 1).
     */
    public static void drawColoredBox(BoundingBox box, int red, int green, int blue, int alpha) {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(3, DefaultVertexFormats.POSITION_COLOR);
        buffer.pos(box.minX, box.minY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.minY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.minY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.minY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.minY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        tessellator.draw();
        buffer.begin(3, DefaultVertexFormats.POSITION_COLOR);
        buffer.pos(box.minX, box.maxY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.maxY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.maxY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.maxY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.maxY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        tessellator.draw();
        buffer.begin(1, DefaultVertexFormats.POSITION_COLOR);
        buffer.pos(box.minX, box.minY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.maxY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.minY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.maxY, box.minZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.minY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.maxX, box.maxY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.minY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        buffer.pos(box.minX, box.maxY, box.maxZ).colorInt(red, green, blue, alpha).endVertex();
        tessellator.draw();
    }

    private void markChunksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.chunkStorage.markBlocksForUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Clears pending chunk updates; onWorldLoaded calls it before replacing the grid.
     */
    protected void clearRenderLists() {
        this.changedChunks.clear();
        this.chunkTracker.stopChunkUpdates();
    }

    @Override
    public void playSound(String soundName, double x, double y, double z, float volume, float pitch) {
    }

    /**
     * Draws the animated border walls on each side the viewer is within render range of, fading in
     * as the viewer gets closer.
     */
    public void drawWorldBorder(Entity viewEntity, float partialTicks) {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        WorldBorder border = this.world.getWorldBorder();
        // Range in blocks from the setting: 8 chunks gives 128, and walls are drawn only when the
        // viewer is within that distance of a side.
        double renderRange = this.minecraft.gameSettings.targetLightLevel * 16;
        if (viewEntity.posX >= border.getMaxX() - renderRange || viewEntity.posX <= border.getMinX() + renderRange || viewEntity.posZ >= border.getMaxZ() - renderRange || viewEntity.posZ <= border.getMinZ() + renderRange) {
            // Fade curve: at 64 blocks from the border with range 128, (1 - 0.5)^4 = 0.0625; at
            // the border itself it is 1.
            double fade = Math.pow(1.0 - border.getClosestDistance(viewEntity) / renderRange, 4.0);
            double viewX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
            double viewY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
            double viewZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
            GlState.enableBlend();
            // Additive blending (GL_SRC_ALPHA, GL_ONE); the polygon offset of -3 pulls the walls
            // forward so they do not flicker against terrain in the same plane.
            GlState.tryBlendFuncSeparate(770, 1, 1, 0);
            this.textureManager.bindTexture(worldBorderTexture);
            GlState.depthMask(false);
            GlState.pushMatrix();
            int color = border.getStatus().getColor();
            // Unpacks the 0xRRGGBB status colour: 0x20A0FF gives 32/255, 160/255, 255/255, with
            // the fade as alpha.
            GlState.color4f((color >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F, (float) fade);
            GlState.doPolygonOffset(-3.0F, -3.0F);
            GlState.enablePolygonOffset();
            GlState.alphaFunc(516, 0.1F);
            GlState.enableAlpha();
            GlState.disableCull();
            // Scroll value repeating every 3000 ms, added to both UV axes to animate the texture.
            float scroll = Minecraft.getSystemTime() % 3000L / 3000.0F;
            buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
            buffer.setTranslation(-viewX, -viewY, -viewZ);
            // Strips are clamped to within the border and within render range of the view, so only
            // the visible part of each wall is built.
            double startZ = Math.max(MathHelper.floor(viewZ - renderRange), border.getMinZ());
            double endZ = Math.min(MathHelper.ceil(viewZ + renderRange), border.getMaxZ());
            if (viewX > border.getMaxX() - renderRange) {
                float texOffset = 0.0F;
                double z = startZ;
                // One quad per block of wall from y 0 to 256; U advances 0.5 per block and V spans
                // 128, so the texture repeats along the height; the last strip is shortened to
                // whatever length remains.
                while (z < endZ) {
                    double length = Math.min(1.0, endZ - z);
                    float texLength = (float) length * 0.5F;
                    buffer.pos(border.getMaxX(), 256.0, z).tex(scroll + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(border.getMaxX(), 256.0, z + length).tex(scroll + texLength + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(border.getMaxX(), 0.0, z + length).tex(scroll + texLength + texOffset, scroll + 128.0F).endVertex();
                    buffer.pos(border.getMaxX(), 0.0, z).tex(scroll + texOffset, scroll + 128.0F).endVertex();
                    z += 1.0;
                    texOffset += 0.5F;
                }
            }

            if (viewX < border.getMinX() + renderRange) {
                float texOffset = 0.0F;
                double z = startZ;
                while (z < endZ) {
                    double length = Math.min(1.0, endZ - z);
                    float texLength = (float) length * 0.5F;
                    buffer.pos(border.getMinX(), 256.0, z).tex(scroll + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(border.getMinX(), 256.0, z + length).tex(scroll + texLength + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(border.getMinX(), 0.0, z + length).tex(scroll + texLength + texOffset, scroll + 128.0F).endVertex();
                    buffer.pos(border.getMinX(), 0.0, z).tex(scroll + texOffset, scroll + 128.0F).endVertex();
                    z += 1.0;
                    texOffset += 0.5F;
                }
            }

            double startX = Math.max(MathHelper.floor(viewX - renderRange), border.getMinX());
            double endX = Math.min(MathHelper.ceil(viewX + renderRange), border.getMaxX());
            if (viewZ > border.getMaxZ() - renderRange) {
                float texOffset = 0.0F;
                double x = startX;
                while (x < endX) {
                    double length = Math.min(1.0, endX - x);
                    float texLength = (float) length * 0.5F;
                    buffer.pos(x, 256.0, border.getMaxZ()).tex(scroll + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(x + length, 256.0, border.getMaxZ()).tex(scroll + texLength + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(x + length, 0.0, border.getMaxZ()).tex(scroll + texLength + texOffset, scroll + 128.0F).endVertex();
                    buffer.pos(x, 0.0, border.getMaxZ()).tex(scroll + texOffset, scroll + 128.0F).endVertex();
                    x += 1.0;
                    texOffset += 0.5F;
                }
            }

            if (viewZ < border.getMinZ() + renderRange) {
                float texOffset = 0.0F;
                double x = startX;
                while (x < endX) {
                    double length = Math.min(1.0, endX - x);
                    float texLength = (float) length * 0.5F;
                    buffer.pos(x, 256.0, border.getMinZ()).tex(scroll + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(x + length, 256.0, border.getMinZ()).tex(scroll + texLength + texOffset, scroll + 0.0F).endVertex();
                    buffer.pos(x + length, 0.0, border.getMinZ()).tex(scroll + texLength + texOffset, scroll + 128.0F).endVertex();
                    buffer.pos(x, 0.0, border.getMinZ()).tex(scroll + texOffset, scroll + 128.0F).endVertex();
                    x += 1.0;
                    texOffset += 0.5F;
                }
            }

            tessellator.draw();
            buffer.setTranslation(0.0, 0.0, 0.0);
            GlState.enableCull();
            GlState.disableAlpha();
            GlState.doPolygonOffset(0.0F, 0.0F);
            GlState.disablePolygonOffset();
            GlState.enableAlpha();
            GlState.disableBlend();
            GlState.popMatrix();
            GlState.depthMask(true);
        }
    }

    /**
     * Draws 3D clouds: the cached geometry is drawn twice (depth only, then colour), then rebuilt
     * when cloudRenderer asks for an update; the GL state it changes is restored at the end.
     */
    private void renderFancyClouds(float partialTicks, int pass) {
        this.cloudRenderer.prepareToRender(true, this.worldTicks, partialTicks);
        // The cloud code interpolates with a fixed 0, so positions come from the previous tick's
        // values.
        float cloudPartialTicks = 0.0F;
        GlState.disableCull();
        float entityY = (float) (this.minecraft.getRenderViewEntity().lastTickPosY + (this.minecraft.getRenderViewEntity().posY - this.minecraft.getRenderViewEntity().lastTickPosY) * cloudPartialTicks);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        double ticks = this.worldTicks + cloudPartialTicks;
        // Cloud position in texture cells: world x plus 0.03 per tick of drift, divided by 12 to
        // match the 12 times X and Z scale applied later.
        double cloudX = (this.minecraft.getRenderViewEntity().prevPosX + (this.minecraft.getRenderViewEntity().posX - this.minecraft.getRenderViewEntity().prevPosX) * cloudPartialTicks + ticks * 0.029999999329447746) / 12.0;
        double cloudZ = (this.minecraft.getRenderViewEntity().prevPosZ + (this.minecraft.getRenderViewEntity().posZ - this.minecraft.getRenderViewEntity().prevPosZ) * cloudPartialTicks) / 12.0 + 0.33000001311302185;
        // Cloud layer height relative to the view entity, offset by 0.33 and by mouseSensitivity
        // times 128.
        float cloudY = this.world.provider.getCloudHeight() - entityY + 0.33F + this.minecraft.gameSettings.mouseSensitivity * 128.0F;
        int wrapX = MathHelper.floor(cloudX / 2048.0);
        int wrapZ = MathHelper.floor(cloudZ / 2048.0);
        // Wraps positions into 0 to 2048 so the float maths stays precise far from the origin; x
        // 5000 gives wrapX 2 and wrappedX 904.
        double wrappedX = cloudX - wrapX * 2048;
        double wrappedZ = cloudZ - wrapZ * 2048;
        this.textureManager.bindTexture(cloudsTexture);
        GlState.enableBlend();
        GlState.tryBlendFuncSeparate(770, 771, 1, 0);
        Vector3d cloudColor = this.world.getCloudColour(cloudPartialTicks);
        float red = (float) cloudColor.x;
        float green = (float) cloudColor.y;
        float blue = (float) cloudColor.z;
        if (pass != 2) {
            float anaglyphRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
            float anaglyphGreen = (red * 30.0F + green * 70.0F) / 100.0F;
            float anaglyphBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
            red = anaglyphRed;
            green = anaglyphGreen;
            blue = anaglyphBlue;
        }

        // Face shading: sides 0.9, bottom 0.7 and front and back 0.8 of the cloud colour; the top
        // keeps the full colour.
        float sideRed = red * 0.9F;
        float sideGreen = green * 0.9F;
        float sideBlue = blue * 0.9F;
        float bottomRed = red * 0.7F;
        float bottomGreen = green * 0.7F;
        float bottomBlue = blue * 0.7F;
        float frontRed = red * 0.8F;
        float frontGreen = green * 0.8F;
        float frontBlue = blue * 0.8F;
        // Whole-cell part of the position as a texture offset of 1/256 per cell; the fractional
        // part is subtracted from the geometry instead, so clouds move smoothly.
        float texOffsetU = MathHelper.floor(wrappedX) * 0.00390625F;
        float texOffsetV = MathHelper.floor(wrappedZ) * 0.00390625F;
        float fracX = (float) (wrappedX - MathHelper.floor(wrappedX));
        float fracZ = (float) (wrappedZ - MathHelper.floor(wrappedZ));
        GlState.scale(12.0F, 1.0F, 12.0F);

        // first pass fills the depth buffer only, second pass writes colour
        for (int colorPass = 0; colorPass < 2; ++colorPass) {
            if (colorPass == 0) {
                GlState.colorMask(false, false, false, false);
            } else {
                // Colour pass masks per anaglyph pass: pass 0 writes green and blue, pass 1 writes
                // red, pass 2 writes all; alpha is written in each.
                switch (pass) {
                    case 0 -> GlState.colorMask(false, true, true, true);
                    case 1 -> GlState.colorMask(true, false, false, true);
                    case 2 -> GlState.colorMask(true, true, true, true);
                    default -> {
                    }
                }
            }

            this.cloudRenderer.renderGlList();
        }

        if (this.cloudRenderer.shouldUpdateGlList()) {
            this.cloudRenderer.startUpdateGlList();

            // Builds an 8 by 8 grid of 8-cell tiles, from -3 to 4 on each axis, each drawn as its
            // own quad batch.
            for (int tileX = -3; tileX <= 4; ++tileX) {
                for (int tileZ = -3; tileZ <= 4; ++tileZ) {
                    buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR_NORMAL);
                    float baseX = tileX * 8;
                    float baseZ = tileZ * 8;
                    float cornerX = baseX - fracX;
                    float cornerZ = baseZ - fracZ;
                    // The bottom face is built while the layer is more than 5 below the eye's
                    // level, and the top face while the layer is at most 5 above it.
                    if (cloudY > -5.0F) {
                        buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 0.0F), (double) (cornerZ + 8.0F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(bottomRed, bottomGreen, bottomBlue, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                        buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 0.0F), (double) (cornerZ + 8.0F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(bottomRed, bottomGreen, bottomBlue, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                        buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 0.0F), (double) (cornerZ + 0.0F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(bottomRed, bottomGreen, bottomBlue, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                        buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 0.0F), (double) (cornerZ + 0.0F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(bottomRed, bottomGreen, bottomBlue, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                    }

                    if (cloudY <= 5.0F) {
                        // The top sits 4 units up minus 1/1024, which keeps it from sharing a
                        // plane with the side faces' top edges.
                        buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 4.0F - 0.0009765625F), (double) (cornerZ + 8.0F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(red, green, blue, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                        buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 4.0F - 0.0009765625F), (double) (cornerZ + 8.0F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(red, green, blue, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                        buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 4.0F - 0.0009765625F), (double) (cornerZ + 0.0F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(red, green, blue, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                        buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 4.0F - 0.0009765625F), (double) (cornerZ + 0.0F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(red, green, blue, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                    }

                    // West-facing slices are built only for tiles at x 0 and above, and
                    // east-facing ones only for tiles at x 1 and below.
                    if (tileX > -1) {
                        // Eight one-cell-wide vertical slices per tile, each sampling the texel at
                        // its centre (the +0.5), so side faces follow the cloud texture's shape.
                        for (int slice = 0; slice < 8; ++slice) {
                            buffer.pos((double) (cornerX + slice + 0.0F), (double) (cloudY + 0.0F), (double) (cornerZ + 8.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                            buffer.pos((double) (cornerX + slice + 0.0F), (double) (cloudY + 4.0F), (double) (cornerZ + 8.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                            buffer.pos((double) (cornerX + slice + 0.0F), (double) (cloudY + 4.0F), (double) (cornerZ + 0.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                            buffer.pos((double) (cornerX + slice + 0.0F), (double) (cloudY + 0.0F), (double) (cornerZ + 0.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                        }
                    }

                    if (tileX <= 1) {
                        for (int slice = 0; slice < 8; ++slice) {
                            buffer.pos((double) (cornerX + slice + 1.0F - 0.0009765625F), (double) (cloudY + 0.0F), (double) (cornerZ + 8.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                            buffer.pos((double) (cornerX + slice + 1.0F - 0.0009765625F), (double) (cloudY + 4.0F), (double) (cornerZ + 8.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 8.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                            buffer.pos((double) (cornerX + slice + 1.0F - 0.0009765625F), (double) (cloudY + 4.0F), (double) (cornerZ + 0.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                            buffer.pos((double) (cornerX + slice + 1.0F - 0.0009765625F), (double) (cloudY + 0.0F), (double) (cornerZ + 0.0F)).tex((baseX + slice + 0.5F) * 0.00390625F + texOffsetU, (baseZ + 0.0F) * 0.00390625F + texOffsetV).color(sideRed, sideGreen, sideBlue, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                        }
                    }

                    // Same scheme along Z: north-facing slices for tiles at z 0 and above,
                    // south-facing ones for tiles at z 1 and below.
                    if (tileZ > -1) {
                        for (int slice = 0; slice < 8; ++slice) {
                            buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 4.0F), (double) (cornerZ + slice + 0.0F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                            buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 4.0F), (double) (cornerZ + slice + 0.0F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                            buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 0.0F), (double) (cornerZ + slice + 0.0F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                            buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 0.0F), (double) (cornerZ + slice + 0.0F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                        }
                    }

                    if (tileZ <= 1) {
                        for (int slice = 0; slice < 8; ++slice) {
                            buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 4.0F), (double) (cornerZ + slice + 1.0F - 0.0009765625F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                            buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 4.0F), (double) (cornerZ + slice + 1.0F - 0.0009765625F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                            buffer.pos((double) (cornerX + 8.0F), (double) (cloudY + 0.0F), (double) (cornerZ + slice + 1.0F - 0.0009765625F)).tex((baseX + 8.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                            buffer.pos((double) (cornerX + 0.0F), (double) (cloudY + 0.0F), (double) (cornerZ + slice + 1.0F - 0.0009765625F)).tex((baseX + 0.0F) * 0.00390625F + texOffsetU, (baseZ + slice + 0.5F) * 0.00390625F + texOffsetV).color(frontRed, frontGreen, frontBlue, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                        }
                    }

                    tessellator.draw();
                }
            }

            this.cloudRenderer.endUpdateGlList();
        }

        GlState.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableBlend();
        GlState.enableCull();
    }

    /**
     * Replaces the star geometry, frees the old buffer or list first, and records the stars in the
     * form useVbo selects.
     */
    private void rebuildStars() {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        if (this.starsVbo != null) {
            this.starsVbo.deleteGlBuffers();
        }

        if (this.starsList >= 0) {
            BufferAllocator.deleteDisplayLists(this.starsList);
            this.starsList = -1;
        }

        if (this.useVbo) {
            this.starsVbo = new VertexBuffer(this.vertexFormat);
            this.drawStars(buffer);
            buffer.finishDrawing();
            buffer.reset();
            this.starsVbo.bufferData(buffer.getByteBuffer());
        } else {
            this.starsList = BufferAllocator.generateDisplayLists(1);
            // Pushes and pops around the list recording so the matrix stack is left as it was
            // found.
            GlState.pushMatrix();
            GL11.glNewList(this.starsList, 4864);
            this.drawStars(buffer);
            tessellator.draw();
            GL11.glEndList();
            GlState.popMatrix();
        }
    }

    /**
     * Plays the sound or particle effect for a world event id; unknown ids do nothing.
     */
    @Override
    public void playEventAt(PlayerEntity player, int type, BlockPos pos, int data) {
        Random random = this.world.rand;
        switch (type) {
            case 1000 -> this.world.playSound(pos, ConstantStrings.values[0x6449 & 0x1149], 1.0F, 1.0F, false);
            case 1001 -> this.world.playSound(pos, ConstantStrings.values[0x24f & ~0x3ea6], 1.0F, 1.2F, false);
            case 1002 -> this.world.playSound(pos, Strings3.values[0x575 & ~0x2e0a], 1.0F, 1.2F, false);
            // Pitch here is 0.9 to 1.0; the (a - b) * 0.2 + 1 form used by later cases gives 0.8
            // to 1.2 with values near 1 more likely.
            case 1003 -> this.world.playSound(pos, LookupStrings3.values[0x1c23 & 0x1f3], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
            case 1004 -> this.world.playSound(pos, StringTable5.values[~0x5f36 & 0x4459], 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);
            case 1005 -> {
                // Starts the named record when data names a record, and otherwise passes null,
                // which stops whatever record plays at pos.
                if (Block.getById(data) instanceof RecordItem) {
                    this.world.playRecord(pos, StringTable5.values[0x407f & 0x3379] + ((RecordItem) Block.getById(data)).recordName);
                } else {
                    this.world.playRecord(pos, (String) null);
                }
            }
            case 1006 -> this.world.playSound(pos, LookupStrings3.values[~0x7f0b & 0x2424], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
            case 1007 -> this.world.playSound(pos, LookupStrings3.values[0x4025 & ~0x6fda], 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1008 -> this.world.playSound(pos, LookupStrings3.values[0x32e & 0x4cf7], 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1009 -> this.world.playSound(pos, LookupStrings3.values[~0x6c11 & 0x826], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1010 -> this.world.playSound(pos, LookupStrings3.values[0x496f & ~0x5bc8], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1011 -> this.world.playSound(pos, LookupStrings3.values[0xb8 & ~0x1f94], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1012 -> this.world.playSound(pos, LookupStrings3.values[~0x5f96 & 0xaf], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1014 -> this.world.playSound(pos, LookupStrings3.values[0x2b & ~0x78d1], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1015 -> this.world.playSound(pos, LookupStrings3.values[0x327b & ~0x72d0], 0.05F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1016 -> this.world.playSound(pos, LookupStrings3.values[0x132c & ~0x17d1], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1017 -> this.world.playSound(pos, LookupStrings3.values[~0x6f52 & 0x2c2d], 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
            case 1020 -> this.world.playSound(pos, LookupStrings3.values[0x226e & ~0x3ec1], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
            case 1021 -> this.world.playSound(pos, LookupStrings3.values[~0x6f40 & 0x62f], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
            case 1022 -> this.world.playSound(pos, LookupStrings3.values[~0x5f8a & 0x193a], 0.3F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
            case 2000 -> {
                // data packs a direction in a 3 by 3 grid: data 5 gives offsetX 5 % 3 - 1 = 1 and
                // offsetZ 5 / 3 % 3 - 1 = 0, so the smoke blows toward +X from the face centre.
                int offsetX = data % 3 - 1;
                int offsetZ = data / 3 % 3 - 1;
                double centerX = pos.getX() + offsetX * 0.6 + 0.5;
                double centerY = pos.getY() + 0.5;
                double centerZ = pos.getZ() + offsetZ * 0.6 + 0.5;

                for (int i = 0; i < 10; ++i) {
                    double speed = random.nextDouble() * 0.2 + 0.01;
                    // Jitter is spread along the axis across the direction of travel, so the ten
                    // puffs fan out across the face.
                    double x = centerX + offsetX * 0.01 + (random.nextDouble() - 0.5) * offsetZ * 0.5;
                    double y = centerY + (random.nextDouble() - 0.5) * 0.5;
                    double z = centerZ + offsetZ * 0.01 + (random.nextDouble() - 0.5) * offsetX * 0.5;
                    double velocityX = offsetX * speed + random.nextGaussian() * 0.01;
                    double velocityY = -0.03 + random.nextGaussian() * 0.01;
                    double velocityZ = offsetZ * speed + random.nextGaussian() * 0.01;
                    this.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, velocityX, velocityY, velocityZ);
                }
            }
            case 2001 -> {
                // The low 12 bits of data are the block id and bits 12 to 19 are its metadata; the
                // break sound plays at half volume plus 0.5 and 0.8 times pitch.
                Block2 block = Block2.getBlockById(data & 0xfff);
                if (block.getMaterial() != Material.EMPTY) {
                    this.minecraft.getSoundHandler().playSound(new SimpleParticle(new NamespacedId(block.stepSound.getBreakSound()), (block.stepSound.getVolume() + 1.0F) / 2.0F, block.stepSound.getFrequency() * 0.8F, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F));
                }

                if (this.minecraft.client.getSettings().breakParticles.isEnabled()) {
                    this.minecraft.effectRenderer.addBlockDestroyEffects(pos, block.getStateFromMeta(data >> 12 & 0xff));
                }
            }
            case 2002 -> {
                double x = pos.getX();
                double y = pos.getY();
                double z = pos.getZ();

                for (int i = 0; i < 8; ++i) {
                    // Eight item-crack particles of the potion item, with data passed on as an
                    // extra parameter.
                    this.spawnParticle(ParticleType.ITEM_CRACK, x, y, z, random.nextGaussian() * 0.15, random.nextDouble() * 0.2, random.nextGaussian() * 0.15, Block.getRawId(ItemRegistry.potion), data);
                }

                int color = ItemRegistry.potion.getColorForBits(data);
                // Unpacks the 0xRRGGBB potion colour into 0 to 1 channels for the spell particles.
                float red = (color >> 16 & 0xff) / 255.0F;
                float green = (color >> 8 & 0xff) / 255.0F;
                float blue = (color & 0xff) / 255.0F;
                ParticleType particleType = ParticleType.SPELL;
                if (ItemRegistry.potion.hasInstantEffect(data)) {
                    particleType = ParticleType.SPELL_INSTANT;
                }

                // 100 spell particles at random angles around the spot with speeds up to 4; each
                // is tinted 0.75 to 1.0 times the potion colour, and those rejected by
                // spawnEffectParticle come back null and are skipped.
                for (int i = 0; i < 100; ++i) {
                    double speed = random.nextDouble() * 4.0;
                    double angle = random.nextDouble() * 3.141592653589793 * 2.0;
                    double velocityX = Math.cos(angle) * speed;
                    double velocityY = 0.01 + random.nextDouble() * 0.5;
                    double velocityZ = Math.sin(angle) * speed;
                    ParticleBase2 particle = this.spawnEffectParticle(particleType.getParticleID(), particleType.getShouldIgnoreRange(), x + velocityX * 0.1, y + 0.3, z + velocityZ * 0.1, velocityX, velocityY, velocityZ);
                    if (particle != null) {
                        float brightness = 0.75F + random.nextFloat() * 0.25F;
                        particle.setColor(red * brightness, green * brightness, blue * brightness);
                        particle.multiplyVelocity((float) speed);
                    }
                }

                this.world.playSound(pos, LookupStrings3.values[~0x7f08 & 0x4e39], 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
            }
            case 2003 -> {
                double x = pos.getX() + 0.5;
                double y = pos.getY();
                double z = pos.getZ() + 0.5;

                for (int i = 0; i < 8; ++i) {
                    this.spawnParticle(ParticleType.ITEM_CRACK, x, y, z, random.nextGaussian() * 0.15, random.nextDouble() * 0.2, random.nextGaussian() * 0.15, Block.getRawId(ItemRegistry.enderEye));
                }

                // Angle steps of π/20 give 40 points on a 5-block circle; each point spawns two
                // portal particles moving inward at speeds 5 and 7.
                for (double angle = 0.0; angle < 6.283185307179586; angle += 0.15707963267948966) {
                    this.spawnParticle(ParticleType.PORTAL, x + Math.cos(angle) * 5.0, y - 0.4, z + Math.sin(angle) * 5.0, Math.cos(angle) * -5.0, 0.0, Math.sin(angle) * -5.0);
                    this.spawnParticle(ParticleType.PORTAL, x + Math.cos(angle) * 5.0, y - 0.4, z + Math.sin(angle) * 5.0, Math.cos(angle) * -7.0, 0.0, Math.sin(angle) * -7.0);
                }
            }
            case 2004 -> {
                // Twenty points in a 2-block cube around the block centre, each with one smoke and
                // one flame particle through the world.
                for (int i = 0; i < 20; ++i) {
                    double x = pos.getX() + 0.5 + (this.world.rand.nextFloat() - 0.5) * 2.0;
                    double y = pos.getY() + 0.5 + (this.world.rand.nextFloat() - 0.5) * 2.0;
                    double z = pos.getZ() + 0.5 + (this.world.rand.nextFloat() - 0.5) * 2.0;
                    this.world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                    this.world.spawnParticle(ParticleType.FLAME, x, y, z, 0.0, 0.0, 0.0, new int[0]);
                }
            }
            case 2005 -> FertilizerEffects.spawnParticles(this.world, pos, data);
            default -> {
            }
        }
    }

    /**
     * After a resource reload the breaking-stage sprites are looked up again, since the block
     * atlas may have changed.
     */
    @Override
    public void reload(ResourceManager resourceManager) {
        this.reloadDestroyTextures();
    }

    @Override
    public void playEvent(int type, BlockPos pos, int data) {
        // Events 1013 and 1018 play at a point 2 blocks from the view entity in the event's
        // direction, so they are heard from afar at a steady level; the case body shows no other
        // event ids doing anything.
        switch (type) {
            case 1013:
            case 1018:
                if (this.minecraft.getRenderViewEntity() != null) {
                    double dx = pos.getX() - this.minecraft.getRenderViewEntity().posX;
                    double dy = pos.getY() - this.minecraft.getRenderViewEntity().posY;
                    double dz = pos.getZ() - this.minecraft.getRenderViewEntity().posZ;
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    double soundX = this.minecraft.getRenderViewEntity().posX;
                    double soundY = this.minecraft.getRenderViewEntity().posY;
                    double soundZ = this.minecraft.getRenderViewEntity().posZ;
                    // An event 100 blocks due east puts the sound 2 blocks east of the view
                    // entity; at distance 0 it plays on the entity itself.
                    if (distance > 0.0) {
                        soundX += dx / distance * 2.0;
                        soundY += dy / distance * 2.0;
                        soundZ += dz / distance * 2.0;
                    }

                    if (type == 1013) {
                        this.world.playSoundAtCoords(soundX, soundY, soundZ, LookupStrings3.values[0x20ef & 0x121], 1.0F, 1.0F, false);
                        break;
                    }

                    this.world.playSoundAtCoords(soundX, soundY, soundZ, LookupStrings3.values[0x2026 & 0x1522], 5.0F, 1.0F, false);
                }
                break;
            default:
                break;
        }
    }

    private void bindEntityHandles(GameEvent gameEvent) {
        this.blockOverlay = gameEvent.getGame().getModule(BlockOverlayModule.class);
        this.tileEntityModule = gameEvent.getGame().getModule(TileEntityModule.class);
    }

    /**
     * The outline overlay needs fast render, shaders and antialiasing all off, loaded shader
     * resources, and a spectator player holding the outline key.
     */
    protected boolean shouldRenderOverlay() {
        return !DisplayManager.isFastRender() && !DisplayManager.isShaders() && !DisplayManager.isAntialiasing() && this.shaderGroup != null && this.shaderManager != null && this.minecraft.player != null && this.minecraft.player.isSpectator() && this.minecraft.gameSettings.keyBindSpectatorOutlines.isKeyDown();
    }

    /**
     * Replaces the upper sky plane: a plane at height 16 with normal winding, in the form useVbo
     * selects.
     */
    private void rebuildCeiling() {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        if (this.cloudsVbo != null) {
            this.cloudsVbo.deleteGlBuffers();
        }

        if (this.cloudsList >= 0) {
            BufferAllocator.deleteDisplayLists(this.cloudsList);
            this.cloudsList = -1;
        }

        if (this.useVbo) {
            this.cloudsVbo = new VertexBuffer(this.vertexFormat);
            this.drawCloudPlane(buffer, 16.0F, false);
            buffer.finishDrawing();
            buffer.reset();
            this.cloudsVbo.bufferData(buffer.getByteBuffer());
        } else {
            this.cloudsList = BufferAllocator.generateDisplayLists(1);
            GL11.glNewList(this.cloudsList, 4864);
            this.drawCloudPlane(buffer, 16.0F, false);
            tessellator.draw();
            GL11.glEndList();
        }
    }

    /**
     * Applies the particle settings and distance limits, spawns through the effect renderer, and
     * recolours water, mycelium, portal and redstone particles; it returns null whenever the
     * particle is skipped.
     */
    private ParticleBase2 spawnEffectParticle(int particleId, boolean ignoreRange, double x, double y, double z, double velocityX, double velocityY, double velocityZ, int... parameters) {
        if (this.minecraft != null && this.minecraft.getRenderViewEntity() != null && this.minecraft.effectRenderer != null) {
            // guiMode is read as the particle level; at level 1, one call in three is raised to
            // level 2, which drops the particle below unless it ignores range.
            int particleSetting = this.minecraft.gameSettings.guiMode;
            if (particleSetting == 1 && this.world.rand.nextInt(3) == 0) {
                particleSetting = 2;
            }

            double dx = this.minecraft.getRenderViewEntity().posX - x;
            double dy = this.minecraft.getRenderViewEntity().posY - y;
            double dz = this.minecraft.getRenderViewEntity().posZ - z;
            // Each particle kind has a DisplayManager toggle; a disabled kind returns null before
            // any distance check.
            if (particleId == ParticleType.EXPLOSION_HUGE.getParticleID() && !DisplayManager.isAnimatedExplosion()) {
                return null;
            }
            if (particleId == ParticleType.EXPLOSION_LARGE.getParticleID() && !DisplayManager.isAnimatedExplosion()) {
                return null;
            }
            if (particleId == ParticleType.EXPLOSION_NORMAL.getParticleID() && !DisplayManager.isAnimatedExplosion()) {
                return null;
            }
            if (particleId == ParticleType.SUSPENDED.getParticleID() && !DisplayManager.isVoidParticles()) {
                return null;
            }
            if (particleId == ParticleType.SUSPENDED_DEPTH.getParticleID() && !DisplayManager.isWaterParticles()) {
                return null;
            }
            if (particleId == ParticleType.SMOKE_NORMAL.getParticleID() && !DisplayManager.isAnimatedSmoke()) {
                return null;
            }
            if (particleId == ParticleType.SMOKE_LARGE.getParticleID() && !DisplayManager.isAnimatedSmoke()) {
                return null;
            }
            if (particleId == ParticleType.SPELL_MOB.getParticleID() && !DisplayManager.isAnimatedSpell()) {
                return null;
            }
            if (particleId == ParticleType.SPELL_MOB_AMBIENT.getParticleID() && !DisplayManager.isAnimatedSpell()) {
                return null;
            }
            if (particleId == ParticleType.SPELL.getParticleID() && !DisplayManager.isAnimatedSpell()) {
                return null;
            }
            if (particleId == ParticleType.SPELL_INSTANT.getParticleID() && !DisplayManager.isAnimatedSpell()) {
                return null;
            }
            if (particleId == ParticleType.SPELL_WITCH.getParticleID() && !DisplayManager.isAnimatedSpell()) {
                return null;
            }
            if (particleId == ParticleType.PORTAL.getParticleID() && !DisplayManager.isAnimatedPortal()) {
                return null;
            }
            if (particleId == ParticleType.FLAME.getParticleID() && !DisplayManager.isAnimatedFlame()) {
                return null;
            }
            if (particleId == ParticleType.REDSTONE.getParticleID() && !DisplayManager.isAnimatedRedstone()) {
                return null;
            }
            if (particleId == ParticleType.DRIP_WATER.getParticleID() && !DisplayManager.isDrippingWaterLava()) {
                return null;
            }
            if (particleId == ParticleType.DRIP_LAVA.getParticleID() && !DisplayManager.isDrippingWaterLava()) {
                return null;
            }
            if (particleId == ParticleType.FIREWORKS_SPARK.getParticleID() && !DisplayManager.isAnimatedFireworks()) {
                return null;
            }
            // Particles that ignore range skip both the distance and the level checks.
            if (ignoreRange) {
                return this.minecraft.effectRenderer.spawnEffectParticle(particleId, x, y, z, velocityX, velocityY, velocityZ, parameters);
            }

            // 256 is a 16-block limit; the mob appearance particle uses 38416, a 196-block limit.
            double maxDistanceSq = 256.0;
            if (particleId == ParticleType.MOB_APPEARANCE.getParticleID()) {
                maxDistanceSq = 38416.0;
            }

            if (dx * dx + dy * dy + dz * dz > maxDistanceSq) {
                return null;
            }
            if (particleSetting > 1) {
                return null;
            }

            ParticleBase2 particle = this.minecraft.effectRenderer.spawnEffectParticle(particleId, x, y, z, velocityX, velocityY, velocityZ, parameters);
            if (particleId == ParticleType.WATER_BUBBLE.getParticleID()) {
                CustomColors.updateWaterFX(particle, this.world, x, y, z);
            }

            if (particleId == ParticleType.WATER_SPLASH.getParticleID()) {
                CustomColors.updateWaterFX(particle, this.world, x, y, z);
            }

            if (particleId == ParticleType.WATER_DROP.getParticleID()) {
                CustomColors.updateWaterFX(particle, this.world, x, y, z);
            }

            if (particleId == ParticleType.MYCELIUM.getParticleID()) {
                CustomColors.updateMyceliumFX(particle);
            }

            if (particleId == ParticleType.PORTAL.getParticleID()) {
                CustomColors.updatePortalFX(particle);
            }

            if (particleId == ParticleType.REDSTONE.getParticleID()) {
                CustomColors.updateReddustFX(particle, this.world, x, y, z);
            }

            return particle;
        }
        return null;
    }

    /**
     * Same outline as drawColoredBox but with position-only vertices, so the current GL colour
     * applies.
     */
    public static void drawBoxOutline(BoundingBox box) {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(3, DefaultVertexFormats.POSITION);
        buffer.pos(box.minX, box.minY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.minY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.minY, box.maxZ).endVertex();
        buffer.pos(box.minX, box.minY, box.maxZ).endVertex();
        buffer.pos(box.minX, box.minY, box.minZ).endVertex();
        tessellator.draw();
        buffer.begin(3, DefaultVertexFormats.POSITION);
        buffer.pos(box.minX, box.maxY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.maxY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.maxY, box.maxZ).endVertex();
        buffer.pos(box.minX, box.maxY, box.maxZ).endVertex();
        buffer.pos(box.minX, box.maxY, box.minZ).endVertex();
        tessellator.draw();
        buffer.begin(1, DefaultVertexFormats.POSITION);
        buffer.pos(box.minX, box.minY, box.minZ).endVertex();
        buffer.pos(box.minX, box.maxY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.minY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.maxY, box.minZ).endVertex();
        buffer.pos(box.maxX, box.minY, box.maxZ).endVertex();
        buffer.pos(box.maxX, box.maxY, box.maxZ).endVertex();
        buffer.pos(box.minX, box.minY, box.maxZ).endVertex();
        buffer.pos(box.minX, box.maxY, box.maxZ).endVertex();
        tessellator.draw();
    }

    /**
     * Counts chunks in the current render list with compiled, non-empty data against the grid's
     * total, formatted with the flood mode, distance and tracker details.
     */
    public String getChunkDebugInfo() {
        int total = this.chunkStorage.chunks.length;
        int rendered = 0;

        for (ChunkEntry entry : (List<ChunkEntry>) this.chunkRenderList) {
            RenderBatch compiled = entry.chunk.compiledChunk;
            if (compiled != RenderBatch.DUMMY && !compiled.isEmpty()) {
                ++rendered;
            }
        }

        return String.format(LookupStrings3.values[~0x2de9 & 0x878], rendered, total, this.minecraft.renderChunksMany ? LookupStrings3.values[0x1331 & 0x2811] : Strings3.values[~0x7eb5 & 0x404], this.renderDistanceChunks, this.chunkTracker.getDebugInfo());
    }

    /**
     * Stops any record already playing at pos, then starts the named one and shows its title when
     * RecordItem knows the name; a null name only stops.
     */
    @Override
    public void playRecord(String recordName, BlockPos pos) {
        SoundInstance playing = (SoundInstance) this.playingRecords.get(pos);
        if (playing != null) {
            this.minecraft.getSoundHandler().stopSound(playing);
            this.playingRecords.remove(pos);
        }

        if (recordName != null) {
            RecordItem record = RecordItem.byName(recordName);
            if (record != null) {
                this.minecraft.ingameGUI.setRecordPlayingMessage(record.getRecordTitle());
            }

            SimpleParticle sound = SimpleParticle.create(new NamespacedId(recordName), pos.getX(), pos.getY(), pos.getZ());
            this.playingRecords.put(pos, sound);
            this.minecraft.getSoundHandler().playSound(sound);
        }
    }

    /**
     * Wraps spawnEffectParticle so that any Throwable becomes a ReportedException whose crash
     * report carries the particle id, its parameters and the position.
     */
    @Override
    public void spawnParticle(int particleId, boolean ignoreRange, double x, double y, double z, double velocityX, double velocityY, double velocityZ, int... parameters) {
        try {
            this.spawnEffectParticle(particleId, ignoreRange, x, y, z, velocityX, velocityY, velocityZ, parameters);
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.makeCrashReport(throwable, LookupStrings3.values[0x21c & 0x19d]);
            CrashReportSection section = report.makeCategory(LookupStrings3.values[0x519d & ~0x7da2]);
            section.addCrashSection(LookupStrings3.values[0x249e & 0xb7e], particleId);
            if (parameters != null) {
                section.addCrashSection(LookupStrings3.values[0x1f & 0x389f], parameters);
            }

            section.addCrashSectionCallable(LookupStrings3.values[0x28b0 & 0x221], new BlockPosDetail(this, x, y, z));
            throw new ReportedException(report);
        }
    }

    /**
     * Draws the hovered block's outline; when the overlay module is enabled it does the drawing
     * instead, and only block hits are handled.
     */
    public void drawBlockSelection(PlayerEntity player, BlockTarget target, float partialTicks) {
        if (target.type == ClipType.BLOCK) {
            if (this.blockOverlay.isEnabled()) {
                this.blockOverlay.renderSelection(target, player, this.world, partialTicks);
                return;
            }

            GlState.enableBlend();
            GlState.tryBlendFuncSeparate(770, 771, 1, 0);
            // Black lines at 0.4 alpha and 2 pixels wide, with texturing and depth writes off
            // while the outline is drawn.
            GlState.color4f(0.0F, 0.0F, 0.0F, 0.4F);
            GL11.glLineWidth(2.0F);
            GlState.disableTexture2D();
            if (DisplayManager.isShaders()) {
                Formatter.disableTexture2D();
            }

            GlState.depthMask(false);
            BlockPos pos = target.getBlockPos();
            Block2 block = this.world.getBlockState(pos).getBlock();
            // Air-like blocks and blocks outside the world border get no outline.
            if (block.getMaterial() != Material.EMPTY && this.world.getWorldBorder().contains(pos)) {
                block.setBlockBoundsBasedOnState((WorldView) this.world, pos);
                double viewX = player.lastTickPosX + (player.posX - player.lastTickPosX) * partialTicks;
                double viewY = player.lastTickPosY + (player.posY - player.lastTickPosY) * partialTicks;
                double viewZ = player.lastTickPosZ + (player.posZ - player.lastTickPosZ) * partialTicks;
                // The box grows by 0.002 on each side so the lines sit just outside the faces, and
                // is shifted by the interpolated player position into camera space.
                drawBoxOutline(block.getSelectedBoundingBox(this.world, pos).expand(0.0020000000949949026, 0.0020000000949949026, 0.0020000000949949026).offset(-viewX, -viewY, -viewZ));
            }

            GlState.depthMask(true);
            GlState.enableTexture2D();
            if (DisplayManager.isShaders()) {
                Formatter.enableTexture2D();
            }

            GlState.disableBlend();
        }
    }

    /**
     * Sends every chunk in the render list with non-empty data in this layer to the chunk
     * renderer, then draws the layer; it returns the number of chunks sent and skips the draw when
     * that is 0.
     */
    public int renderBlockLayer(RenderPass pass, double partialTicks, int passIndex, Entity viewEntity) {
        LightingHelper.disableStandardItemLighting();
        if (pass == RenderPass.TRANSLUCENT) {
            this.minecraft.profiler.startSection(LookupStrings3.values[0xe99 & ~0x1fe2]);
            double dx = viewEntity.posX - this.lastSortX;
            double dy = viewEntity.posY - this.lastSortY;
            double dz = viewEntity.posZ - this.lastSortZ;
            // For the translucent layer, once the view has moved more than 1 block since the last
            // pick, the first 15 chunks whose translucent layer has started are picked for a
            // re-sort.
            if (dx * dx + dy * dy + dz * dz > 1.0) {
                this.lastSortX = viewEntity.posX;
                this.lastSortY = viewEntity.posY;
                this.lastSortZ = viewEntity.posZ;
                int resortCount = 0;
                Iterator iterator = this.chunkRenderList.iterator();
                this.highlightedRenderables.clear();

                while (iterator.hasNext()) {
                    ChunkEntry entry = (ChunkEntry) iterator.next();
                    // resortCount grows only when the layer test passes, because && stops before
                    // the increment otherwise, so exactly the first 15 matches are taken.
                    if (entry.chunk.compiledChunk.isLayerStarted(pass) && resortCount++ < 15) {
                        this.highlightedRenderables.add(entry.chunk);
                    }
                }
            }

            this.minecraft.profiler.endSection();
        }

        this.minecraft.profiler.startSection(LookupStrings3.values[0x4e5e & 0x19a]);
        int renderedChunks = 0;
        // The list runs from the start chunk outward, so translucent chunks are sent in reverse,
        // far ones first, which lets nearer translucent surfaces blend over farther ones.
        boolean reversed = pass == RenderPass.TRANSLUCENT;
        int start = reversed ? this.chunkRenderList.size() - 1 : 0;
        int end = reversed ? -1 : this.chunkRenderList.size();
        int step = reversed ? -1 : 1;

        for (int index = start; index != end; index += step) {
            RenderContext chunk = ((ChunkEntry) this.chunkRenderList.get(index)).chunk;
            if (!chunk.getCompiledChunk().isLayerEmpty(pass)) {
                ++renderedChunks;
                this.chunkRenderer.addRenderChunk(chunk, pass);
            }
        }

        if (renderedChunks == 0) {
            this.minecraft.profiler.endSection();
            return renderedChunks;
        }

        if (DisplayManager.isFogOff() && this.minecraft.gameRenderer.fogEnabled) {
            GlState.disableFog();
        }

        this.minecraft.profiler.endStartSection(LookupStrings3.values[~0x27a4 & 0x201f] + pass);
        this.setupLayerState(pass);
        this.minecraft.profiler.endSection();
        return renderedChunks;
    }

    @Override
    public void notifyNeighbors(BlockPos pos) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        this.markChunksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    /**
     * Look direction from interpolated pitch and yaw in degrees (0.017453292 is π/180); yaw 0 and
     * pitch 0 give (0, 0, 1).
     */
    protected Vector3f getLookVector(Entity entity, double partialTicks) {
        float pitch = (float) (entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks);
        float yaw = (float) (entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks);
        // Third-person view 2 faces the camera back at the player, so the pitch is turned by 180
        // degrees.
        if (Minecraft.getMinecraft().gameSettings.thirdPersonView == 2) {
            pitch += 180.0F;
        }

        float cosYaw = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
        float negCosPitch = -MathHelper.cos(-pitch * 0.017453292F);
        float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
        return new Vector3f(sinYaw * negCosPitch, sinPitch, cosYaw * negCosPitch);
    }

    /**
     * True when the chunk's corner is at most 16 blocks from origin on each axis, which is the 3
     * by 3 by 3 block of chunks around the camera's cell.
     */
    private boolean isWithinChunkRange(BlockPos origin, RenderContext chunk) {
        BlockPos chunkPos = chunk.getPosition();
        return MathHelper.abs(origin.getX() - chunkPos.getX()) <= 16 && MathHelper.abs(origin.getY() - chunkPos.getY()) <= 16 && MathHelper.abs(origin.getZ() - chunkPos.getZ()) <= 16;
    }

    /**
     * Spends one frame's budget on chunk work: uploads until finishTimeNano plus 100 ms (1E8 ns),
     * then deferred chunks, one translucent re-sort, and then changedChunks up to the frame limit.
     */
    public void processChunkQueue(long finishTimeNano) {
        this.needsRebuild |= this.chunkTracker.runChunkUploads((long) (finishTimeNano + 1E08));
        if (!this.deferredChunks.isEmpty()) {
            Iterator iterator = this.deferredChunks.iterator();

            while (iterator.hasNext()) {
                RenderContext chunk = (RenderContext) iterator.next();
                // Stops at the first chunk the tracker cannot take; the rest stay in the set for
                // the next call.
                if (!this.chunkTracker.updateChunkLater(chunk)) {
                    break;
                }

                chunk.setNeedsUpdate(false);
                iterator.remove();
                // A scheduled chunk also leaves the other two sets, so it is not scheduled twice.
                this.changedChunks.remove(chunk);
                this.highlightedRenderables.remove(chunk);
            }
        }

        if (!this.highlightedRenderables.isEmpty()) {
            Iterator iterator = this.highlightedRenderables.iterator();
            // Only the first highlighted chunk is tried per call, and it is removed only once the
            // tracker accepts it.
            if (iterator.hasNext()) {
                RenderContext chunk = (RenderContext) iterator.next();
                if (this.chunkTracker.updateTransparencyLater(chunk)) {
                    iterator.remove();
                }
            }
        }

        int updated = 0;
        int updatesPerFrame = DisplayManager.getUpdatesPerFrame();
        int maxUpdatesPerFrame = updatesPerFrame * 2;
        Iterator iterator = this.changedChunks.iterator();

        while (iterator.hasNext()) {
            RenderContext chunk = (RenderContext) iterator.next();
            if (!this.chunkTracker.updateChunkLater(chunk)) {
                break;
            }

            chunk.setNeedsUpdate(false);
            iterator.remove();
            // Empty chunks stretch the budget: with 1 update per frame, an empty first chunk
            // raises the limit to 2, and the limit never goes past double the setting.
            if (chunk.getCompiledChunk().isEmpty() && updatesPerFrame < maxUpdatesPerFrame) {
                ++updatesPerFrame;
            }

            if (++updated >= updatesPerFrame) {
                break;
            }
        }
    }

    /**
     * Builds the shadow camera and stores the eight corners of its view volume in world space,
     * together with the position the fixed frustum will use.
     */
    private void computeFrustum(double x, double y, double z) {
        this.shadowCamera = new ShadowCamera();
        ((ShadowCamera) this.shadowCamera).init();
        // The matrices are transposed before multiplying and the product is inverted, so it maps
        // clip space back into world space.
        Matrix4fCopy projection = new Matrix4fCopy(this.shadowCamera.projectionMatrix);
        projection.transpose();
        Matrix4fCopy modelview = new Matrix4fCopy(this.shadowCamera.modelviewMatrix);
        modelview.transpose();
        Matrix4fCopy inverse = new Matrix4fCopy();
        Matrix4fCopy.mul(modelview, projection, inverse);
        inverse.invert();
        this.cachedPosition.x = x;
        this.cachedPosition.y = y;
        this.cachedPosition.z = z;
        // The corners of the clip-space cube from -1 to 1 on each axis, with w 1.
        this.frustumCorners[0] = new Vector4f(-1.0F, -1.0F, -1.0F, 1.0F);
        this.frustumCorners[1] = new Vector4f(1.0F, -1.0F, -1.0F, 1.0F);
        this.frustumCorners[2] = new Vector4f(1.0F, 1.0F, -1.0F, 1.0F);
        this.frustumCorners[3] = new Vector4f(-1.0F, 1.0F, -1.0F, 1.0F);
        this.frustumCorners[4] = new Vector4f(-1.0F, -1.0F, 1.0F, 1.0F);
        this.frustumCorners[5] = new Vector4f(1.0F, -1.0F, 1.0F, 1.0F);
        this.frustumCorners[6] = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.frustumCorners[7] = new Vector4f(-1.0F, 1.0F, 1.0F, 1.0F);

        for (int i = 0; i < 8; ++i) {
            Matrix4fCopy.transform(inverse, this.frustumCorners[i], this.frustumCorners[i]);
            // Dividing by w after the inverse transform gives real world positions; w is then set
            // back to 1.
            this.frustumCorners[i].x /= this.frustumCorners[i].w;
            this.frustumCorners[i].y /= this.frustumCorners[i].w;
            this.frustumCorners[i].z /= this.frustumCorners[i].w;
            this.frustumCorners[i].w = 1.0F;
        }
    }

    public RenderContext getChunkAt(BlockPos pos) {
        return this.chunkStorage.getRenderChunk(pos);
    }

    /**
     * Removes entries whose creation tick is more than 400 ticks older than worldTicks;
     * playBreakAnimation refreshes that tick on every update, so an active break stays.
     */
    private void removeOldDamage(Iterator iterator) {
        while (iterator.hasNext()) {
            int creationTick = ((BlockBreakEntry) iterator.next()).getCreationTick();
            if (this.worldTicks - creationTick > 400) {
                iterator.remove();
            }
        }
    }

    /**
     * Draws one chunk layer with the lightmap on; on the VBO path it enables the vertex,
     * texture-coordinate (two units) and colour arrays first and disables them afterwards.
     */
    private void setupLayerState(RenderPass pass) {
        this.minecraft.gameRenderer.enableLightmap();
        if (GlCompat.useVbo()) {
            // GL_VERTEX_ARRAY (32884), GL_TEXTURE_COORD_ARRAY (32888) on the default and lightmap
            // units, and GL_COLOR_ARRAY (32886), left on the default unit.
            GL11.glEnableClientState(32884);
            GlCompat.setActiveTexture(GlCompat.defaultTexUnit);
            GL11.glEnableClientState(32888);
            GlCompat.setActiveTexture(GlCompat.lightmapTexUnit);
            GL11.glEnableClientState(32888);
            GlCompat.setActiveTexture(GlCompat.defaultTexUnit);
            GL11.glEnableClientState(32886);
        }

        if (DisplayManager.isShaders()) {
            ShadowRenderer.preRenderChunkLayer(pass);
        }

        this.chunkRenderer.renderChunkLayer(pass);
        if (DisplayManager.isShaders()) {
            ShadowRenderer.postRenderChunkLayer(pass);
        }

        if (GlCompat.useVbo()) {
            // The chunk layers' format, with the light-map set (ITEM, as the crack overlay).
            for (VertexFormatElement element : DefaultVertexFormats.ITEM.getElements()) {
                ElementUsage usage = element.getUsage();
                int index = element.getIndex();
                // The switch maps each element's usage to a case: 1 turns off the vertex array, 2
                // the texture-coordinate array on unit defaultTexUnit plus the element's index,
                // and 3 the colour array, also resetting the colour.
                switch (RotationSwitchMap.orderMap[usage.ordinal()]) {
                    case 1 -> GL11.glDisableClientState(32884);
                    case 2 -> {
                        GlCompat.setActiveTexture(GlCompat.defaultTexUnit + index);
                        GL11.glDisableClientState(32888);
                        GlCompat.setActiveTexture(GlCompat.defaultTexUnit);
                    }
                    case 3 -> {
                        GL11.glDisableClientState(32886);
                        GlState.resetColor();
                    }
                    default -> {
                    }
                }
            }
        }

        this.minecraft.gameRenderer.disableLightmap();
    }

    /**
     * Adds a flat grid of 64-unit quads at the given height: x and z start at -384 and step by 64
     * up to 384, which gives 13 by 13 quads; flipped swaps the x ends, which reverses each quad's
     * winding.
     */
    private void drawCloudPlane(VertexBatch buffer, float height, boolean flipped) {
        buffer.begin(7, DefaultVertexFormats.POSITION);
        int extent = 384;

        for (int x = -extent; x <= extent; x += 64) {
            for (int z = -extent; z <= extent; z += 64) {
                float startX = x;
                float endX = x + 64;
                if (flipped) {
                    endX = x;
                    startX = x + 64;
                }

                buffer.pos((double) startX, (double) height, (double) z).endVertex();
                buffer.pos((double) endX, (double) height, (double) z).endVertex();
                buffer.pos((double) endX, (double) height, (double) (z + 64)).endVertex();
                buffer.pos((double) startX, (double) height, (double) (z + 64)).endVertex();
            }
        }
    }

    @Override
    public void playSoundAt(PlayerEntity player, String soundName, double x, double y, double z, float volume, float pitch) {
    }

    /**
     * Returns false for every point, so isPointInFluid does too.
     */
    public boolean isInFluid(double x, double y, double z, float partialTicks) {
        return false;
    }

    /**
     * Progress 0 to 9 stores or updates the breaker's entry; any other value removes it, which is
     * how a finished or cancelled break clears.
     */
    @Override
    public void playBreakAnimation(int breakerId, BlockPos pos, int progress) {
        if (progress >= 0 && progress < 10) {
            BlockBreakEntry entry = (BlockBreakEntry) this.breakingProgress.get(breakerId);
            // A breaker that moves to another block gets a new entry, so the old block's stage is
            // not carried over.
            if (entry == null || entry.getPosition().getX() != pos.getX() || entry.getPosition().getY() != pos.getY() || entry.getPosition().getZ() != pos.getZ()) {
                entry = new BlockBreakEntry(breakerId, pos);
                this.breakingProgress.put(breakerId, entry);
            }

            entry.setPartialBlockDamage(progress);
            entry.setCreationTick(this.worldTicks);
        } else {
            this.breakingProgress.remove(breakerId);
        }
    }

    /**
     * Grows the range by one block on every side before marking, for the same chunk-edge reason as
     * markBlockForUpdate.
     */
    @Override
    public void markBlocksDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markChunksDirty(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);
    }

    /**
     * One sprite per stage, named by a fixed prefix from the string table plus the stage number 0
     * to 9.
     */
    private void reloadDestroyTextures() {
        TileMap textureMap = this.minecraft.getTextureMapBlocks();

        for (int stage = 0; stage < this.destroyTextures.length; ++stage) {
            this.destroyTextures[stage] = textureMap.getAtlasSprite(LookupStrings3.values[~0x3ff6 & 0x334d] + stage);
        }
    }

    /**
     * Draws weather effects, the optional spectator outlines, entities in the listed chunks, block
     * entities and the block-entity breaking overlays; during warm-up it only refreshes the
     * renderer's view.
     */
    public void renderEntities(Entity viewEntity, CullingCamera frustum, float partialTicks) {
        if (this.warmupFrames > 0) {
            --this.warmupFrames;
            // The entity renderers still take this frame's view: a screen drawing an entity reads it.
            this.entityRenderer.cacheActiveRenderInfo(this.world, this.minecraft.fontRenderer, this.minecraft.getRenderViewEntity(), this.minecraft.pointedEntity, this.minecraft.gameSettings, partialTicks);
        } else {
            double cameraX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * partialTicks;
            double cameraY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * partialTicks;
            double cameraZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * partialTicks;
            this.world.profiler.startSection(LookupStrings3.values[0x304d & 0x40f]);
            RenderManager.instance.cacheActiveRenderInfo(this.world, this.minecraft.getTextureManager(), this.minecraft.fontRenderer, this.minecraft.getRenderViewEntity(), partialTicks);
            this.entityRenderer.cacheActiveRenderInfo(this.world, this.minecraft.fontRenderer, this.minecraft.getRenderViewEntity(), this.minecraft.pointedEntity, this.minecraft.gameSettings, partialTicks);
            this.totalEntities = 0;
            this.renderedCount = 0;
            this.hiddenEntityCount = 0;
            Entity renderViewEntity = this.minecraft.getRenderViewEntity();
            double viewX = renderViewEntity.lastTickPosX + (renderViewEntity.posX - renderViewEntity.lastTickPosX) * partialTicks;
            double viewY = renderViewEntity.lastTickPosY + (renderViewEntity.posY - renderViewEntity.lastTickPosY) * partialTicks;
            double viewZ = renderViewEntity.lastTickPosZ + (renderViewEntity.posZ - renderViewEntity.lastTickPosZ) * partialTicks;
            // Static and instance render positions both receive the interpolated view, because
            // entity and block-entity renderers draw relative to it.
            RenderManager.renderPosX = viewX;
            RenderManager.renderPosY = viewY;
            RenderManager.renderPosZ = viewZ;
            this.entityRenderer.setRenderPosition(viewX, viewY, viewZ);
            this.minecraft.gameRenderer.enableLightmap();
            this.world.profiler.endStartSection(StringTable.values[0x792 & 0x21d4]);
            List loadedEntities = this.world.getLoadedEntityList();
            this.totalEntities = loadedEntities.size();
            if (DisplayManager.isFogOff() && this.minecraft.gameRenderer.fogEnabled) {
                GlState.disableFog();
            }

            // Weather effects are counted as rendered whether or not they are in range.
            for (int i = 0; i < this.world.weatherEffects.size(); ++i) {
                Entity weatherEntity = this.world.weatherEffects.get(i);
                ++this.renderedCount;
                if (weatherEntity.isInRangeToRender3d(cameraX, cameraY, cameraZ)) {
                    this.entityRenderer.renderEntityStatic(weatherEntity, partialTicks);
                }
            }

            if (this.shouldRenderOverlay()) {
                GlState.depthFunc(519);
                GlState.disableFog();
                this.shaderGroup.framebufferClear();
                this.shaderGroup.bindFramebuffer(false);
                this.world.profiler.endStartSection(LookupStrings3.values[~0x7f71 & 0x4e]);
                LightingHelper.disableStandardItemLighting();
                this.entityRenderer.setRenderOutlines(true);

                for (int i = 0; i < loadedEntities.size(); ++i) {
                    Entity entity = (Entity) loadedEntities.get(i);
                    boolean sleeping = this.minecraft.getRenderViewEntity() instanceof AbstractLivingEntity && ((AbstractLivingEntity) this.minecraft.getRenderViewEntity()).isPlayerSleeping();
                    // Only players get outlines, and only those in range and in the frustum, or
                    // carrying the local player.
                    boolean outlined = entity.isInRangeToRender3d(cameraX, cameraY, cameraZ) && (entity.ignoreFrustumCheck || frustum.isBoundingBoxInFrustum(entity.getRenderBoundingBox()) || entity.riddenByEntity == this.minecraft.player) && entity instanceof PlayerEntity;
                    if ((entity != this.minecraft.getRenderViewEntity() || this.minecraft.gameSettings.thirdPersonView != 0 || sleeping) && outlined) {
                        this.entityRenderer.renderEntityStatic(entity, partialTicks);
                    }
                }

                this.entityRenderer.setRenderOutlines(false);
                LightingHelper.enableStandardItemLighting();
                GlState.depthMask(false);
                this.shaderManager.loadShaderGroup(partialTicks);
                GlState.enableLighting();
                GlState.depthMask(true);
                this.minecraft.getFramebuffer().bindFramebuffer(false);
                GlState.enableFog();
                GlState.enableBlend();
                GlState.enableColorMaterial();
                GlState.depthFunc(515);
                GlState.enableDepth();
                GlState.enableAlpha();
            }

            this.world.profiler.endStartSection(StringTable.values[0x1cf & ~0x7660]);
            boolean shaders = DisplayManager.isShaders();
            if (shaders) Formatter.beginEntities();

            Iterator iterator = this.tileEntityRenderList.iterator();
            boolean fancyGraphics = this.minecraft.gameSettings.fancyGraphics;
            this.minecraft.gameSettings.fancyGraphics = DisplayManager.isDroppedItemsFancy();

            while (iterator.hasNext()) {
                ChunkEntry entry = (ChunkEntry) iterator.next();
                // Each chunk keeps one entity list per 16-block vertical slice; the chunk's y
                // divided by 16 picks the slice this render chunk covers.
                TypedInstanceSet section = this.world.getChunkFromBlockCoords(entry.chunk.getPosition()).getEntityLists()[entry.chunk.getPosition().getY() / 16];
                if (!section.isEmpty()) {
                    for (Entity entity : (TypedInstanceSet<Entity>) section) {
                        boolean visible = this.entityRenderer.shouldRender(entity, frustum, cameraX, cameraY, cameraZ) || entity.riddenByEntity == this.minecraft.player;
                        if (visible) {
                            boolean sleeping = this.minecraft.getRenderViewEntity() instanceof AbstractLivingEntity && ((AbstractLivingEntity) this.minecraft.getRenderViewEntity()).isPlayerSleeping();
                            // Skips the view entity in first person unless it is sleeping, and
                            // skips entities between y 0 and 256 whose block is not loaded.
                            if (entity == this.minecraft.getRenderViewEntity() && this.minecraft.gameSettings.thirdPersonView == 0 && !sleeping
                                    || !(entity.posY < 0.0) && !(entity.posY >= 256.0) && !this.world.isBlockLoaded(new BlockPos(entity))) {
                                continue;
                            }

                            ++this.renderedCount;
                            // Only entities of exactly ItemHolderEntity class get their render
                            // distance weight set to 0.06.
                            if (entity.getClass() == ItemHolderEntity.class) {
                                entity.renderDistanceWeight = 0.06;
                            }

                            // currentEntity is set only while the entity draws, for code that
                            // reads it during that call.
                            this.currentEntity = entity;
                            if (shaders) Formatter.nextEntity(entity);

                            this.entityRenderer.renderEntityStatic(entity, partialTicks);
                            this.currentEntity = null;
                        }

                        // Wither skull entities that fail the visibility test are still drawn
                        // through their own renderer call.
                        if (!visible && entity instanceof WitherSkullEntity) {
                            if (shaders) Formatter.nextEntity(entity);

                            this.minecraft.getEntityRenderManager().renderWitherSkull(entity, partialTicks);
                        }
                    }
                }
            }

            this.minecraft.gameSettings.fancyGraphics = fancyGraphics;
            SignRenderer textRenderer = RenderManager.instance.getTextRenderer();
            if (shaders) {
                Formatter.endEntities();
                Formatter.beginBlockEntities();
            }

            this.world.profiler.endStartSection(LookupStrings3.values[0x8f & 0x114f]);
            LightingHelper.enableStandardItemLighting();

            for (ChunkEntry entry : (List<ChunkEntry>) this.effectRenderList) {
                List tileEntities = entry.chunk.getCompiledChunk().getTileEntities();
                if (!tileEntities.isEmpty()) {
                    for (BlockEntityBase tileEntity : (List<BlockEntityBase>) tileEntities) {
                        // Unless the module ignores distance, sign text is turned off for signs
                        // more than 16 blocks away (squared distance over 256) and turned back on
                        // after each block entity.
                        if (tileEntity.getClass() == SignBlockEntity.class && !this.tileEntityModule.ignoreDistance) {
                            PlayerEntity player = this.minecraft.player;
                            if (tileEntity.getDistanceSq(player.posX, player.posY, player.posZ) > 256.0) {
                                textRenderer.enabled = false;
                            }
                        }

                        if (shaders) Formatter.nextBlockEntity(tileEntity);

                        RenderManager.instance.renderTileEntity(tileEntity, partialTicks, -1);
                        textRenderer.enabled = true;
                    }
                }
            }

            synchronized (this.globalEntities) {
                for (Object global : this.globalEntities) {
                    if (global.getClass() == SignBlockEntity.class && !this.tileEntityModule.ignoreDistance) {
                        PlayerEntity player = this.minecraft.player;
                        if (((BlockEntityBase) global).getDistanceSq(player.posX, player.posY, player.posZ) > 256.0) {
                            textRenderer.enabled = false;
                        }
                    }

                    if (shaders) Formatter.nextBlockEntity((BlockEntityBase) global);

                    RenderManager.instance.renderTileEntity((BlockEntityBase) global, partialTicks, -1);
                    textRenderer.enabled = true;
                }
            }

            this.setupOverlayState();

            for (Object value : this.breakingProgress.values()) {
                BlockPos pos = ((BlockBreakEntry) value).getPosition();
                BlockEntityBase tileEntity = this.world.getTileEntity(pos);
                // A chest joined to a neighbour draws its cracks through the west or north half,
                // whichever link is set, so the crack lands on the block entity that draws the
                // double chest.
                if (tileEntity instanceof ChestBlockEntity) {
                    ChestBlockEntity chest = (ChestBlockEntity) tileEntity;
                    if (chest.prevNeighbor != null) {
                        pos = pos.offset(Direction.WEST);
                        tileEntity = this.world.getTileEntity(pos);
                    } else if (chest.zNeighbor != null) {
                        pos = pos.offset(Direction.NORTH);
                        tileEntity = this.world.getTileEntity(pos);
                    }
                }

                Block2 block = this.world.getBlockState(pos).getBlock();
                // Only the four block types that draw their own cracks are handled here; the rest
                // were covered by renderBlockDamage.
                boolean rendersDamage = tileEntity != null && (block instanceof ChestBlock || block instanceof DragonEggBlock || block instanceof SignBlock || block instanceof WitherSkullBlock);
                if (rendersDamage) {
                    if (shaders) Formatter.nextBlockEntity(tileEntity);

                    RenderManager.instance.renderTileEntity(tileEntity, partialTicks, ((BlockBreakEntry) value).getPartialBlockDamage());
                }
            }

            this.cleanupRenderState();
            this.minecraft.gameRenderer.disableLightmap();
            this.minecraft.profiler.endSection();
        }
    }

    /**
     * Builds 1500 candidate stars from a fixed seed, so every rebuild gives the same sky;
     * candidates outside the unit sphere or within 0.1 of its centre are dropped.
     */
    private void drawStars(VertexBatch buffer) {
        Random random = new Random(10842L);
        buffer.begin(7, DefaultVertexFormats.POSITION);

        for (int star = 0; star < 1500; ++star) {
            double x = random.nextFloat() * 2.0F - 1.0F;
            double y = random.nextFloat() * 2.0F - 1.0F;
            double z = random.nextFloat() * 2.0F - 1.0F;
            // Star half-size 0.15 to 0.25, centred on the candidate direction pushed out to radius
            // 100.
            double size = 0.15F + random.nextFloat() * 0.1F;
            double lengthSq = x * x + y * y + z * z;
            if (lengthSq < 1.0 && lengthSq > 0.01) {
                double inverseLength = 1.0 / Math.sqrt(lengthSq);
                double dirX = x * inverseLength;
                double dirY = y * inverseLength;
                double dirZ = z * inverseLength;
                double centerX = dirX * 100.0;
                double centerY = dirY * 100.0;
                double centerZ = dirZ * 100.0;
                // Yaw and pitch turn the flat square to face the centre, and a random roll spins
                // it.
                double yawAngle = Math.atan2(dirX, dirZ);
                double sinYaw = Math.sin(yawAngle);
                double cosYaw = Math.cos(yawAngle);
                double pitchAngle = Math.atan2(Math.sqrt(dirX * dirX + dirZ * dirZ), dirY);
                double sinPitch = Math.sin(pitchAngle);
                double cosPitch = Math.cos(pitchAngle);
                double rollAngle = random.nextDouble() * 3.141592653589793 * 2.0;
                double sinRoll = Math.sin(rollAngle);
                double cosRoll = Math.cos(rollAngle);

                for (int corner = 0; corner < 4; ++corner) {
                    // Square corners in order: corner 0 gives (-s, -s), 1 gives (-s, +s), 2 gives
                    // (+s, +s) and 3 gives (+s, -s).
                    double cornerA = ((corner & 2) - 1) * size;
                    double cornerB = ((corner + 1 & 2) - 1) * size;
                    double rolledA = cornerA * cosRoll - cornerB * sinRoll;
                    double rolledB = cornerB * cosRoll + cornerA * sinRoll;
                    double offsetY = rolledA * sinPitch + 0.0 * cosPitch;
                    double pitched = 0.0 * sinPitch - rolledA * cosPitch;
                    buffer.pos(centerX + (pitched * sinYaw - rolledB * cosYaw), centerY + offsetY, centerZ + (rolledB * sinYaw + pitched * cosYaw)).endVertex();
                }
            }
        }
    }

    /**
     * Returns the neighbour chunk through one face, or null when it leaves heights 0 to 255 or the
     * render distance measured from the eye.
     */
    private RenderContext findNeighbor(BlockPos eyePos, RenderContext chunk, Direction facing) {
        BlockPos neighborPos = chunk.getNeighborPosition(facing);
        if (neighborPos.getY() >= 0 && neighborPos.getY() < 256) {
            int distanceX = MathHelper.abs(eyePos.getX() - neighborPos.getX());
            int distanceZ = MathHelper.abs(eyePos.getZ() - neighborPos.getZ());
            // With fog off the limit is a square: with 128 blocks, a neighbour 100 blocks off on
            // both axes passes; with fog on it is a circle, and 100² + 100² = 20000 exceeds 16384.
            if (DisplayManager.isFogOff()) {
                if (distanceX > this.renderDistanceBlocks || distanceZ > this.renderDistanceBlocks) {
                    return null;
                }
            } else if (distanceX * distanceX + distanceZ * distanceZ > this.renderDistanceSq) {
                return null;
            }

            return this.chunkStorage.getRenderChunk(neighborPos);
        }
        return null;
    }

    /**
     * Undoes setupOverlayState: resets the polygon offset and depth writes, pops its matrix, and
     * ends the shader pack's damage phase.
     */
    private void cleanupRenderState() {
        GlState.disableAlpha();
        GlState.doPolygonOffset(0.0F, 0.0F);
        GlState.disablePolygonOffset();
        GlState.enableAlpha();
        GlState.depthMask(true);
        GlState.popMatrix();
        if (DisplayManager.isShaders()) {
            ShadowRenderer.endBlockDamage();
        }
    }

    /**
     * Removals are applied before additions, so an object in both collections stays in the set.
     */
    public void updateGlobalEntities(Collection removed, Collection added) {
        synchronized (this.globalEntities) {
            this.globalEntities.removeAll(removed);
            this.globalEntities.addAll(added);
        }
    }

    @Override
    public void onEntityRemoved(Entity entity) {
        if (DisplayManager.isDynamicLights()) {
            LightTrackerRegistry.entityRemoved(entity, this);
        }
    }

    /**
     * GL_DST_COLOR, GL_SRC_COLOR (774, 768) blending multiplies the crack texture into the block
     * colour; polygon offset -3 pulls it in front of the face, and the alpha test GL_GREATER (516)
     * 0.1 drops clear texels.
     */
    private void setupOverlayState() {
        GlState.tryBlendFuncSeparate(774, 768, 1, 0);
        GlState.enableBlend();
        GlState.color4f(1.0F, 1.0F, 1.0F, 0.5F);
        GlState.doPolygonOffset(-3.0F, -3.0F);
        GlState.enablePolygonOffset();
        GlState.alphaFunc(516, 0.1F);
        GlState.enableAlpha();
        GlState.pushMatrix();
        if (DisplayManager.isShaders()) {
            ShadowRenderer.beginBlockDamage();
        }
    }

    /**
     * Loads the outline shader group and its framebuffer; on an IO or JSON error both fields are
     * nulled, which keeps shouldRenderOverlay false.
     */
    public void loadShaders() {
        if (GlCompat.shadersSupported) {
            if (FramebufferManager.getInstance() == null) {
                FramebufferManager.initialize();
            }

            NamespacedId location = new NamespacedId(LookupStrings3.values[~0x3fb4 & 0x20a]);

            try {
                this.shaderManager = new UiScene(this.minecraft.getTextureManager(), this.minecraft.getResourceManager(), this.minecraft.getFramebuffer(), location);
                this.shaderManager.createBindFramebuffers(this.minecraft.displayWidth, this.minecraft.displayHeight);
                this.shaderGroup = this.shaderManager.getFramebufferRaw(LookupStrings3.values[~0x5b94 & 0x30b]);
            } catch (IOException | JsonSyntaxException exception) {
                LOGGER.warn(LookupStrings3.values[0x5cd & 0x100c] + location, exception);
                this.shaderManager = null;
                this.shaderGroup = null;
            }
        } else {
            this.shaderManager = null;
            this.shaderGroup = null;
        }
    }

    /**
     * Draws the cloud layer when clouds are on and the dimension is a surface world, in the fancy
     * or the flat form.
     */
    public void renderClouds(float partialTicks, int pass) {
        if (!DisplayManager.isCloudsOff() && this.minecraft.world.provider.isSurfaceWorld()) {
            if (DisplayManager.isShaders()) {
                Formatter.beginClouds();
            }

            if (DisplayManager.isCloudsFancy()) {
                this.renderFancyClouds(partialTicks, pass);
            } else {
                this.cloudRenderer.prepareToRender(false, this.worldTicks, partialTicks);
                float cloudPartialTicks = 0.0F;
                GlState.disableCull();
                float entityY = (float) (this.minecraft.getRenderViewEntity().lastTickPosY + (this.minecraft.getRenderViewEntity().posY - this.minecraft.getRenderViewEntity().lastTickPosY) * cloudPartialTicks);
                Tessellator tessellator = Tessellator.getInstance();
                VertexBatch buffer = tessellator.getBuffer();
                this.textureManager.bindTexture(cloudsTexture);
                GlState.enableBlend();
                GlState.tryBlendFuncSeparate(770, 771, 1, 0);
                if (this.cloudRenderer.shouldUpdateGlList()) {
                    this.cloudRenderer.startUpdateGlList();
                    Vector3d cloudColor = this.world.getCloudColour(cloudPartialTicks);
                    float red = (float) cloudColor.x;
                    float green = (float) cloudColor.y;
                    float blue = (float) cloudColor.z;
                    if (pass != 2) {
                        float anaglyphRed = (red * 30.0F + green * 59.0F + blue * 11.0F) / 100.0F;
                        float anaglyphGreen = (red * 30.0F + green * 70.0F) / 100.0F;
                        float anaglyphBlue = (red * 30.0F + blue * 70.0F) / 100.0F;
                        red = anaglyphRed;
                        green = anaglyphGreen;
                        blue = anaglyphBlue;
                    }

                    // Flat clouds use raw world units: the same 0.03 drift per tick and 2048 wrap,
                    // with texture offsets of 1/2048 per block.
                    double ticks = this.worldTicks + cloudPartialTicks;
                    double cloudX = this.minecraft.getRenderViewEntity().prevPosX + (this.minecraft.getRenderViewEntity().posX - this.minecraft.getRenderViewEntity().prevPosX) * cloudPartialTicks + ticks * 0.029999999329447746;
                    double cloudZ = this.minecraft.getRenderViewEntity().prevPosZ + (this.minecraft.getRenderViewEntity().posZ - this.minecraft.getRenderViewEntity().prevPosZ) * cloudPartialTicks;
                    int wrapX = MathHelper.floor(cloudX / 2048.0);
                    int wrapZ = MathHelper.floor(cloudZ / 2048.0);
                    double wrappedX = cloudX - wrapX * 2048;
                    double wrappedZ = cloudZ - wrapZ * 2048;
                    float cloudY = this.world.provider.getCloudHeight() - entityY + 0.33F + this.minecraft.gameSettings.mouseSensitivity * 128.0F;
                    float texOffsetU = (float) (wrappedX * 0.00048828125);
                    float texOffsetV = (float) (wrappedZ * 0.00048828125);
                    buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);

                    // A 16 by 16 grid of 32-block quads from -256 to 256 around the viewer at the
                    // cloud height.
                    for (int x = -256; x < 256; x += 32) {
                        for (int z = -256; z < 256; z += 32) {
                            buffer.pos((double) x, (double) cloudY, (double) (z + 32)).tex(x * 0.00048828125F + texOffsetU, (z + 32) * 0.00048828125F + texOffsetV).color(red, green, blue, 0.8F).endVertex();
                            buffer.pos((double) (x + 32), (double) cloudY, (double) (z + 32)).tex((x + 32) * 0.00048828125F + texOffsetU, (z + 32) * 0.00048828125F + texOffsetV).color(red, green, blue, 0.8F).endVertex();
                            buffer.pos((double) (x + 32), (double) cloudY, (double) z).tex((x + 32) * 0.00048828125F + texOffsetU, z * 0.00048828125F + texOffsetV).color(red, green, blue, 0.8F).endVertex();
                            buffer.pos((double) x, (double) cloudY, (double) z).tex(x * 0.00048828125F + texOffsetU, z * 0.00048828125F + texOffsetV).color(red, green, blue, 0.8F).endVertex();
                        }
                    }

                    tessellator.draw();
                    this.cloudRenderer.endUpdateGlList();
                }

                this.cloudRenderer.renderGlList();
                GlState.color4f(1.0F, 1.0F, 1.0F, 1.0F);
                GlState.disableBlend();
                GlState.enableCull();
            }

            if (DisplayManager.isShaders()) {
                Formatter.endClouds();
            }
        }
    }

    public String getEntityStats() {
        // Reports rendered, total and hidden counts, then total minus hidden minus rendered as the
        // fourth figure.
        return LookupStrings3.values[~0x386d & 0x812] + this.renderedCount + Strings3.values[0x58df & ~0x7fa0] + this.totalEntities + LookupStrings3.values[~0x77ac & 0x113] + this.hiddenEntityCount + LookupStrings3.values[0x2896 & 0x4434] + (this.totalEntities - this.hiddenEntityCount - this.renderedCount) + Strings3.values[~0x78e1 & 0x11e] + DisplayManager.getVersionDebug();
    }

    static {
        // Unmodifiable, so a remove on this set throws.
        pendingDirections = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Direction.VALUES)));
    }

    /**
     * Same map object as breakingProgress, because field initializers run in textual order and
     * breakingProgress is already set by then.
     */
    public final Map deferredEffects = this.breakingProgress;

    public int renderLayer(RenderPass pass, float partialTicks, int passIndex, Entity viewEntity) {
        // Widens partialTicks to double for renderBlockLayer.
        return this.renderBlockLayer(pass, (double)partialTicks, passIndex, viewEntity);
    }

    public void renderWorldLayer(float partialTicks, int pass) {
        this.renderSky(partialTicks, pass);
    }

    public void renderHandView(float partialTicks, int pass) {
        this.renderClouds(partialTicks, pass);
    }

    public void renderSkyPass(Entity viewEntity, CameraFrustum camera, float partialTicks) {
        this.renderEntities(viewEntity, camera, partialTicks);
    }

    public void renderDeferred(Tessellator tessellator, VertexBatch buffer, Entity viewEntity, float partialTicks) {
        this.renderBlockDamage(tessellator, buffer, viewEntity, partialTicks);
    }

    public void renderWeather(Entity viewEntity, float partialTicks) {
        this.drawWorldBorder(viewEntity, partialTicks);
    }

    public void setupTerrain(Entity viewEntity, double partialTicks, CullingCamera camera, int frameCount, boolean playerSpectator) {
        this.renderChunks(viewEntity, partialTicks, camera, frameCount, playerSpectator);
    }

    public RenderContext getNeighbor(RenderContext chunk, Direction direction) {
        return this.findNeighborChunk(chunk, direction);
    }

    public RenderContext getRenderChunk(BlockPos pos) {
        return this.getChunkAt(pos);
    }

    public boolean isPointInFluid(double x, double y, double z, float partialTicks) {
        return this.isInFluid(x, y, z, partialTicks);
    }

    /** Composites the entity outline framebuffer; called once per frame after the world pass. */
    public void update() {
        this.renderHighlight();
    }

    /** Rebuilds the render chunk grid, as after a change of graphics settings. */
    public void refresh() {
        this.onWorldLoaded();
    }

    /**
     * Requests a fresh flood; the distance itself is re-read by renderChunks, which compares the
     * setting every frame.
     */
    public void updateRenderDistance() {
        this.updateOrDefault();
    }

    public void resize(int width, int height) {
        this.onResize(width, height);
    }

    public void renderHandOutline(PlayerEntity player, BlockTarget target, float partialTicks) {
        this.drawBlockSelection(player, target, partialTicks);
    }

    public void renderTerrain(Entity viewEntity, float partialTicks, CameraFrustum camera, int frameCount, boolean playerSpectator) {
        // CameraFrustum is passed where setupTerrain expects a CullingCamera.
        this.setupTerrain(viewEntity, partialTicks, camera, frameCount, playerSpectator);
    }

    /** Rebuilds the render chunk grid after a change of graphics settings. */
    public void reload() {
        this.onWorldLoaded();
    }

    /** The chunk grid of the loaded world; settings clear it to have every chunk compiled again. */
    public ChunkGrid cache;
}
