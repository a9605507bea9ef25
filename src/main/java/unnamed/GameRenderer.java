/*
 * Renders the 3D view of the game once per frame and advances its time-based state once per tick.
 * updateCamera runs each tick: it moves the smoothed light, FOV scale, sway, damage flash and
 * mouse smoothers forward and spawns rain particles. renderWorld runs each frame: it turns the
 * player from mouse input, then calls render, which refreshes the 16x16 lightmap and the picked
 * target before renderPass draws sky, terrain, entities, particles, weather, translucent blocks
 * and the hand in a fixed order. Fog colour, the projection and modelview matrices, and texture
 * unit 1 are shared GL state that setupFog, setupViewTransform, bindLightmap and finishLightmap
 * set and reset around each layer. An optional post effect is held in postEffect and is disposed
 * before each replacement. Tick values keep prev* copies so that frame code can interpolate them
 * by partialTicks.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Project;

public class GameRenderer implements ResourceReloadListener {
   /**
    * Set true when loadEffect succeeds and false when it fails; toggleOverlay flips it.
    * renderWorld only updates postEffect while this is true.
    */
   private boolean overlayActive;
   public boolean fogEnabled;
   private final ResourceManager resourceManager;
   /**
    * Value of smoothedLight before the latest tick. updateFogColor interpolates between the two by
    * partialTicks.
    */
   private float prevSmoothedLight;
   /**
    * Reset to maxCameraDistance on every tick and set nowhere else besides the constructor. The
    * interpolation in setupCameraTransform therefore always yields 4.0.
    */
   private float cameraDistance;
   /**
    * Advanced once per renderPass, when it is handed to terrain rendering.
    */
   public int frameCounter;
   /**
    * The three fog channels are recomputed by updateFogColor each pass and read by setupFog for
    * the GL fog colour.
    */
   public float fogBlue;
   public float fogRed;
   /**
    * Counts ticks with rain drops since the last rain sound. spawnRainParticles compares it with a
    * random 0..2 and resets it to 0 after playing a sound.
    */
   private int rainSoundTimer;
   private static final NamespacedId rainTexture;
   private final NamespacedId lightmapLocation;
   private boolean cameraInBlock;
   public MouseSmoother mouseYSmoother;
   private boolean lightmapUpdated;
   public DepthRenderable worldRenderer;
   private UiScene postEffect;
   private long lastActiveTime;
   private float prevFovScale;
   private int ticks;
   private long lastFrameTime;
   private float prevPartialTicks;
   private float fovScale;
   public MouseSmoother mouseXSmoother;
   private int lastChunkCount;
   /**
    * Backing pixel array of lightmapTexture, 256 ARGB ints laid out as 16 sky rows of 16 block
    * columns. Writes to it show on screen only after uploadPixels.
    */
   private final int[] lightmapColors;
   private World lastWorld;
   private float smoothedSway;
   private FullBrightModule lightingHelper;
   final Minecraft minecraft;
   private float mouseSensitivityY;
   private final MapTextureManager mapRenderer;
   private static final NamespacedId snowTexture;
   private float renderDistance;
   private boolean initialized;
   public float fogGreen;
   /**
    * Milliseconds slept per frame by updateFrameThrottle. The value rises while the integrated
    * server lags and falls while it runs ahead.
    */
   private int frameThrottle;
   /**
    * Position in effectTextures of the cycled effect. The value effectCount means no cycled effect
    * is chosen.
    */
   private int effectIndex;
   /**
    * Per-column unit offsets for rain quads, indexed like rainOffsetX. Together they give a
    * horizontal vector perpendicular to the line from the centre column.
    */
   private final float[] rainOffsetZ;
   /**
    * Holds the effects loaded by ensureEffect, indexed by slot. Only slots 2 and 4 are ever
    * written.
    */
   private final UiScene[] effectCache;
   private final DynamicTexture lightmapTexture;
   /**
    * Set every tick by updateSway. updateLightmap clears it after uploading new colours, so the
    * lightmap is rebuilt at most once per tick.
    */
   public boolean lightmapDirty;
   /**
    * Mouse movement gathered by renderWorld between ticks while smoothing is on. updateCamera
    * passes it to the smoother and zeroes it.
    */
   private float mouseDeltaYAccum;
   /**
    * Flash strength in 0..1, raised while BossBarState.visible is set. It tints fog and lightmap
    * colours toward darker green and blue.
    */
   private float damageFlash;
   /**
    * Random-walk value advanced by updateSway. The smoothedSway copy of it scales block light in
    * updateLightmap.
    */
   private float swayTarget;
   private float farPlaneDistance;
   private float mouseDeltaXAccum;
   private float mouseSensitivityX;
   /**
    * Looked up in onWorldChange. getFieldOfView calls it unguarded, so that event must have fired
    * before the first frame.
    */
   private ZoomController fovModifier;
   private final float maxCameraDistance;
   private float smoothedLight;
   private final Random random = new Random();
   private float prevDamageFlash;
   private long lastGlErrorCheck;
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * 16-float native buffer reused for every GL fog colour upload.
    */
   private final FloatBuffer fogBuffer;
   private static final NamespacedId[] effectTextures;
   private final float[] rainOffsetX;
   /**
    * Number of cycled effects. It doubles as the "no effect" value of effectIndex.
    */
   public static final int effectCount;

   static {
      rainTexture = new NamespacedId(TextTable.entries[0x59b & 0x117]);
      snowTexture = new NamespacedId(TextTable.entries[~0x3e63 & 0x2d36]);
      effectTextures = new NamespacedId[]{new NamespacedId(TextTable.entries[0x4d15 & 0x3357]), new NamespacedId(TextTable.entries[~0x6ce9 & 0x556]), new NamespacedId(TextTable.entries[0x117 & 0x191f]),
            new NamespacedId(TextTable.entries[0x21f8 & 0x4118]), new NamespacedId(TextTable.entries[0x4339 & 0x119]), new NamespacedId(TextTable.entries[0x11a & ~0x2aa4]),
            new NamespacedId(TextTable.entries[0x49db & ~0x7ec0]), new NamespacedId(TextTable.entries[~0x5ee0 & 0x597c]), new NamespacedId(TextTable.entries[0x191d & 0x611f]),
            new NamespacedId(TextTable.entries[~0x5908 & 0x18f7]), new NamespacedId(TextTable.entries[0x415e & 0x11e]), new NamespacedId(TextTable.entries[0x39f & 0x13f]),
            new NamespacedId(TextTable.entries[0x534 & ~0x6cde]), new NamespacedId(TextTable.entries[0x4b63 & 0x1bd]), new NamespacedId(TextTable.entries[~0x7e91 & 0x5133]),
            new NamespacedId(TextTable.entries[0x2b63 & 0x1523]), new NamespacedId(TextTable.entries[0x124 & 0x2d6f]), new NamespacedId(TextTable.entries[~0x5e88 & 0x57a5]),
            new NamespacedId(TextTable.entries[0x77e & 0x5927]), new NamespacedId(TextTable.entries[0x3527 & 0x937]), new NamespacedId(TextTable.entries[0x1939 & ~0x7c55]),
            new NamespacedId(TextTable.entries[0x129 & 0x6d6b]), new NamespacedId(TextTable.entries[~0x3d02 & 0x9f5]), new NamespacedId(TextTable.entries[0x8f6 & 0x5fe])};
      // effectTextures holds 24 entries here, so effectIndex runs from 0 to 24 and 24 means no
      // cycled effect.
      effectCount = effectTextures.length;
   }

   /**
    * Decides whether the block outline should be drawn; renderPass uses the result as drawOutline.
    * Any non-player camera entity, or hideHand, gives false. A player with creativeMode abilities,
    * or one not aiming at a block, keeps true. Otherwise the result depends on the block under the
    * crosshair.
    */
   private boolean canRenderHand() {
      Entity viewer = this.minecraft.getCameraEntity();
      boolean result = viewer instanceof PlayerEntity && !this.minecraft.gameSettings.hideHand;
      // Flying-creative abilities skip the block checks entirely, so the outline stays on for
      // them.
      if (result && !((PlayerEntity)viewer).abilities.creativeMode) {
         ItemStack heldItem = ((PlayerEntity)viewer).getHeldItemStack();
         if (this.minecraft.objectMouseOver != null && this.minecraft.objectMouseOver.type == ClipType.BLOCK) {
            BlockPos pos = this.minecraft.objectMouseOver.getPos();
            BlockState state = this.minecraft.world.getBlockState(pos);
            Block2 block = state.getBlock();
            // In creative game mode only a block whose tile entity is a Container keeps the
            // outline. Elsewhere the held item must be able to break or be effective against the
            // block, and an empty hand gives false.
            if (this.minecraft.playerController.getGameType() == PlayerGameMode.CREATIVE) {
               result = state.getBlock().hasBlockEntity() && this.minecraft.world.getTileEntity(pos) instanceof Container;
            } else {
               result = heldItem != null && (heldItem.canDestroy(block) || heldItem.isEffectiveAgainst(block));
            }
         }
      }
      return result;
   }

   /**
    * Sets a 2D orthographic projection in scaled GUI units for drawing overlays and screens.
    */
   public void setupOverlayProjection() {
      ScaledResolution resolution = this.minecraft.services.getScaledResolution();
      // 256 is GL_DEPTH_BUFFER_BIT. Clearing it keeps overlays from being hidden by world depth.
      GlState.clear(256);
      GlState.matrixMode(5889);
      GlState.loadIdentity();
      // Top is height and bottom is 0, so y grows downward like screen coordinates. The depth
      // range is 1000 to 3000.
      GlState.ortho(0.0, resolution.getExactWidth(), resolution.getExactHeight(), 0.0, 1000.0, 3000.0);
      GlState.matrixMode(5888);
      GlState.loadIdentity();
      // Moving everything to z = -2000 puts GUI geometry at z = 0 in the middle of the 1000..3000
      // depth range.
      GlState.translate(0.0F, 0.0F, -2000.0F);
   }

   /**
    * Per-tick update; renderWorld's frame code reads the fields it sets through their prev*
    * copies. It requires a world and a camera entity, falling back to the player when no camera
    * entity is set.
    */
   public void updateCamera() {
      // Creates the framebuffer manager lazily on the first tick where shader framebuffers are
      // usable.
      if (GlCompat.canUseFramebufferShaders && FramebufferManager.getInstance() == null) {
         FramebufferManager.initialize();
      }

      this.updateFovScale();
      this.updateSway();
      this.prevSmoothedLight = this.smoothedLight;
      this.cameraDistance = this.maxCameraDistance;
      // When smoothing is on, the mouse movement gathered since the last tick goes through the
      // smoothers. The smoothed per-tick rate is stored for renderWorld to spread over partial
      // ticks.
      if (this.minecraft.gameSettings.spareState) {
         // Cubic sensitivity curve from the masterVolume setting: 0.5 gives 0.5*0.6+0.2 = 0.5,
         // then 0.5^3*8 = 1.0, so mid value means scale 1.
         float sensitivity = this.minecraft.gameSettings.masterVolume * 0.6F + 0.2F;
         float scale = sensitivity * sensitivity * sensitivity * 8.0F;
         this.mouseSensitivityX = this.mouseXSmoother.update(this.mouseDeltaXAccum, 0.05F * scale);
         this.mouseSensitivityY = this.mouseYSmoother.update(this.mouseDeltaYAccum, 0.05F * scale);
         // Zeroing prevPartialTicks lets renderWorld measure elapsed partial ticks from the start
         // of this tick.
         this.prevPartialTicks = 0.0F;
         this.mouseDeltaXAccum = 0.0F;
         this.mouseDeltaYAccum = 0.0F;
      } else {
         // With smoothing off, the smoothers are reset so that no stale velocity remains when it
         // is turned back on.
         this.mouseSensitivityX = 0.0F;
         this.mouseSensitivityY = 0.0F;
         this.mouseXSmoother.reset();
         this.mouseYSmoother.reset();
      }

      if (this.minecraft.getCameraEntity() == null) {
         this.minecraft.setCameraEntity(this.minecraft.player);
      }

      Entity viewer = this.minecraft.getCameraEntity();
      double x = viewer.posX;
      double y = viewer.posY + viewer.getEyeHeightOffset();
      double z = viewer.posZ;
      // Light is sampled at eye height in the camera's block.
      float brightness = this.minecraft.world.getLightBrightness(new BlockPos(x, y, z));
      // The targetLightLevel setting over 16, clamped to 0..1, pulls the target toward 1. Example:
      // level 8 gives 0.5, so brightness 0.2 becomes a target of 0.6. smoothedLight then moves 10%
      // of the gap per tick.
      float distanceFactor = MathUtil.clamp(this.minecraft.gameSettings.targetLightLevel / 16.0F, 0.0F, 1.0F);
      this.smoothedLight += (brightness * (1.0F - distanceFactor) + distanceFactor - this.smoothedLight) * 0.1F;
      ++this.ticks;
      this.worldRenderer.update();
      // Rain particles and sounds advance per tick, using this.random reseeded from ticks.
      this.spawnRainParticles();
      this.prevDamageFlash = this.damageFlash;
      if (BossBarState.visible) {
         // While BossBarState.visible is set, the flash rises 0.05 per tick up to 1. The flag is
         // consumed here, so it must be set again each tick. Decay is 0.0125 per tick, so a full
         // flash fades in 80 ticks.
         this.damageFlash += 0.05F;
         if (this.damageFlash > 1.0F) {
            this.damageFlash = 1.0F;
         }

         BossBarState.visible = false;
      } else if (this.damageFlash > 0.0F) {
         this.damageFlash -= 0.0125F;
      }
   }

   /**
    * Replaces the post effect with one chosen by the camera entity's type: one resource each for
    * Creeper, SpiderEntity and Enderman, and none for anything else. The old effect is always
    * disposed first.
    */
   public void updateEffect(Entity viewer) {
      if (GlCompat.canUseFramebufferShaders) {
         if (this.postEffect != null) {
            this.postEffect.dispose();
         }

         this.postEffect = null;
         if (viewer instanceof Creeper) {
            this.loadEffect(new NamespacedId(TextTable.entries[~0x6e0a & 0xcfd]));
         } else if (viewer instanceof SpiderEntity) {
            this.loadEffect(new NamespacedId(TextTable.entries[0x5cf6 & 0x1f6]));
         } else if (viewer instanceof Enderman) {
            this.loadEffect(new NamespacedId(TextTable.entries[0x14f7 & 0x20ff]));
         }
      }
   }

   /**
    * Called on resource reload. The old effect is disposed because it holds resources from the
    * previous pack; then either the cycled effect or the entity effect is loaded again.
    */
   @Override
   public void reload(ResourceManager manager) {
      if (this.postEffect != null) {
         this.postEffect.dispose();
      }

      this.postEffect = null;
      if (this.effectIndex != effectCount) {
         this.loadEffect(effectTextures[this.effectIndex]);
      } else {
         this.updateEffect(this.minecraft.getCameraEntity());
      }
   }

   /**
    * Frame entry point. finishTimeNano is the frame's start time in System.nanoTime units, used to
    * size the chunk-upload budget. It handles pausing on focus loss, mouse turning, world and
    * effect rendering, then the current screen, then periodic GL error checks and throttling.
    */
   public void renderWorld(float partialTicks, long finishTimeNano) {
      this.prepareFrame();
      boolean active = Display.isActive();
      // With the window inactive and reducedMotion on, the pause menu opens once 500 ms have
      // passed since the last active frame. With showNameTags on, right mouse held also counts as
      // active. Any active frame refreshes lastActiveTime.
      if (!active && this.minecraft.gameSettings.reducedMotion && (!this.minecraft.gameSettings.showNameTags || !Mouse.isButtonDown(1))) {
         if (Minecraft.getSystemTime() - this.lastActiveTime > 500L) {
            this.minecraft.openPauseMenu();
         }
      } else {
         this.lastActiveTime = Minecraft.getSystemTime();
      }

      this.minecraft.profiler.startSection(TextTable.entries[~0x6405 & 0x4fe]);
      // If the grabbed cursor has left the window, it is released, moved to the window centre and
      // grabbed again so that relative motion keeps working.
      if (active && Minecraft.grabbingMouse && this.minecraft.inGameFocus && !Mouse.isInsideWindow()) {
         Mouse.setGrabbed(false);
         Mouse.setCursorPosition(Display.getWidth() / 2, Display.getHeight() / 2);
         Mouse.setGrabbed(true);
      }

      if (this.minecraft.inGameFocus && active && this.minecraft.services.cameraController.allowsMouseInput()) {
         this.minecraft.mouseHelper.updateMouse();
         // The same cubic scale as updateCamera, applied to this frame's raw mouse deltas.
         float sensitivity = this.minecraft.gameSettings.masterVolume * 0.6F + 0.2F;
         float scale = sensitivity * sensitivity * sensitivity * 8.0F;
         float deltaX = this.minecraft.mouseHelper.deltaX * scale;
         float deltaY = this.minecraft.mouseHelper.deltaY * scale;
         // Vertical turn is negated while the fullscreen setting is on.
         int invert = 1;
         if (this.minecraft.gameSettings.fullscreen) {
            invert = -1;
         }

         // Smoothed turning applies the per-tick rate from updateCamera times the partial ticks
         // passed since the last frame. Example: rate 10 with partialTicks going from 0.25 to 0.75
         // turns by 5. The raw deltas only feed the accumulator.
         if (this.minecraft.gameSettings.spareState) {
            this.mouseDeltaXAccum += deltaX;
            this.mouseDeltaYAccum += deltaY;
            float elapsed = partialTicks - this.prevPartialTicks;
            this.prevPartialTicks = partialTicks;
            float smoothedX = this.mouseSensitivityX * elapsed;
            float smoothedY = this.mouseSensitivityY * elapsed;
            this.minecraft.player.turn(smoothedX, smoothedY * invert);
         } else {
            // Unsmoothed turning applies the raw scaled deltas at once and drops anything
            // accumulated earlier.
            this.mouseDeltaXAccum = 0.0F;
            this.mouseDeltaYAccum = 0.0F;
            this.minecraft.player.turn(deltaX, deltaY * invert);
         }
      }

      this.minecraft.profiler.endSection();
      if (!this.minecraft.paused) {
         ScaledResolution resolution = this.minecraft.services.getScaledResolution();
         int scaledWidth = resolution.getWidth();
         int scaledHeight = resolution.getHeight();
         // Converts raw pixel coordinates to scaled GUI coordinates and flips y to a top-left
         // origin. Example: display 854x480 scaled to 427x240 with the mouse at (400, 100) from
         // the bottom gives (200, 240 - 50 - 1 = 189).
         int mouseX = Mouse.getX() * scaledWidth / this.minecraft.displayWidth;
         int mouseY = scaledHeight - Mouse.getY() * scaledHeight / this.minecraft.displayHeight - 1;
         int maxFramerate = this.minecraft.gameSettings.maxFramerate;
         if (this.minecraft.world != null) {
            this.minecraft.profiler.startSection(TextTable.entries[0x8fb & ~0x6d00]);
            // Frame rate used for the budget, at least 60. Example: limit 120 and maxFramerate 30
            // give min 30, then max 60.
            int framerateLimit = Math.max(Math.min(Minecraft.getLimitFramerate(), maxFramerate), 60);
            long frameTime = System.nanoTime() - finishTimeNano;
            // A quarter of one frame's nanoseconds, minus time already spent this frame, becomes
            // the chunk-upload deadline. At 60 fps that is 4,166,666 ns; a frame already 5 ms old
            // gets 0.
            long spareTime = Math.max(1000000000 / framerateLimit / 4 - frameTime, 0L);
            this.render(partialTicks, System.nanoTime() + spareTime);
            if (GlCompat.canUseFramebufferShaders) {
               this.minecraft.renderGlobal.update();
               // The post effect is drawn under an identity texture matrix (5890 is GL_TEXTURE).
               // The matrix is pushed and popped so the state is left as it was.
               if (this.postEffect != null && this.overlayActive) {
                  GlState.matrixMode(5890);
                  GlState.pushMatrix();
                  GlState.loadIdentity();
                  this.postEffect.update(partialTicks);
                  GlState.popMatrix();
               }

               // Rebinds the main framebuffer, because the post effect may have left another
               // target bound.
               this.minecraft.getFramebufferMain().bind(true);
            }

            // Once a frame with the world drawn: the motion blur module blurs it.
            this.minecraft.services.getEventBus().post(new ModelPartSmall());
            this.minecraft.profiler.endStartSection(TextTable.entries[~0x6101 & 0x41fc]);
            this.minecraft.services.getEventBus().post(new ModelPartMedium());
            // The HUD overlay is drawn unless hideHand is set; an open screen forces it on anyway.
            // alphaFunc with 516 (GL_GREATER) and 0.1 discards nearly transparent pixels.
            if (!this.minecraft.gameSettings.hideHand || this.minecraft.currentScreen != null) {
               GlState.alphaFunc(516, 0.1F);
               ImageOverlayRenderer.renderOverlay(this, this.minecraft.ingameGui, partialTicks);
               if (this.minecraft.gameSettings.showChatColor && !this.minecraft.gameSettings.spareFlag) {
                  DisplayManager.drawLoadingText();
               }
            }

            this.minecraft.profiler.endSection();
         } else {
            GlState.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
            GlState.matrixMode(5889);
            GlState.loadIdentity();
            GlState.matrixMode(5888);
            GlState.loadIdentity();
            this.setupOverlayProjection();
            RenderManager.instance.textureManager = this.minecraft.getTextureManager();
         }

         if (this.minecraft.currentScreen != null) {
            // Clears depth so the screen draws over whatever the world left.
            GlState.clear(256);

            try {
               this.minecraft.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
            } catch (Throwable throwable) {
               CrashReport report = CrashReport.from(throwable, TextTable.entries[0x44fd & ~0x5400]);
               CrashReportSection section = report.addSection(TextTable.entries[0x46ff & ~0x7701]);
               section.addDetail(TextTable.entries[0x56ff & 0x9ff], new CrashDetailA(this));
               section.addDetail(TextTable.entries[0x102 & 0x388], new CrashDetailB(this, mouseX, mouseY));
               section.addDetail(TextTable.entries[0x189 & 0x2913], new CrashDetailC(this, resolution));
               throw new ReportedException(report);
            }
         }
      }

      // Runs even while paused, so GL error polling and throttling still happen every frame.
      this.checkGlErrors();
      this.updateFrameThrottle();
      if (this.minecraft.gameSettings.fastRender) {
         this.minecraft.gameSettings.spareToggle = true;
      }
   }

   /**
    * Draws falling rain and snow as vertical textured quads, one per column within range of the
    * camera. The quads are batched by texture so that switching between rain and snow flushes the
    * tessellator. It needs the lightmap on unit 1, bound at the start and released at the end.
    */
   protected void renderRainSnow(float partialTicks) {
      float rainStrength = this.minecraft.world.getRainStrength(partialTicks);
      if (rainStrength > 0.0F) {
         if (DisplayManager.isCompatibilityMode()) {
            return;
         }

         this.bindLightmap();
         Entity viewer = this.minecraft.getCameraEntity();
         ClientWorld world = this.minecraft.world;
         // Floored camera position, the centre of the column grid. The table index below assumes
         // columns within 16 of it.
         int viewerX = MathUtil.floorDouble(viewer.posX);
         int viewerY = MathUtil.floorDouble(viewer.posY);
         int viewerZ = MathUtil.floorDouble(viewer.posZ);
         Tessellator tessellator = Tessellator.getInstance();
         VertexBatch buffer = tessellator.getBuffer();
         GlState.disableCull();
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         GlState.enableBlend();
         GlState.blendFunc(770, 771, 1, 0);
         GlState.alphaFunc(516, 0.1F);
         // Camera position interpolated with the previous tick. It serves as the buffer offset, so
         // vertices can use world coordinates.
         double camX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
         double camY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks;
         double camZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
         int camYFloor = MathUtil.floorDouble(camY);
         // Half-width of the grid, 5 or 10 columns. With 10 the grid is 21x21 columns.
         int range = 5;
         if (DisplayManager.isAlphaTest()) {
            range = 10;
         }

         // -1: nothing drawn yet, 0: rain batch open, 1: snow batch open
         int drawMode = -1;
         // Continuous time in ticks, used to scale the snow jitter.
         float time = this.ticks + partialTicks;
         buffer.setOffset(-camX, -camY, -camZ);
         if (DisplayManager.isAlphaTest()) {
            range = 10;
         }

         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         PosNode pos = new PosNode();

         for (int z = viewerZ - range; z <= viewerZ + range; ++z) {
            for (int x = viewerX - range; x <= viewerX + range; ++x) {
               // Maps the column to the 32x32 offset table centred at 16. Example: x = viewerX+3,
               // z = viewerZ-2 gives (14)*32 + 19 = 467. Range 10 stays within rows 6..26.
               int index = (z - viewerZ + 16) * 32 + x - viewerX + 16;
               // Half-length perpendicular offsets, so each quad is one block wide and turned to
               // face the centre column.
               double offsetX = this.rainOffsetX[index] * 0.5;
               double offsetZ = this.rainOffsetZ[index] * 0.5;
               pos.set(x, 0, z);
               Biome biome = world.getBiome(pos);
               // Only biomes reporting rainfall or aridity get precipitation quads.
               if (biome.hasRainfall() || biome.isAridBiome()) {
                  // The quad spans from the precipitation height or range below the viewer,
                  // whichever is higher, up to range above the viewer. Example: viewerY 64, range
                  // 5, top 62 gives 62..69. A top of 70 gives 70..70, which the minY != maxY check
                  // skips.
                  int precipitationY = world.getTopPos(pos).getY();
                  int minY = viewerY - range;
                  int maxY = viewerY + range;
                  if (minY < precipitationY) {
                     minY = precipitationY;
                  }

                  if (maxY < precipitationY) {
                     maxY = precipitationY;
                  }

                  // Light is sampled at the precipitation height or the camera's floored y,
                  // whichever is higher.
                  int lightY = precipitationY;
                  if (precipitationY < camYFloor) {
                     lightY = camYFloor;
                  }

                  if (minY != maxY) {
                     // Seeding from a hash of the column makes the random values below the same
                     // for a column on every frame, so drops do not flicker.
                     this.random.setSeed((long)x * x * 3121L + x * 45238971L ^ (long)z * z * 418711L + z * 13761L);
                     pos.set(x, minY, z);
                     float temperature = biome.getTemperatureAt(pos);
                     // At or above 0.15 after height adjustment the column shows rain; below that
                     // it shows snow.
                     if (world.getClimateSampler().adjustForHeight(temperature, precipitationY) >= 0.15F) {
                        // Switching to rain ends any open snow batch, binds the rain texture and
                        // starts a quads batch (7 is GL_QUADS).
                        if (drawMode != 0) {
                           if (drawMode >= 0) {
                              tessellator.draw();
                           }

                           drawMode = 0;
                           this.minecraft.getTextureManager().bindTexture(rainTexture);
                           buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR_SHORT);
                        }

                        // Texture scroll: a per-column phase from the low 5 bits of ticks plus the
                        // column hash gives a 0..32 tick cycle. It is divided by 32 and sped up by
                        // 3..4 from the seeded random.
                        double scroll = ((double)(this.ticks + x * x * 3121 + x * 45238971 + z * z * 418711 + z * 13761 & 0x1f) + partialTicks) / 32.0 * (3.0 + this.random.nextDouble());
                        double dx = x + 0.5F - viewer.posX;
                        double dz = z + 0.5F - viewer.posZ;
                        // Horizontal distance as a fraction of range. Alpha goes from full
                        // rainStrength at the centre down to half of it at distance equal to
                        // range.
                        float distance = MathUtil.sqrt(dx * dx + dz * dz) / range;
                        float alpha = ((1.0F - distance * distance) * 0.5F + 0.5F) * rainStrength;
                        pos.set(x, lightY, z);
                        int light = world.getCombinedLight(pos, 0);
                        // The combined light value packs sky light in the high 16 bits and block
                        // light in the low 16 bits. They are passed to each vertex as the lightmap
                        // pair.
                        int skyLight = light >> 16 & 0xffff;
                        int blockLight = light & 0xffff;
                        buffer.vertex(x - offsetX + 0.5, minY, z - offsetZ + 0.5).texCoord(0.0, minY * 0.25 + scroll).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                        buffer.vertex(x + offsetX + 0.5, minY, z + offsetZ + 0.5).texCoord(1.0, minY * 0.25 + scroll).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                        buffer.vertex(x + offsetX + 0.5, maxY, z + offsetZ + 0.5).texCoord(1.0, maxY * 0.25 + scroll).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                        buffer.vertex(x - offsetX + 0.5, maxY, z - offsetZ + 0.5).texCoord(0.0, maxY * 0.25 + scroll).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                     } else {
                        if (drawMode != 1) {
                           if (drawMode >= 0) {
                              tessellator.draw();
                           }

                           drawMode = 1;
                           this.minecraft.getTextureManager().bindTexture(snowTexture);
                           buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR_SHORT);
                        }

                        // Snow scrolls much more slowly than rain: one texture height per 512
                        // ticks.
                        double scroll = ((this.ticks & 0x1ff) + partialTicks) / 512.0F;
                        // Per-column random offsets plus gaussian terms that grow with time make
                        // the flakes drift sideways and vertically.
                        double jitterU = this.random.nextDouble() + time * 0.01 * (float)this.random.nextGaussian();
                        double jitterV = this.random.nextDouble() + time * (float)this.random.nextGaussian() * 0.001;
                        double dx = x + 0.5F - viewer.posX;
                        double dz = z + 0.5F - viewer.posZ;
                        float distance = MathUtil.sqrt(dx * dx + dz * dz) / range;
                        // Snow fades less with distance than rain: factor 0.3 instead of 0.5 for
                        // the distance part.
                        float alpha = ((1.0F - distance * distance) * 0.3F + 0.5F) * rainStrength;
                        pos.set(x, lightY, z);
                        // Mixes the sampled light 3:1 with a fixed packed value before splitting
                        // it, so snow is lit differently from rain at the same spot.
                        int light = (world.getCombinedLight(pos, 0) * 3 + 15728880) / 4;
                        int skyLight = light >> 16 & 0xffff;
                        int blockLight = light & 0xffff;
                        buffer.vertex(x - offsetX + 0.5, minY, z - offsetZ + 0.5).texCoord(0.0 + jitterU, minY * 0.25 + scroll + jitterV).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                        buffer.vertex(x + offsetX + 0.5, minY, z + offsetZ + 0.5).texCoord(1.0 + jitterU, minY * 0.25 + scroll + jitterV).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                        buffer.vertex(x + offsetX + 0.5, maxY, z + offsetZ + 0.5).texCoord(1.0 + jitterU, maxY * 0.25 + scroll + jitterV).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                        buffer.vertex(x - offsetX + 0.5, maxY, z - offsetZ + 0.5).texCoord(0.0 + jitterU, maxY * 0.25 + scroll + jitterV).color(1.0F, 1.0F, 1.0F, alpha).putPair(skyLight, blockLight).nextVertex();
                     }
                  }
               }
            }
         }

         // Flushes whichever batch is still open; drawMode -1 means no column qualified.
         if (drawMode >= 0) {
            tessellator.draw();
         }

         // Resets the shared buffer's offset so later users of the tessellator are not shifted by
         // the camera position.
         buffer.setOffset(0.0, 0.0, 0.0);
         GlState.enableDepthTest();
         GlState.disableDepthTest();
         GlState.alphaFunc(516, 0.1F);
         this.finishLightmap();
      }
   }

   /**
    * Draws the renderGlobal hand view under a projection with four times the far plane, then
    * restores the normal projection. Only runs when targetLightLevel is at least 4, forced core
    * mode is off and the fog check passes.
    */
   private void renderFirstPersonView(RenderHelper2 renderGlobal, float partialTicks, int pass) {
      if (this.minecraft.gameSettings.targetLightLevel >= 4 && !DisplayManager.isForcedCoreMode() && Formatter.isFogEnabled(this.minecraft.gameSettings)) {
         this.minecraft.profiler.endStartSection(LabelTable.entries[0x51f7 & 0xbf7]);
         GlState.matrixMode(5889);
         GlState.loadIdentity();
         Project.gluPerspective(this.getFieldOfView(partialTicks, true), (float)this.minecraft.displayWidth / this.minecraft.displayHeight, 0.05F, this.farPlaneDistance * 4.0F);
         GlState.matrixMode(5888);
         GlState.pushMatrix();
         this.setupFog(0, partialTicks);
         renderGlobal.renderHandView(partialTicks, pass);
         // restoreMatrix runs before popMatrix, and the perspective is rebuilt afterward, because
         // later layers expect the normal far plane.
         GlState.restoreMatrix();
         GlState.popMatrix();
         GlState.matrixMode(5889);
         GlState.loadIdentity();
         Project.gluPerspective(this.getFieldOfView(partialTicks, true), (float)this.minecraft.displayWidth / this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlState.matrixMode(5888);
      }
   }

   public void toggleOverlay() {
      this.overlayActive = !this.overlayActive;
   }

   /**
    * Creates and sizes a post effect for the given resource when framebuffers are on. With
    * framebuffers off, nothing changes.
    */
   public void loadEffect(NamespacedId location) {
      if (GlCompat.isFramebufferEnabled()) {
         try {
            this.postEffect = new UiScene(this.minecraft.getTextureManager(), this.resourceManager, this.minecraft.getFramebufferMain(), location);
            this.postEffect.resize(this.minecraft.displayWidth, this.minecraft.displayHeight);
            this.overlayActive = true;
         } catch (IOException | JsonSyntaxException exception) {
            // On a read or JSON error a warning is logged, and the cycle resets to "none" so
            // cycleEffect starts again from index 0.
            LOGGER.warn(TextTable.entries[0xccc & ~0x7fe1] + location, exception);
            this.effectIndex = effectCount;
            this.overlayActive = false;
         }
      }
   }

   /**
    * Moves to the next entry of effectTextures, with one extra step meaning no effect. It only
    * runs when shader framebuffers are usable and the camera entity is a player.
    */
   public void cycleEffect() {
      if (GlCompat.canUseFramebufferShaders && this.minecraft.getCameraEntity() instanceof PlayerEntity) {
         if (this.postEffect != null) {
            this.postEffect.dispose();
         }

         // Cycles through effectCount + 1 states. Example with 24 entries: index 23 goes to 24 (no
         // effect), then 24 goes to 0.
         this.effectIndex = (this.effectIndex + 1) % (effectTextures.length + 1);
         if (this.effectIndex != effectCount) {
            this.loadEffect(effectTextures[this.effectIndex]);
         } else {
            this.postEffect = null;
         }
      }
   }

   /**
    * Per-tick rain particles around the camera. Random surface positions get a splash or drip
    * particle, and one of the drip positions is used for an occasional rain sound.
    */
   private void spawnRainParticles() {
      float rainStrength = this.minecraft.world.getRainStrength(1.0F);
      // Unless alpha test is on, the strength is halved, which quarters the attempt count below.
      if (!DisplayManager.isAlphaTest()) {
         rainStrength /= 2.0F;
      }

      if (rainStrength != 0.0F && DisplayManager.isRenderTargets()) {
         // Reseeding from ticks makes the positions chosen this tick depend only on the tick
         // number.
         this.random.setSeed(this.ticks * 312987231L);
         Entity viewer = this.minecraft.getCameraEntity();
         ClientWorld world = this.minecraft.world;
         BlockPos viewerPos = new BlockPos(viewer);
         int range = 10;
         double soundX = 0.0;
         double soundY = 0.0;
         double soundZ = 0.0;
         int dropCount = 0;
         // Attempts grow with the square of strength: 0.5 gives 25, halved to 12 when the
         // particles setting is 1 and 0 when it is 2.
         int attempts = (int)(100.0F * rainStrength * rainStrength);
         if (this.minecraft.gameSettings.particles == 1) {
            attempts >>= 1;
         } else if (this.minecraft.gameSettings.particles == 2) {
            attempts = 0;
         }

         for (int attempt = 0; attempt < attempts; ++attempt) {
            // Each offset is a difference of two nextInt(10) values, so -9..9 on x and z around
            // the camera. It is then moved to that column's top position.
            BlockPos topPos = world.getTopPos(viewerPos.offset(this.random.nextInt(range) - this.random.nextInt(range), 0, this.random.nextInt(range) - this.random.nextInt(range)));
            Biome biome = world.getBiome(topPos);
            BlockPos belowPos = topPos.down();
            Block2 block = world.getBlockState(belowPos).getBlock();
            // Only surfaces within 10 blocks of the camera's height, in rainy biomes with a
            // temperature of at least 0.15, receive particles.
            if (topPos.getY() <= viewerPos.getY() + range && topPos.getY() >= viewerPos.getY() - range && biome.hasRainfall() && biome.getTemperatureAt(topPos) >= 0.15F) {
               double offsetX = this.random.nextDouble();
               double offsetZ = this.random.nextDouble();
               // METAL_LIKE blocks below get a splash at the surface position. Any other non-empty
               // block gets onRainfall and a drip on its top face.
               if (block.getMaterial() == Material.METAL_LIKE) {
                  this.minecraft.world.spawnParticle(ParticleType.SPLASH, topPos.getX() + offsetX, topPos.getY() + 0.1F - block.getMinY(), topPos.getZ() + offsetZ, 0.0,
                        0.0, 0.0, new int[0]);
               } else if (block.getMaterial() != Material.EMPTY) {
                  block.onRainfall((WorldView)world, belowPos);
                  ++dropCount;
                  // Keeps the k-th drop with probability 1/k. Every drop ends up equally likely as
                  // the sound position without storing them all.
                  if (this.random.nextInt(dropCount) == 0) {
                     soundX = belowPos.getX() + offsetX;
                     soundY = belowPos.getY() + 0.1F + block.getMaxY() - 1.0;
                     soundZ = belowPos.getZ() + offsetZ;
                  }

                  this.minecraft.world.spawnParticle(ParticleType.DRIP, belowPos.getX() + offsetX, belowPos.getY() + 0.1F + block.getMaxY(), belowPos.getZ() + offsetZ, 0.0,
                        0.0, 0.0, new int[0]);
               }
            }
         }

         // A sound needs at least one drop and a random 0..2 below the tick counter. The
         // post-increment means the counter grows on each tick this check runs.
         if (dropCount > 0 && this.random.nextInt(3) < this.rainSoundTimer++) {
            this.rainSoundTimer = 0;
            // Uses the first sound entry at volume 0.1 and pitch 0.5 when the drop is over a block
            // above the camera and the camera's column top is above it. Otherwise it uses the
            // second entry at 0.2 and 1.0.
            if (soundY > viewerPos.getY() + 1 && world.getTopPos(viewerPos).getY() > MathUtil.floorToInt(viewerPos.getY())) {
               this.minecraft.world.playSound(soundX, soundY, soundZ, TextTable.entries[0x51f & ~0x6c70], 0.1F, 0.5F, false);
            } else {
               this.minecraft.world.playSound(soundX, soundY, soundZ, TextTable.entries[0x494f & 0x31f], 0.2F, 1.0F, false);
            }
         }
      }
   }

   /**
    * Finds what the crosshair points at: the block hit from the camera entity's pick, replaced by
    * an entity hit when one is closer. pointedEntity is set only for living entities and item
    * holders. It does nothing without a camera entity or world.
    */
   public void updateMouseOver(float partialTicks) {
      Entity viewer = this.minecraft.getCameraEntity();
      if (viewer != null && this.minecraft.world != null) {
         this.minecraft.profiler.startSection(TextTable.entries[0x6f8 & 0x21fa]);
         this.minecraft.pointedEntity = null;
         double reach = this.minecraft.playerController.getBlockReachDistance();
         this.minecraft.objectMouseOver = viewer.pick(reach, partialTicks);
         double blockDistance = reach;
         Vector3d eyePos = viewer.getEyePosition(partialTicks);
         boolean beyondNormalReach = false;
         // Creative mode searches entities out to 6 blocks. Outside creative, a reach above 3
         // marks entity hits past 3 blocks for rejection below.
         if (this.minecraft.playerController.isCreative()) {
            reach = 6.0;
            blockDistance = 6.0;
         } else if (reach > 3.0) {
            beyondNormalReach = true;
         }

         // With a block hit, entities only win when nearer than that hit.
         if (this.minecraft.objectMouseOver != null) {
            blockDistance = this.minecraft.objectMouseOver.vector.distanceTo(eyePos);
         }

         Vector3d look = viewer.getLook(partialTicks);
         Vector3d reachEnd = eyePos.add(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach);
         Entity hitEntity = null;
         Vector3d hitVec = null;
         float expand = 1.0F;
         // Candidates are entities in the camera box stretched along the look ray and grown by 1,
         // excluding sleeping players and those rejected by EntityPredicate.
         List list = this.minecraft.world.getEntitiesInAABB(viewer, viewer.getBoundingBox().stretch(look.xCoord * reach, look.yCoord * reach, look.zCoord * reach).inflate(expand, expand, expand),
               Predicates.and(EntitySelectors.NOT_SLEEPING_PLAYER, new EntityPredicate(this)));
         double closestDistance = blockDistance;

         for (Entity candidate : (List<Entity>)list) {
            float border = candidate.getCollisionBorderSize();
            BoundingBox box = candidate.getBoundingBox().inflate(border, border, border);
            BlockTarget intercept = box.rayTrace(eyePos, reachEnd);
            // An entity whose grown box contains the eye wins at distance 0. The hit point is the
            // ray intercept when there is one and the eye otherwise.
            if (box.contains(eyePos)) {
               if (closestDistance >= 0.0) {
                  hitEntity = candidate;
                  hitVec = intercept == null ? eyePos : intercept.vector;
                  closestDistance = 0.0;
               }
            } else if (intercept != null) {
               double distance = eyePos.distanceTo(intercept.vector);
               // A closer intercept replaces the current best. The entity being ridden is only
               // taken while the best is still at distance 0, so a mount never hides other
               // targets.
               if (distance < closestDistance || closestDistance == 0.0) {
                  if (candidate == viewer.ridingEntity) {
                     if (closestDistance == 0.0) {
                        hitEntity = candidate;
                        hitVec = intercept.vector;
                     }
                  } else {
                     hitEntity = candidate;
                     hitVec = intercept.vector;
                     closestDistance = distance;
                  }
               }
            }
         }

         // Outside creative with extended reach, an entity hit further than 3 blocks becomes a
         // MISS result at the hit point, with no pointed entity.
         if (hitEntity != null && beyondNormalReach && eyePos.distanceTo(hitVec) > 3.0) {
            hitEntity = null;
            this.minecraft.objectMouseOver = new BlockTarget(ClipType.MISS, hitVec, null, new BlockPos(hitVec));
         }

         // The entity replaces the block result when it is closer than the block hit or when there
         // is no result at all.
         if (hitEntity != null && (closestDistance < blockDistance || this.minecraft.objectMouseOver == null)) {
            this.minecraft.objectMouseOver = new BlockTarget(hitEntity, hitVec);
            if (hitEntity instanceof AbstractLivingEntity || hitEntity instanceof ItemHolderEntity) {
               this.minecraft.pointedEntity = hitEntity;
            }
         }

         this.minecraft.profiler.endSection();
      }
   }

   /**
    * Computes this pass's fog colour and sets it as the clear colour. The order is: sky blend,
    * sunset, distance blend, weather darkening, submerged overrides, smoothed light, height and
    * blindness dimming, damage tint, night vision. In renderPass it runs before
    * setupViewTransform, so cameraInBlock here still holds the previous pass's value.
    */
   private void updateFogColor(float partialTicks) {
      ClientWorld world = this.minecraft.world;
      Entity viewer = this.minecraft.getCameraEntity();
      // Weight toward the sky colour from the targetLightLevel setting. Level 32 gives 1 - 1^0.25
      // = 0. Level 4 gives 1 - 0.34375^0.25 ≈ 0.234.
      float distanceBlend = 1.0F - (float)Math.pow(0.25F + 0.75F * this.minecraft.gameSettings.targetLightLevel / 32.0F, 0.25);
      Vector3d skyColor = CustomColorLoader.applyColorLayer(world.getFogColor(this.minecraft.getCameraEntity(), partialTicks), (World)world, this.minecraft.getCameraEntity());
      float skyRed = (float)skyColor.xCoord;
      float skyGreen = (float)skyColor.yCoord;
      float skyBlue = (float)skyColor.zCoord;
      Vector3d fogColor = CustomColorLoader.applyBlockEffect(world.getFogColor(partialTicks), world, this.minecraft.getCameraEntity());
      this.fogRed = (float)fogColor.xCoord;
      this.fogGreen = (float)fogColor.yCoord;
      this.fogBlue = (float)fogColor.zCoord;
      if (this.minecraft.gameSettings.targetLightLevel >= 4) {
         // The sun direction is -X or +X depending on the sign of the sine of the sun brightness.
         // Looking toward it raises the sunset blend.
         Vector3d sunDirection = MathUtil.sin(world.getSunBrightness(partialTicks)) > 0.0F ? new Vector3d(-1.0, 0.0, 0.0) : new Vector3d(1.0, 0.0, 0.0);
         float facing = (float)viewer.getLook(partialTicks).dotProduct(sunDirection);
         if (facing < 0.0F) {
            facing = 0.0F;
         }

         if (facing > 0.0F) {
            float[] sunsetColors = world.dimension.getSunsetColors(world.getCelestialAngle(partialTicks), partialTicks);
            if (sunsetColors != null) {
               // The blend weight is how much the view faces the sun times the sunset colour's
               // alpha. Example: facing 0.5 with alpha 0.8 moves each channel 40% toward the
               // sunset colour.
               float sunsetBlend = facing * sunsetColors[3];
               this.fogRed = this.fogRed * (1.0F - sunsetBlend) + sunsetColors[0] * sunsetBlend;
               this.fogGreen = this.fogGreen * (1.0F - sunsetBlend) + sunsetColors[1] * sunsetBlend;
               this.fogBlue = this.fogBlue * (1.0F - sunsetBlend) + sunsetColors[2] * sunsetBlend;
            }
         }
      }

      this.fogRed += (skyRed - this.fogRed) * distanceBlend;
      this.fogGreen += (skyGreen - this.fogGreen) * distanceBlend;
      this.fogBlue += (skyBlue - this.fogBlue) * distanceBlend;
      float rainStrength = world.getRainStrength(partialTicks);
      if (rainStrength > 0.0F) {
         // Full rain leaves red and green at 50% and blue at 60%, so rain fog leans blue.
         float redGreenFactor = 1.0F - rainStrength * 0.5F;
         float blueFactor = 1.0F - rainStrength * 0.4F;
         this.fogRed *= redGreenFactor;
         this.fogGreen *= redGreenFactor;
         this.fogBlue *= blueFactor;
      }

      float thunderStrength = world.getThunderStrength(partialTicks);
      if (thunderStrength > 0.0F) {
         float factor = 1.0F - thunderStrength * 0.5F;
         this.fogRed *= factor;
         this.fogGreen *= factor;
         this.fogBlue *= factor;
      }

      Block2 block = ShaderUtil.getBlockAtCamera(this.minecraft.world, viewer, partialTicks);
      // Inside a fluid, as detected by the camera transform, the world's override colour replaces
      // everything so far.
      if (this.cameraInBlock) {
         Vector3d override = world.getFogColorOverride(partialTicks);
         this.fogRed = (float)override.xCoord;
         this.fogGreen = (float)override.yCoord;
         this.fogBlue = (float)override.zCoord;
      } else if (block.getMaterial() == Material.FIRE_LIKE) {
         // Adds 0.2 per level from EnchantmentHelper.getFeatherFallingLevel, lightening the base
         // dark-blue fog. waterBreathing then maps the boost to 0.6..0.9 when it starts at 0..1. A
         // custom colormap colour replaces the result when present.
         float boost = EnchantmentHelper.getFeatherFallingLevel(viewer) * 0.2F;
         if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).isPotionActiveById(MobEffect.waterBreathing)) {
            boost = boost * 0.3F + 0.6F;
         }

         this.fogRed = 0.02F + boost;
         this.fogGreen = 0.02F + boost;
         this.fogBlue = 0.2F + boost;
         Vector3d customColor = CustomColorLoader.getSkyColormapColor(this.minecraft.world, this.minecraft.getCameraEntity().posX, this.minecraft.getCameraEntity().posY + 1.0, this.minecraft.getCameraEntity().posZ);
         if (customColor != null) {
            this.fogRed = (float)customColor.xCoord;
            this.fogGreen = (float)customColor.yCoord;
            this.fogBlue = (float)customColor.zCoord;
         }
      } else if (block.getMaterial() == Material.METAL_LIKE) {
         this.fogRed = 0.6F;
         this.fogGreen = 0.1F;
         this.fogBlue = 0.0F;
      }

      // Scales the fog by the camera light smoothed across ticks, so dark places get dark fog.
      float light = this.prevSmoothedLight + (this.smoothedLight - this.prevSmoothedLight) * partialTicks;
      this.fogRed *= light;
      this.fogGreen *= light;
      this.fogBlue *= light;
      double voidFactor = world.dimension.getFogDistanceScale();
      // Interpolated camera y times the dimension's fog scale. When this is below 1, the colour is
      // multiplied by its square. Example: 0.5 darkens the fog to 25%.
      double heightFactor = (viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks) * voidFactor;
      if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).isPotionActiveById(MobEffect.blindness)) {
         int duration = ((AbstractLivingEntity)viewer).getActivePotionEffect(MobEffect.blindness).getDuration();
         // Blindness pins the factor to 0, which makes the fog black. In its last 20 ticks it
         // fades back: 10 ticks left keeps half the factor.
         if (duration < 20) {
            heightFactor *= 1.0F - duration / 20.0F;
         } else {
            heightFactor = 0.0;
         }
      }

      if (heightFactor < 1.0) {
         if (heightFactor < 0.0) {
            heightFactor = 0.0;
         }

         double squared = heightFactor * heightFactor;
         this.fogRed = (float)(this.fogRed * squared);
         this.fogGreen = (float)(this.fogGreen * squared);
         this.fogBlue = (float)(this.fogBlue * squared);
      }

      if (this.damageFlash > 0.0F) {
         float flash = this.prevDamageFlash + (this.damageFlash - this.prevDamageFlash) * partialTicks;
         // Each channel becomes c*(1 - k*flash) with k = 0.3 for red and 0.4 for green and blue. A
         // full flash therefore leaves 70%, 60% and 60%.
         this.fogRed = this.fogRed * (1.0F - flash) + this.fogRed * 0.7F * flash;
         this.fogGreen = this.fogGreen * (1.0F - flash) + this.fogGreen * 0.6F * flash;
         this.fogBlue = this.fogBlue * (1.0F - flash) + this.fogBlue * 0.6F * flash;
      }

      // Night vision scales all channels so that the brightest reaches 1 at full strength.
      // Example: (0.2, 0.4, 0.5) at scale 1 becomes (0.4, 0.8, 1.0).
      if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).isPotionActiveById(MobEffect.nightVision)) {
         float scale = this.getPotionScale((AbstractLivingEntity)viewer, partialTicks);
         float boost = 1.0F / this.fogRed;
         if (boost > 1.0F / this.fogGreen) {
            boost = 1.0F / this.fogGreen;
         }

         if (boost > 1.0F / this.fogBlue) {
            boost = 1.0F / this.fogBlue;
         }

         this.fogRed = this.fogRed * (1.0F - scale) + this.fogRed * boost * scale;
         this.fogGreen = this.fogGreen * (1.0F - scale) + this.fogGreen * boost * scale;
         this.fogBlue = this.fogBlue * (1.0F - scale) + this.fogBlue * boost * scale;
      }

      // Alpha 0 in the clear colour; the RGB is the final fog colour.
      Formatter.setClearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
   }

   /**
    * Bobs and tilts the view with the player's walking cycle, interpolated by partialTicks. It has
    * no effect unless the camera entity is a player.
    */
   private void applyViewBobbing(float partialTicks) {
      if (this.minecraft.getCameraEntity() instanceof PlayerEntity) {
         PlayerEntity player = (PlayerEntity)this.minecraft.getCameraEntity();
         float walked = player.distanceWalked - player.prevDistanceWalked;
         float phase = -(player.distanceWalked + walked * partialTicks);
         float bob = player.prevBobAmount + (player.bobAmount - player.prevBobAmount) * partialTicks;
         float tilt = player.prevCameraPitch + (player.cameraPitch - player.prevCameraPitch) * partialTicks;
         // One step cycle is phase 0..1. Sideways sway is sin(pi*phase)*bob/2, and the vertical
         // drop is |cos(pi*phase)*bob|, so the view dips twice per cycle.
         GlState.translate(MathUtil.sin(phase * 3.1415927F) * bob * 0.5F, -Math.abs(MathUtil.cos(phase * 3.1415927F) * bob), 0.0F);
         // Rolls by up to 3*bob degrees and pitches by up to 5*bob degrees, then adds the
         // interpolated camera pitch tilt.
         GlState.rotate(MathUtil.sin(phase * 3.1415927F) * bob * 3.0F, 0.0F, 0.0F, 1.0F);
         GlState.rotate(Math.abs(MathUtil.cos(phase * 3.1415927F - 0.2F) * bob) * 5.0F, 1.0F, 0.0F, 0.0F);
         GlState.rotate(tilt, 1.0F, 0.0F, 0.0F);
      }
   }

   public boolean isEffectActive() {
      return GlCompat.canUseFramebufferShaders && this.postEffect != null;
   }

   /**
    * Builds the renderer for one client. The lightmap texture is registered here, and the rain
    * offset table is filled once. onWorldChange is subscribed here, and it supplies the zoom and
    * lighting services that later frames need.
    */
   public GameRenderer(Minecraft minecraft, ResourceManager resourceManager) {
      this.mouseXSmoother = new MouseSmoother();
      this.mouseYSmoother = new MouseSmoother();
      this.maxCameraDistance = 4.0F;
      this.cameraDistance = 4.0F;
      this.lastActiveTime = Minecraft.getSystemTime();
      this.rainOffsetX = new float[1024];
      this.rainOffsetZ = new float[1024];
      this.fogBuffer = BufferAllocator.allocateFloats(16);
      this.initialized = false;
      this.lastWorld = null;
      this.fogEnabled = false;
      this.farPlaneDistance = 128.0F;
      this.lastFrameTime = 0L;
      this.lastChunkCount = 0;
      this.frameThrottle = 0;
      this.lastGlErrorCheck = 0L;
      this.effectCache = new UiScene[10];
      // Starts with no cycled effect.
      this.effectIndex = effectCount;
      this.overlayActive = false;
      this.frameCounter = 0;
      this.minecraft = minecraft;
      this.resourceManager = resourceManager;
      this.worldRenderer = minecraft.getDepthRenderer();
      this.mapRenderer = new MapTextureManager(minecraft.getTextureManager());
      this.lightmapTexture = new DynamicTexture(16, 16);
      // The 16x16 lightmap is registered under a fixed name. lightmapColors aliases its pixels, so
      // updateLightmap writes the texture directly.
      this.lightmapLocation = minecraft.getTextureManager().register(TextTable.entries[0x3cf5 & 0x3fe], this.lightmapTexture);
      this.lightmapColors = this.lightmapTexture.getPixels();
      this.postEffect = null;

      // Fills the 32x32 table with the unit vector perpendicular to each cell's offset from cell
      // (16,16). Example: cell (row 16, column 20) has dx = 4, dz = 0, giving X offset 0 and Z
      // offset 1.
      for (int row = 0; row < 32; ++row) {
         for (int column = 0; column < 32; ++column) {
            float dx = column - 16;
            float dz = row - 16;
            float length = MathUtil.sqrtFloat(dx * dx + dz * dz);
            this.rainOffsetX[row << 5 | column] = -dz / length;
            this.rainOffsetZ[row << 5 | column] = dx / length;
         }
      }

      // Service lookups happen on GameEvent rather than here, so fovModifier and lightingHelper
      // stay null until that event fires.
      this.minecraft.services.getEventBus().subscribe(GameEvent.class, this::onWorldChange);
   }

   public MapTextureManager getMapRenderer() {
      return this.mapRenderer;
   }

   /**
    * At most once per 10 seconds, with a world loaded and crosshairAutoHide on, reads one GL
    * error. A non-zero error code is posted to chat together with its GLU description.
    */
   private void checkGlErrors() {
      if (this.minecraft.world != null && this.minecraft.gameSettings.crosshairAutoHide) {
         long now = System.currentTimeMillis();
         if (now > this.lastGlErrorCheck + 10000L) {
            this.lastGlErrorCheck = now;
            int glError = GL11.glGetError();
            if (glError != 0) {
               String errorText = GLU.gluErrorString(glError);
               TextNode message = new TextNode(TextNode.format(TextTable.entries[0x4113 & 0x9d4], glError, errorText));
               this.minecraft.ingameGui.getChatGui().printChatMessage(message);
            }
         }
      }
   }

   /**
    * Applies the camera's rotation and position to the modelview matrix, then records whether the
    * eye is in fluid. Three cases: the isSpectatorLike branch, third-person orbit with collision,
    * or a small first-person pullback. Yaw and pitch go through cameraController so they can be
    * changed.
    */
   private void setupCameraTransform(float partialTicks) {
      Entity viewer = this.minecraft.getCameraEntity();
      float eyeOffset = viewer.getEyeHeightOffset();
      // Eye position interpolated with the prev* fields; it is used as the origin for third-person
      // ray tests.
      double x = viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks;
      double y = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks + eyeOffset;
      double z = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks;
      // For isSpectatorLike entities the eye is raised by 1 block and the view shifted up by 0.3.
      // On a BED block the view turns by the block's facing index times 90 degrees.
      if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).isSpectatorLike()) {
         eyeOffset = (float)(eyeOffset + 1.0);
         GlState.translate(0.0F, 0.3F, 0.0F);
         if (!this.minecraft.gameSettings.spareSwitch) {
            BlockPos pos = new BlockPos(viewer);
            BlockState state = this.minecraft.world.getBlockState(pos);
            if (state.getBlock() == CoreRegistry.BED) {
               GlState.rotate(state.getState(DoorBlock.FACING).getHorizontalIndex() * 90, 0.0F, 1.0F, 0.0F);
            }

            GlState.rotate(this.minecraft.services.cameraController.getCameraYaw(viewer.prevRotationYaw) + (this.minecraft.services.cameraController.getCameraYaw(viewer.rotationYaw) - this.minecraft.services.cameraController.getCameraYaw(viewer.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, -1.0F,
                  0.0F);
            GlState.rotate(this.minecraft.services.cameraController.getCameraPitch(viewer.prevRotationPitch) + (this.minecraft.services.cameraController.getCameraPitch(viewer.rotationPitch) - this.minecraft.services.cameraController.getCameraPitch(viewer.prevRotationPitch)) * partialTicks, -1.0F, 0.0F, 0.0F);
         }
      } else if (this.minecraft.gameSettings.thirdPersonView > 0) {
         // Always 4.0, since cameraDistance equals maxCameraDistance after every tick.
         double distance = this.cameraDistance + (this.maxCameraDistance - this.cameraDistance) * partialTicks;
         if (this.minecraft.gameSettings.spareSwitch) {
            GlState.translate(0.0F, 0.0F, (float)-distance);
         } else {
            float yaw = this.minecraft.services.cameraController.getCameraYaw(viewer.rotationYaw);
            float pitch = this.minecraft.services.cameraController.getCameraPitch(viewer.rotationPitch);
            // Front view (thirdPersonView 2) flips pitch by 180 so the orbit offset points toward
            // the face.
            if (this.minecraft.gameSettings.thirdPersonView == 2) {
               pitch += 180.0F;
            }

            // The offset from the eye to the orbit camera comes from yaw and pitch in degrees.
            // Example: yaw 0, pitch 0 gives (0, 0, distance) before being subtracted from the eye.
            double offsetX = -MathUtil.sin(yaw / 180.0F * 3.1415927F) * MathUtil.cos(pitch / 180.0F * 3.1415927F) * distance;
            double offsetZ = MathUtil.cos(yaw / 180.0F * 3.1415927F) * MathUtil.cos(pitch / 180.0F * 3.1415927F) * distance;
            double offsetY = -MathUtil.sin(pitch / 180.0F * 3.1415927F) * distance;

            // probe the eight corners of a small box so the camera does not clip into blocks
            for (int corner = 0; corner < 8; ++corner) {
               // Bits 0, 1 and 2 of the corner number pick -0.1 or +0.1 on x, y and z. Example:
               // corner 5 (binary 101) gives +x, -y, +z. Each ray that hits a block shortens the
               // distance to that hit, so the camera stays in front of walls.
               float signX = (corner & 1) * 2 - 1;
               float signY = (corner >> 1 & 1) * 2 - 1;
               float signZ = (corner >> 2 & 1) * 2 - 1;
               float nudgeX = signX * 0.1F;
               float nudgeY = signY * 0.1F;
               float nudgeZ = signZ * 0.1F;
               BlockTarget hit = this.minecraft.world.rayTraceBlocks(new Vector3d(x + nudgeX, y + nudgeY, z + nudgeZ),
                     new Vector3d(x - offsetX + nudgeX + nudgeZ, y - offsetY + nudgeY, z - offsetZ + nudgeZ));
               if (hit != null) {
                  double hitDistance = hit.vector.distanceTo(new Vector3d(x, y, z));
                  if (hitDistance < distance) {
                     distance = hitDistance;
                  }
               }
            }

            if (this.minecraft.gameSettings.thirdPersonView == 2) {
               GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            }

            // The distance translation sits between a rotation pair and its inverse, so the camera
            // moves along the orbit direction while the final orientation matches the view angles.
            GlState.rotate(this.minecraft.services.cameraController.getCameraPitch(viewer.rotationPitch) - pitch, 1.0F, 0.0F, 0.0F);
            GlState.rotate(this.minecraft.services.cameraController.getCameraYaw(viewer.rotationYaw) - yaw, 0.0F, 1.0F, 0.0F);
            GlState.translate(0.0F, 0.0F, (float)-distance);
            GlState.rotate(yaw - this.minecraft.services.cameraController.getCameraYaw(viewer.rotationYaw), 0.0F, 1.0F, 0.0F);
            GlState.rotate(pitch - this.minecraft.services.cameraController.getCameraPitch(viewer.rotationPitch), 1.0F, 0.0F, 0.0F);
         }
      } else {
         // First person moves back by 0.1.
         GlState.translate(0.0F, 0.0F, -0.1F);
      }

      // With spareSwitch set, these rotations are skipped, the same as in the branches above.
      if (!this.minecraft.gameSettings.spareSwitch) {
         GlState.rotate(this.minecraft.services.cameraController.getCameraPitch(viewer.prevRotationPitch) + (this.minecraft.services.cameraController.getCameraPitch(viewer.rotationPitch) - this.minecraft.services.cameraController.getCameraPitch(viewer.prevRotationPitch)) * partialTicks, 1.0F, 0.0F, 0.0F);
         // AbstractFeedable viewers turn with their interpolated head yaw rather than their body
         // yaw.
         if (viewer instanceof AbstractFeedable) {
            AbstractFeedable feedable = (AbstractFeedable)viewer;
            GlState.rotate(feedable.prevRotationYawHead + (feedable.rotationYawHead - feedable.prevRotationYawHead) * partialTicks + 180.0F, 0.0F, 1.0F, 0.0F);
         } else {
            GlState.rotate(this.minecraft.services.cameraController.getCameraYaw(viewer.prevRotationYaw) + (this.minecraft.services.cameraController.getCameraYaw(viewer.rotationYaw) - this.minecraft.services.cameraController.getCameraYaw(viewer.prevRotationYaw)) * partialTicks + 180.0F, 0.0F, 1.0F,
                  0.0F);
         }
      }

      GlState.translate(0.0F, -eyeOffset, 0.0F);
      double cameraX = viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks;
      double cameraY = viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks + eyeOffset;
      double cameraZ = viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks;
      // Recorded after the transform so that setupFog later in this pass sees it. updateFogColor
      // only sees it on the next pass.
      this.cameraInBlock = this.minecraft.renderGlobal.isPointInFluid(cameraX, cameraY, cameraZ, partialTicks);
   }

   /**
    * Builds the perspective projection and the full view transform: hurt tilt, view bobbing,
    * portal warp, then the camera. It also sets renderDistance and farPlaneDistance, which
    * setupFog and later projections read, so it must run before them in a pass.
    */
   public void setupViewTransform(float partialTicks) {
      // Render distance in blocks is the targetLightLevel setting times 16, shortened by 5% or 17%
      // when those display options are on.
      this.renderDistance = this.minecraft.gameSettings.targetLightLevel * 16;
      if (DisplayManager.isNvFogEnabled()) {
         this.renderDistance *= 0.95F;
      }

      if (DisplayManager.isCoreProfile()) {
         this.renderDistance *= 0.83F;
      }

      GlState.matrixMode(5889);
      GlState.loadIdentity();
      this.farPlaneDistance = this.renderDistance * 2.0F;
      // The far plane is twice the render distance but never under 173. Example: level 8 gives 128
      // and a far plane of 256. Dimension id 1 uses 256 whatever the setting.
      if (this.farPlaneDistance < 173.0F) {
         this.farPlaneDistance = 173.0F;
      }

      if (this.minecraft.world.dimension.getDimensionId() == 1) {
         this.farPlaneDistance = 256.0F;
      }

      // Near plane 0.05 keeps geometry right in front of the eye from being clipped.
      Project.gluPerspective(this.getFieldOfView(partialTicks, true), (float)this.minecraft.displayWidth / this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
      GlState.matrixMode(5888);
      GlState.loadIdentity();
      this.applyHurtTilt(partialTicks);
      // Bobbing needs showHotbar on and the noBobbing input off.
      if (this.minecraft.gameSettings.showHotbar && !this.minecraft.services.getInputState().noBobbing.isEnabled()) {
         this.applyViewBobbing(partialTicks);
      }

      float portalTime = this.minecraft.player.prevUseProgress + (this.minecraft.player.useProgress - this.minecraft.player.prevUseProgress) * partialTicks;
      if (portalTime > 0.0F) {
         int speed = 20;
         if (this.minecraft.player.isPotionActiveById(MobEffect.nausea)) {
            speed = 7;
         }

         // Portal warp: warp = 5/(t^2+5) - 0.04t, and x is scaled by 1/warp^2. Example: t = 1
         // gives 0.793, so x is stretched by about 1.59. The rotate, scale, rotate-back sequence
         // spins the stretch axis at 20 degrees per tick, or 7 with nausea.
         float warp = 5.0F / (portalTime * portalTime + 5.0F) - portalTime * 0.04F;
         float warpSquared = warp * warp;
         GlState.rotate((this.ticks + partialTicks) * speed, 0.0F, 1.0F, 1.0F);
         GlState.scale(1.0F / warpSquared, 1.0F, 1.0F);
         GlState.rotate(-(this.ticks + partialTicks) * speed, 0.0F, 1.0F, 1.0F);
      }

      // The camera goes last so that tilt, bobbing and warp apply in view space.
      this.setupCameraTransform(partialTicks);
   }

   /**
    * Per tick, moves fovScale halfway toward the player's FOV multiplier and clamps it to
    * 0.1..1.5. Example: from 1.0 toward 1.3 it takes 1.15, then 1.225. Non-player camera entities
    * use 1.0.
    */
   private void updateFovScale() {
      float multiplier = 1.0F;
      if (this.minecraft.getCameraEntity() instanceof AbstractClientPlayer) {
         multiplier = ((AbstractClientPlayer)this.minecraft.getCameraEntity()).getFovMultiplier();
      }

      this.prevFovScale = this.fovScale;
      this.fovScale += (multiplier - this.fovScale) * 0.5F;
      if (this.fovScale > 1.5F) {
         this.fovScale = 1.5F;
      }

      if (this.fovScale < 0.1F) {
         this.fovScale = 0.1F;
      }
   }

   /**
    * Draws one full world pass in the order the depth and blend state needs. Order: fog colour and
    * clear, view transform, frustum, sky, terrain setup, opaque and cutout layers, sky pass, block
    * outline, deferred effects, particles, rain and snow, weather, translucent layer, hand. pass
    * is forwarded to renderGlobal; passes 0 and 2 also process the chunk queue.
    */
   private void renderPass(int pass, float partialTicks, long finishTimeNano) {
      boolean shaders = DisplayManager.isSceneActive();
      if (shaders) {
         Formatter.beginPassState();
      }

      RenderHelper2 renderGlobal = this.minecraft.renderGlobal;
      ParticleManager particles = this.minecraft.particles;
      // Computed before any drawing; it also guarantees the PlayerEntity casts at the outline
      // steps, since it is false for any other camera entity.
      boolean drawOutline = this.canRenderHand();
      GlState.enableDepthTest();
      this.minecraft.profiler.endStartSection(LabelTable.entries[~0x6c91 & 0xffe]);
      if (shaders) {
         Formatter.endPassState();
      } else {
         GlState.viewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
      }

      // Must run before the clear so that the clear uses this pass's fog colour.
      this.updateFogColor(partialTicks);
      // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT.
      GlState.clear(16640);
      if (shaders) {
         Formatter.clearBuffers();
      }

      this.minecraft.profiler.endStartSection(TextTable.entries[~0x27e8 & 0x2315]);
      this.setupViewTransform(partialTicks);
      if (shaders) {
         Formatter.setPartialTicks(partialTicks);
      }

      ShaderUtil.updateHandLighting(this.minecraft.player, this.minecraft.gameSettings.thirdPersonView == 2);
      this.minecraft.profiler.endStartSection(TextTable.entries[~0x7ae4 & 0x143]);
      Frustum.getInstance();
      this.minecraft.profiler.endStartSection(TextTable.entries[0x3f & 0x17]);
      CameraFrustum frustum = new CameraFrustum();
      Entity viewer = this.minecraft.getCameraEntity();
      // The frustum is positioned at the interpolated camera, which ShadowRenderer handles when
      // shaders are active.
      double camX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
      double camY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks;
      double camZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
      if (shaders) {
         ShadowRenderer.setPosition(frustum, camX, camY, camZ);
      } else {
         frustum.setPosition(camX, camY, camZ);
      }

      // Unless one of the three display options is on and skipAnaglyph is off, the world layer
      // drawn under sky fog is skipped and depth testing is turned off instead.
      if (!DisplayManager.isReflective() && !DisplayManager.isDisplayEnabled() && !DisplayManager.isSmoothing() || Formatter.skipAnaglyph) {
         GlState.disableDepthTest();
      } else {
         // Mode -1 starts the fog at 0 for this layer. The projection is rebuilt before and after,
         // since the layer may change it.
         this.setupFog(-1, partialTicks);
         this.minecraft.profiler.endStartSection(TextTable.entries[~0x66f1 & 0x2514]);
         GlState.matrixMode(5889);
         GlState.loadIdentity();
         Project.gluPerspective(this.getFieldOfView(partialTicks, true), (float)this.minecraft.displayWidth / this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlState.matrixMode(5888);
         if (shaders) {
            Formatter.beginFogPass();
         }

         renderGlobal.renderWorldLayer(partialTicks, pass);
         if (shaders) {
            Formatter.endFogPass();
         }

         GlState.matrixMode(5889);
         GlState.loadIdentity();
         Project.gluPerspective(this.getFieldOfView(partialTicks, true), (float)this.minecraft.displayWidth / this.minecraft.displayHeight, 0.05F, this.farPlaneDistance);
         GlState.matrixMode(5888);
      }

      this.setupFog(0, partialTicks);
      GlState.shadeModel(7425);
      // The hand view is drawn here when the eye is below 128 + mouseSensitivity*128, and after
      // the translucent layer otherwise. The two conditions are complementary, so it runs exactly
      // once per pass.
      if (viewer.posY + viewer.getEyeHeightOffset() < 128.0 + this.minecraft.gameSettings.mouseSensitivity * 128.0F) {
         this.renderFirstPersonView(renderGlobal, partialTicks, pass);
      }

      this.minecraft.profiler.endStartSection(TextTable.entries[~0x7ae8 & 0x1105]);
      this.setupFog(0, partialTicks);
      this.minecraft.getTextureManager().bindTexture(TileMap.atlasLocation);
      LightingHelper.enableLightingState();
      this.minecraft.profiler.endStartSection(TextTable.entries[~0x7ef0 & 0x4986]);
      if (shaders) {
         // Terrain setup takes the current frameCounter and then increments it, once per pass.
         ShadowRenderer.renderTerrain(renderGlobal, viewer, partialTicks, frustum, this.frameCounter++, this.minecraft.player.isSpectator());
      } else {
         renderGlobal.renderTerrain(viewer, partialTicks, frustum, this.frameCounter++, this.minecraft.player.isSpectator());
      }

      if (pass == 0 || pass == 2) {
         this.minecraft.profiler.endStartSection(TextTable.entries[~0x7eb0 & 0x907]);
         this.minecraft.renderGlobal.processChunkQueue(finishTimeNano);
      }

      this.minecraft.profiler.endStartSection(TextTable.entries[0x51ab & 0x210c]);
      GlState.matrixMode(5888);
      GlState.pushMatrix();
      GlState.enableLighting();
      if (shaders) {
         ShadowRenderer.beginShadowQuads();
      }

      // Solid, cutout-mipped and cutout layers are drawn in turn. Texture filtering is set with
      // updateFilter(false, false) for the cutout layer and reapplied afterward.
      renderGlobal.renderLayer(RenderPass.SOLID, partialTicks, pass, viewer);
      GlState.disableLighting();
      if (shaders) {
         ShadowRenderer.beginQuadsLit();
      }

      renderGlobal.renderLayer(RenderPass.CUTOUT_MIPPED, partialTicks, pass, viewer);
      this.minecraft.getTextureManager().getTexture(TileMap.atlasLocation).updateFilter(false, false);
      if (shaders) {
         ShadowRenderer.beginQuads();
      }

      renderGlobal.renderLayer(RenderPass.CUTOUT, partialTicks, pass, viewer);
      this.minecraft.getTextureManager().getTexture(TileMap.atlasLocation).reapplyFilter();
      if (shaders) {
         ShadowRenderer.pushTextureState();
      }

      // 7424 is GL_FLAT; smooth shading (7425) was only needed for the terrain layers.
      GlState.shadeModel(7424);
      GlState.alphaFunc(516, 0.1F);
      GlState.matrixMode(5888);
      GlState.popMatrix();
      GlState.pushMatrix();
      LightingHelper.disableLightingState();
      this.minecraft.profiler.endStartSection(StringTable.entries[0xdaf & 0x118f]);
      renderGlobal.renderSkyPass(viewer, frustum, partialTicks);
      LightingHelper.enableLightingState();
      this.finishLightmap();
      GlState.matrixMode(5888);
      GlState.popMatrix();
      GlState.pushMatrix();
      // The outline is drawn inside the pushed matrix when the camera is in FIRE_LIKE material,
      // and after the pop otherwise. Exactly one of the two blocks can run.
      if (this.minecraft.objectMouseOver != null && viewer.isInMaterial(Material.FIRE_LIKE) && drawOutline) {
         PlayerEntity player = (PlayerEntity)viewer;
         GlState.enableLighting();
         this.minecraft.profiler.endStartSection(LabelTable.entries[0x2ba & 0x5bbe]);
         if (!this.minecraft.gameSettings.hideHand) {
            renderGlobal.renderHandOutline(player, this.minecraft.objectMouseOver, partialTicks);
         }

         GlState.disableLighting();
      }

      GlState.matrixMode(5888);
      GlState.popMatrix();
      if (drawOutline && this.minecraft.objectMouseOver != null && !viewer.isInMaterial(Material.FIRE_LIKE)) {
         PlayerEntity player = (PlayerEntity)viewer;
         GlState.enableLighting();
         this.minecraft.profiler.endStartSection(LabelTable.entries[0x2ba & 0x6bb]);
         if (!this.minecraft.gameSettings.hideHand) {
            renderGlobal.renderHandOutline(player, this.minecraft.objectMouseOver, partialTicks);
         }

         GlState.disableLighting();
      }

      // Deferred effects draw with additive blending (770, 1 is SRC_ALPHA, ONE) over the atlas
      // with the cutout filter.
      if (!renderGlobal.deferredEffects.isEmpty()) {
         this.minecraft.profiler.endStartSection(TextTable.entries[0x149 & 0x119f]);
         GlState.enableBlend();
         GlState.blendFunc(770, 1, 1, 0);
         this.minecraft.getTextureManager().getTexture(TileMap.atlasLocation).updateFilter(false, false);
         renderGlobal.renderDeferred(Tessellator.getInstance(), Tessellator.getInstance().getBuffer(), viewer, partialTicks);
         this.minecraft.getTextureManager().getTexture(TileMap.atlasLocation).reapplyFilter();
         GlState.disableDepthTest();
      }

      // Restores normal alpha blending (SRC_ALPHA, ONE_MINUS_SRC_ALPHA) for the rest of the pass.
      GlState.blendFunc(770, 771, 1, 0);
      GlState.disableDepthTest();
      this.minecraft.services.getEventBus().post(new ScaleEvent(partialTicks));
      this.bindLightmap();
      this.minecraft.profiler.endStartSection(TextTable.entries[0x70f & ~0x7ef5]);
      if (shaders) {
         Formatter.beginParticleLayer();
      }

      // Lit particles need the lightmap bound just before; it is released after both particle
      // layers.
      particles.renderCustomParticles(viewer, partialTicks);
      LightingHelper.enableLightingState();
      this.setupFog(0, partialTicks);
      this.minecraft.profiler.endStartSection(TextTable.entries[~0x52b4 & 0x530b]);
      if (shaders) {
         Formatter.beginTranslucentLayer();
      }

      particles.renderParticles(viewer, partialTicks);
      if (shaders) {
         Formatter.endTranslucentLayer();
      }

      this.finishLightmap();
      // Rain and snow draw without writing depth so that overlapping quads do not hide each other.
      GlState.depthMask(false);
      GlState.enableDepthTest();
      this.minecraft.profiler.endStartSection(NameTable.entries[0x97 & 0x48df]);
      if (shaders) {
         Formatter.beginRainLayer();
      }

      this.renderRainSnow(partialTicks);
      if (shaders) {
         Formatter.endRainLayer();
      }

      GlState.depthMask(true);
      renderGlobal.renderWeather(viewer, partialTicks);
      if (shaders) {
         ShadowRenderer.renderOpaqueLayer(this, partialTicks);
         Formatter.endOpaqueLayer();
      }

      GlState.disableDepthTest();
      GlState.enableDepthTest();
      GlState.blendFunc(770, 771, 1, 0);
      GlState.alphaFunc(516, 0.1F);
      this.setupFog(0, partialTicks);
      GlState.enableBlend();
      // The translucent layer is drawn with depth writes off and smooth shading; both are restored
      // straight after.
      GlState.depthMask(false);
      this.minecraft.getTextureManager().bindTexture(TileMap.atlasLocation);
      GlState.shadeModel(7425);
      this.minecraft.profiler.endStartSection(TextTable.entries[0x197d & 0x210c]);
      if (shaders) {
         Formatter.beginLayerAfter();
      }

      renderGlobal.renderLayer(RenderPass.TRANSLUCENT, partialTicks, pass, viewer);
      if (shaders) {
         Formatter.endLayerAfter();
      }

      GlState.shadeModel(7424);
      GlState.depthMask(true);
      GlState.enableDepthTest();
      GlState.disableDepthTest();
      GlState.restoreMatrix();
      if (viewer.posY + viewer.getEyeHeightOffset() >= 128.0 + this.minecraft.gameSettings.mouseSensitivity * 128.0F) {
         this.minecraft.profiler.endStartSection(TextTable.entries[0x232f & 0x498d]);
         this.renderFirstPersonView(renderGlobal, partialTicks, pass);
      }

      this.minecraft.profiler.endStartSection(TextTable.entries[~0x5810 & 0x591e]);
      // When skipAnaglyph is set, the hand and the shader entity layers are skipped for this pass.
      if (!Formatter.skipAnaglyph) {
         if (shaders) {
            ShadowRenderer.renderEntityLayer(this, partialTicks);
            Formatter.endEntityLayer();
         }

         // Clears depth so the hand is never hidden by nearby world geometry.
         GlState.clear(256);
         if (shaders) {
            ShadowRenderer.renderTranslucentLayer(this, partialTicks);
         } else {
            this.renderHand(partialTicks);
         }
      }

      if (shaders) {
         Formatter.endFrame();
      }
   }

   /**
    * Start-of-frame housekeeping: reload listeners on the first call, display mode, reset of
    * throttle state when the world object changes, and the effect slot requested through
    * Formatter.
    */
   private void prepareFrame() {
      if (!this.initialized) {
         TextureUtil2.registerReloadListeners();
         this.initialized = true;
      }

      DisplayManager.applyDisplayMode();
      ClientWorld world = this.minecraft.world;
      if (this.lastWorld != world) {
         DisplayManager.adjustThreadPriority();
         this.lastFrameTime = 0L;
         this.lastChunkCount = 0;
         this.lastWorld = world;
      }

      // A slot that ensureEffect cannot provide resets the request to 0, so it is not retried
      // every frame.
      if (!this.ensureEffect(Formatter.requestedEffect)) {
         Formatter.requestedEffect = 0;
      }
   }

   /**
    * Refreshes the zoom and lighting services on each GameEvent. getFieldOfView and updateLightmap
    * read these fields.
    */
   private void onWorldChange(GameEvent event) {
      this.fovModifier = (ZoomController)this.minecraft.services.getService(ZoomController.class);
      this.lightingHelper = (FullBrightModule)this.minecraft.services.getService(FullBrightModule.class);
   }

   /**
    * Sets GL fog colour, mode and range for the camera's surroundings. The cases are checked in
    * this order: blindness, in-fluid, FIRE_LIKE block, METAL_LIKE block, normal air. mode -1 is
    * the sky pass, which starts fog at 0; 0 is every other layer. It reads renderDistance from
    * setupViewTransform and the fog colour from updateFogColor.
    */
   private void setupFog(int mode, float partialTicks) {
      Entity viewer = this.minecraft.getCameraEntity();
      // fogEnabled ends up true only in the normal air branch.
      this.fogEnabled = false;
      // 2918 is GL_FOG_COLOR; the colour goes through fillFogBuffer so a shader pipeline also gets
      // it.
      GL11.glFog(2918, this.fillFogBuffer(this.fogRed, this.fogGreen, this.fogBlue, 1.0F));
      GL11.glNormal3f(0.0F, -1.0F, 0.0F);
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      Block2 block = ShaderUtil.getBlockAtCamera(this.minecraft.world, viewer, partialTicks);
      if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).isPotionActiveById(MobEffect.blindness)) {
         // Blindness uses linear fog ending at 5 blocks. In its last 20 ticks the end slides back
         // toward renderDistance. Example: 10 ticks left with distance 128 gives 5 + 123*0.5 =
         // 66.5.
         float fogDistance = 5.0F;
         int duration = ((AbstractLivingEntity)viewer).getActivePotionEffect(MobEffect.blindness).getDuration();
         if (duration < 20) {
            fogDistance = 5.0F + (this.renderDistance - 5.0F) * (1.0F - duration / 20.0F);
         }

         if (DisplayManager.isSceneActive()) {
            Formatter.setFogMode(9729);
         } else {
            GlState.setFogMode(9729);
         }

         if (mode == -1) {
            GlState.setFogStart(0.0F);
            GlState.setFogEnd(fogDistance * 0.8F);
         } else {
            GlState.setFogStart(fogDistance * 0.25F);
            GlState.setFogEnd(fogDistance);
         }

         // 34138/34139 are GL_FOG_DISTANCE_MODE_NV / GL_EYE_RADIAL_NV: fog by radial distance
         // rather than depth, when the extension exists and the option is on.
         if (GLContext.getCapabilities().GL_NV_fog_distance && DisplayManager.isNvFogEnabled()) {
            GL11.glFogi(34138, 34139);
         }
      } else if (this.cameraInBlock) {
         if (DisplayManager.isSceneActive()) {
            Formatter.setFogMode(2048);
         } else {
            GlState.setFogMode(2048);
         }

         GlState.setFogDensity(0.1F);
      } else if (block.getMaterial() == Material.FIRE_LIKE) {
         if (DisplayManager.isSceneActive()) {
            Formatter.setFogMode(2048);
         } else {
            GlState.setFogMode(2048);
         }

         // waterBreathing thins the fog to 0.01. Otherwise each level from getFeatherFallingLevel
         // lowers the density by 0.03 from 0.1. The transparent display option overrides both with
         // 0.02.
         if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).isPotionActiveById(MobEffect.waterBreathing)) {
            GlState.setFogDensity(0.01F);
         } else {
            GlState.setFogDensity(0.1F - EnchantmentHelper.getFeatherFallingLevel(viewer) * 0.03F);
         }

         if (DisplayManager.isTransparent()) {
            GlState.setFogDensity(0.02F);
         }
      } else if (block.getMaterial() == Material.METAL_LIKE) {
         if (DisplayManager.isSceneActive()) {
            Formatter.setFogMode(2048);
         } else {
            GlState.setFogMode(2048);
         }

         // Density 2.0 makes the view nearly opaque within a block.
         GlState.setFogDensity(2.0F);
      } else {
         float fogDistance = this.renderDistance;
         this.fogEnabled = true;
         if (DisplayManager.isSceneActive()) {
            Formatter.setFogMode(9729);
         } else {
            GlState.setFogMode(9729);
         }

         if (mode == -1) {
            GlState.setFogStart(0.0F);
            GlState.setFogEnd(fogDistance);
         } else {
            // Outside the sky pass, the start distance is a fraction of the fog end set by the
            // display brightness value.
            GlState.setFogStart(fogDistance * DisplayManager.getBrightness());
            GlState.setFogEnd(fogDistance);
         }

         if (GLContext.getCapabilities().GL_NV_fog_distance) {
            if (DisplayManager.isNvFogEnabled()) {
               GL11.glFogi(34138, 34139);
            }

            // When both options are on, this call comes second and wins, selecting
            // eye-plane-absolute distance (34140).
            if (DisplayManager.isCoreProfile()) {
               GL11.glFogi(34138, 34140);
            }
         }

         // Columns where the dimension reports fog start fogging at 5% of the distance.
         if (this.minecraft.world.dimension.isInFog((int)viewer.posX, (int)viewer.posZ)) {
            GlState.setFogStart(fogDistance * 0.05F);
            GlState.setFogEnd(fogDistance);
         }
      }

      GlState.enableColorMaterial();
      GlState.enableFog();
      GlState.setTexEnv(1028, 4608);
   }

   /**
    * Draws the first-person held item and overlays without the world's settings FOV.
    */
   private void renderHand(float partialTicks) {
      this.renderWorldPass(partialTicks, true, true, false);
   }

   /**
    * Rolls and yaws the view for damage and death. The death roll is 40 - 8000/(deathTime + 200)
    * degrees: 0 at death, 20 after 200 ticks, and approaching 40.
    */
   private void applyHurtTilt(float partialTicks) {
      if (this.minecraft.getCameraEntity() instanceof AbstractLivingEntity && this.minecraft.services.getInputState().hurtCamera.isEnabled()) {
         AbstractLivingEntity entity = (AbstractLivingEntity)this.minecraft.getCameraEntity();
         float hurtTime = entity.hurtResistantTime - partialTicks;
         if (entity.getHealth() <= 0.0F) {
            GlState.rotate(40.0F - 8000.0F / (entity.deathTime + partialTicks + 200.0F), 0.0F, 0.0F, 1.0F);
         }

         // With no hurt time left, only the death roll, if any, applies.
         if (hurtTime < 0.0F) {
            return;
         }

         // The roll is sin(p^4*pi)*14 degrees, where p is the remaining share of the hurt time,
         // applied about the attack direction. Example: p = 0.5 gives sin(0.196)*14 ≈ 2.7 degrees.
         float progress = hurtTime / entity.lastDamageTimer;
         float swing = MathUtil.sin(progress * progress * progress * progress * 3.1415927F);
         float attackYaw = entity.attackedAtYaw;
         GlState.rotate(-attackYaw, 0.0F, 1.0F, 0.0F);
         GlState.rotate(-swing * 14.0F, 0.0F, 0.0F, 1.0F);
         GlState.rotate(attackYaw, 0.0F, 1.0F, 0.0F);
      }
   }

   public UiScene getEffect() {
      return this.postEffect;
   }

   /**
    * Per-tick random walk: a small random step, then a 10% decay toward 0. smoothedSway is set
    * equal to swayTarget. The lightmap is also marked dirty every tick.
    */
   private void updateSway() {
      this.swayTarget = (float)(this.swayTarget + (Math.random() - Math.random()) * Math.random() * Math.random());
      this.swayTarget = (float)(this.swayTarget * 0.9);
      this.smoothedSway += this.swayTarget - this.smoothedSway;
      this.lightmapDirty = true;
   }

   /**
    * Per-frame world render: lightmap, then crosshair target, then a single renderPass with pass
    * 2. A camera entity is required, falling back to the player.
    */
   public void render(float partialTicks, long finishTimeNano) {
      this.updateLightmap(partialTicks);
      if (this.minecraft.getCameraEntity() == null) {
         this.minecraft.setCameraEntity(this.minecraft.player);
      }

      this.updateMouseOver(partialTicks);
      if (DisplayManager.isSceneActive()) {
         Formatter.renderHudMotion(this.minecraft, partialTicks);
      }

      GlState.enableNormalize();
      GlState.disableLighting();
      GlState.alphaFunc(516, 0.1F);
      this.minecraft.profiler.startSection(TextTable.entries[~0x3edc & 0x38a]);
      this.renderPass(2, partialTicks, finishTimeNano);
      this.minecraft.profiler.endSection();
   }

   /**
    * Draws the first-person layers with a fixed base FOV of 70 and a far plane of twice
    * renderDistance. With renderItem set, tilt and bobbing apply inside a push/pop, so they do not
    * leak. With renderOverlays set, clouds and tilt are applied afterward.
    */
   public void renderWorldPass(float partialTicks, boolean renderItem, boolean renderOverlays, boolean secondPass) {
      GlState.matrixMode(5889);
      GlState.loadIdentity();
      if (DisplayManager.isSceneActive()) {
         Formatter.beginPerspective();
      }

      Project.gluPerspective(this.getFieldOfView(partialTicks, false), (float)this.minecraft.displayWidth / this.minecraft.displayHeight, 0.05F, this.renderDistance * 2.0F);
      GlState.matrixMode(5888);
      GlState.loadIdentity();
      boolean sleeping = false;
      if (renderItem) {
         GlState.pushMatrix();
         this.applyHurtTilt(partialTicks);
         if (this.minecraft.gameSettings.showHotbar) {
            this.applyViewBobbing(partialTicks);
         }

         sleeping = this.minecraft.getCameraEntity() instanceof AbstractLivingEntity && ((AbstractLivingEntity)this.minecraft.getCameraEntity()).isSpectatorLike();
         // The item is drawn only in first person, for non-isSpectatorLike cameras, with hideHand
         // off and outside spectator mode. The lightmap is bound around it.
         if (this.minecraft.gameSettings.thirdPersonView == 0 && !sleeping && !this.minecraft.gameSettings.hideHand && !this.minecraft.playerController.isSpectator()) {
            this.bindLightmap();
            if (DisplayManager.isSceneActive()) {
               ShadowRenderer.renderWithDepthTest(this.worldRenderer, partialTicks, secondPass);
            } else {
               this.worldRenderer.renderSky(partialTicks);
            }

            this.finishLightmap();
         }

         GlState.popMatrix();
      }

      if (!renderOverlays) {
         return;
      }

      this.finishLightmap();
      if (this.minecraft.gameSettings.thirdPersonView == 0 && !sleeping) {
         this.worldRenderer.renderClouds(partialTicks);
         this.applyHurtTilt(partialTicks);
      }

      if (this.minecraft.gameSettings.showHotbar) {
         this.applyViewBobbing(partialTicks);
      }
   }

   /**
    * Night vision strength in 0..1: full for more than 200 ticks left, then flickering as 0.7 +
    * 0.3*sin((d - partialTicks)*0.2*pi). That is a 10-tick cycle between 0.4 and 1.0. It requires
    * the effect to be active on the entity.
    */
   public float getPotionScale(AbstractLivingEntity entity, float partialTicks) {
      int duration = entity.getActivePotionEffect(MobEffect.nightVision).getDuration();
      return duration > 200 ? 1.0F : 0.7F + MathUtil.sin((duration - partialTicks) * 3.1415927F * 0.2F) * 0.3F;
   }

   /**
    * Makes post-effect slot 2 or 4 current, or clears a slot effect for any other slot, and
    * returns whether the request is met. Returns false only when framebuffers are off or the load
    * failed, in which case prepareFrame resets the request.
    */
   public boolean ensureEffect(int slot) {
      if (!GlCompat.isFramebufferEnabled()) {
         return false;
      }

      // A current effect that is not one of the slot effects, from cycling or the camera entity,
      // takes precedence and is left alone.
      if (this.postEffect != null && this.postEffect != this.effectCache[2] && this.postEffect != this.effectCache[4]) {
         return true;
      }

      if (slot != 2 && slot != 4) {
         if (this.postEffect == null) {
            return true;
         }

         // Any other slot clears the slot effect. The cache entry still points to the disposed
         // object, but the next check only reuses an entry while it is still postEffect, so a
         // later request loads it again.
         this.postEffect.dispose();
         this.postEffect = null;
         return true;
      }

      if (this.postEffect != null && this.postEffect == this.effectCache[slot]) {
         return true;
      }

      // Without a world the request is reported as met and the load is put off to a later frame.
      if (this.minecraft.world == null) {
         return true;
      }

      this.loadEffect(new NamespacedId(TextTable.entries[0x21d1 & ~0x7ee2] + slot + TextTable.entries[0x196 & 0x5332]));
      this.effectCache[slot] = this.postEffect;
      // loadEffect sets overlayActive to true on success and false on failure, so this reports
      // whether the slot effect loaded.
      return this.overlayActive;
   }

   /**
    * Vertical FOV in degrees for the projection. The base is 70, or the settings value scaled by
    * the interpolated fovScale when vertical sync is on. Zoom, death and FIRE_LIKE material then
    * narrow it. fovModifier must be set by onWorldChange before the first call.
    */
   private float getFieldOfView(float partialTicks, boolean useSettings) {
      Entity viewer = this.minecraft.getCameraEntity();
      float fov = 70.0F;
      if (useSettings) {
         fov = this.minecraft.gameSettings.fieldOfView;
         if (DisplayManager.isVerticalSync()) {
            fov *= this.prevFovScale + (this.fovScale - this.prevFovScale) * partialTicks;
         }
      }

      if (this.fovModifier.isActive()) {
         // While zoom is active, it stays active only as long as the extra key is held, and it
         // sets the FOV through adjustTime.
         this.fovModifier.setActive(this.minecraft.gameSettings.extraKeyBinding.isKeyDown());
         fov = this.fovModifier.adjustTime(fov, partialTicks);
      }

      if (viewer instanceof AbstractLivingEntity && ((AbstractLivingEntity)viewer).getHealth() <= 0.0F) {
         // Death divides the FOV by 1 + 2*(1 - 500/(deathTime + 500)), which is 1 at death and 2
         // after 500 ticks, tending to 3. Example: 70 becomes 35 at 500 ticks.
         fov /= (1.0F - 500.0F / (((AbstractLivingEntity)viewer).deathTime + partialTicks + 500.0F)) * 2.0F + 1.0F;
      }

      if (ShaderUtil.getBlockAtCamera(this.minecraft.world, viewer, partialTicks).getMaterial() == Material.FIRE_LIKE) {
         // In FIRE_LIKE material the FOV shrinks to 6/7 of its value, e.g. 70 becomes 60.
         fov = fov * 60.0F / 70.0F;
      }

      return fov;
   }

   /**
    * Disposes any effect and resets the cycle to no effect. Slot caches in effectCache are not
    * cleared.
    */
   public void stopEffect() {
      if (this.postEffect != null) {
         this.postEffect.dispose();
      }

      this.postEffect = null;
      this.effectIndex = effectCount;
   }

   /**
    * Enables the lightmap on texture unit 1 and returns the active unit to 0. Calls must be paired
    * with finishLightmap.
    */
   public void bindLightmap() {
      GlState.activeTexture(GlCompat.texture1Unit);
      GlState.matrixMode(5890);
      GlState.loadIdentity();
      // The texture matrix maps packed light coordinates to texel centres: (coord + 8)/256.
      // Example: 240 maps to 0.9688 = 15.5/16, the centre of the last texel.
      float scale = 0.00390625F;
      GlState.scale(scale, scale, scale);
      GlState.translate(8.0F, 8.0F, 8.0F);
      GlState.matrixMode(5888);
      this.minecraft.getTextureManager().bindTexture(this.lightmapLocation);
      // Linear filtering (9729) and clamping (10496) on GL_TEXTURE_2D (3553). Light blends
      // smoothly between levels and never wraps past the edges.
      GL11.glTexParameteri(3553, 10241, 9729);
      GL11.glTexParameteri(3553, 10240, 9729);
      GL11.glTexParameteri(3553, 10242, 10496);
      GL11.glTexParameteri(3553, 10243, 10496);
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlState.enableTextureUnit();
      GlState.activeTexture(GlCompat.texture0Unit);
      if (DisplayManager.isSceneActive()) {
         Formatter.bindLightmapGl();
      }
   }

   /**
    * Sleeps each frame to leave CPU time for the integrated server when the low-latency and
    * single-core options are on. It adjusts the sleep by comparing server ticks with wall time
    * every 50 ms. Any other state resets the tracking, so the next active frame starts a new
    * measurement.
    */
   private void updateFrameThrottle() {
      if (DisplayManager.isLowLatency() && DisplayManager.isSingleCore()) {
         if (this.minecraft.isIntegratedServerRunning()) {
            LanServer server = this.minecraft.getIntegratedServer();
            if (server != null) {
               if (!this.minecraft.isGamePaused() && !(this.minecraft.currentScreen instanceof WaitingScreen)) {
                  if (this.frameThrottle > 0) {
                     // Sleeps before measuring, so the measurement includes the sleep.
                     DisplayManager.sleepQuietly(this.frameThrottle);
                  }

                  long now = System.nanoTime() / 1000000L;
                  if (this.lastFrameTime != 0L && this.lastChunkCount != 0) {
                     long elapsed = now - this.lastFrameTime;
                     // A clock that went backwards restarts the window.
                     if (elapsed < 0L) {
                        this.lastFrameTime = now;
                        elapsed = 0L;
                     }

                     // Every 50 ms of frames, when the server completed no tick the sleep grows by
                     // 2 ms while below 100. When it completed more than one tick the sleep
                     // shrinks by 1 ms. Example: one tick per window leaves it unchanged.
                     if (elapsed >= 50L) {
                        this.lastFrameTime = now;
                        int tickCount = server.getTickCounter();
                        int ticksPassed = tickCount - this.lastChunkCount;
                        if (ticksPassed < 0) {
                           this.lastChunkCount = tickCount;
                           ticksPassed = 0;
                        }

                        if (ticksPassed < 1 && this.frameThrottle < 100) {
                           this.frameThrottle += 2;
                        }

                        if (ticksPassed > 1 && this.frameThrottle > 0) {
                           --this.frameThrottle;
                        }

                        this.lastChunkCount = tickCount;
                     }
                  } else {
                     // The first frame after a reset only records the time and tick count.
                     this.lastFrameTime = now;
                     this.lastChunkCount = server.getTickCounter();
                  }
               } else {
                  // When paused or on the waiting screen, the measurement is reset; the waiting
                  // screen also sleeps 20 ms per frame.
                  if (this.minecraft.currentScreen instanceof WaitingScreen) {
                     DisplayManager.sleepQuietly(20L);
                  }

                  this.lastFrameTime = 0L;
                  this.lastChunkCount = 0;
               }
            }
         }
      } else {
         this.lastFrameTime = 0L;
         this.lastChunkCount = 0;
      }
   }

   /**
    * Passes the new size to the post effect and renderGlobal; nothing happens without shader
    * framebuffers.
    */
   public void onResize(int width, int height) {
      if (GlCompat.canUseFramebufferShaders) {
         if (this.postEffect != null) {
            this.postEffect.resize(width, height);
         }

         this.minecraft.renderGlobal.onResize(width, height);
      }
   }

   /**
    * Fills the shared buffer and returns it ready for GL to read 4 floats from position 0. clear,
    * put, then flip sets the limit to 4. The returned buffer is overwritten by the next call.
    */
   private FloatBuffer fillFogBuffer(float red, float green, float blue, float alpha) {
      if (DisplayManager.isSceneActive()) {
         Formatter.setFogColor(red, green, blue);
      }

      this.fogBuffer.clear();
      this.fogBuffer.put(red).put(green).put(blue).put(alpha);
      this.fogBuffer.flip();
      return this.fogBuffer;
   }

   /**
    * Turns off texturing on unit 1 and returns to unit 0, undoing bindLightmap.
    */
   public void finishLightmap() {
      GlState.activeTexture(GlCompat.texture1Unit);
      GlState.disableTexture2D();
      GlState.activeTexture(GlCompat.texture0Unit);
      if (DisplayManager.isSceneActive()) {
         Formatter.finishLightmapGl();
      }
   }

   /**
    * Rebuilds the 256 lightmap colours from sky and block light levels when lightmapDirty is set.
    * It uses the custom colour loader when that succeeds and the built-in formula otherwise. After
    * one built-in rebuild, the lightmap stays frozen for as long as the lighting service is
    * active.
    */
   private void updateLightmap(float partialTicks) {
      // lightmapUpdated is set only by the built-in path and never cleared. lightingHelper is read
      // only after it, so the service is not touched before the first rebuild.
      if (this.lightmapUpdated && this.lightingHelper.isActive()) {
         return;
      }

      if (this.lightmapDirty) {
         this.minecraft.profiler.startSection(TextTable.entries[~0x7b02 & 0x6af9]);
         ClientWorld world = this.minecraft.world;
         if (world != null) {
            // When custom colours succeed, the texture is uploaded and the method returns without
            // setting lightmapUpdated.
            if (DisplayManager.isWriteEnabled() && CustomColorLoader.applyLightmap(world, this.smoothedSway, this.lightmapColors, this.minecraft.player.isPotionActiveById(MobEffect.nightVision))) {
               this.lightmapTexture.uploadPixels();
               this.lightmapDirty = false;
               this.minecraft.profiler.endSection();
               return;
            }

            float skyBrightness = world.getSunBrightness(1.0F);
            // Sky light is scaled by 0.05..1.0 from the sun brightness.
            float skyFactor = skyBrightness * 0.95F + 0.05F;

            // Index = sky*16 + block. Example: index 37 is sky level 2 with block level 5.
            for (int index = 0; index < 256; ++index) {
               float sky = world.dimension.getLightTable()[index / 16] * skyFactor;
               // Block light is scaled by 1.5 plus a tenth of the sway, so torchlight flickers
               // from tick to tick.
               float block = world.dimension.getLightTable()[index % 16] * (this.smoothedSway * 0.1F + 1.5F);
               // During lightning, sky light ignores the sun factor.
               if (world.getLightningState() > 0) {
                  sky = world.dimension.getLightTable()[index / 16];
               }

               // Sky light is dimmed in red and green by day brightness, and block light loses
               // blue faster than green. Example: block 0.5 gives green 0.5*0.58 = 0.29 and blue
               // 0.5*0.55 = 0.275.
               float skyRed = sky * (skyBrightness * 0.65F + 0.35F);
               float skyGreen = sky * (skyBrightness * 0.65F + 0.35F);
               float blockGreen = block * ((block * 0.6F + 0.4F) * 0.6F + 0.4F);
               float blockBlue = block * (block * block * 0.6F + 0.4F);
               float sumRed = skyRed + block;
               float sumGreen = skyGreen + blockGreen;
               float sumBlue = sky + blockBlue;
               float red = sumRed * 0.96F + 0.03F;
               float green = sumGreen * 0.96F + 0.03F;
               float blue = sumBlue * 0.96F + 0.03F;
               if (this.damageFlash > 0.0F) {
                  float flash = this.prevDamageFlash + (this.damageFlash - this.prevDamageFlash) * partialTicks;
                  red = red * (1.0F - flash) + red * 0.7F * flash;
                  green = green * (1.0F - flash) + green * 0.6F * flash;
                  blue = blue * (1.0F - flash) + blue * 0.6F * flash;
               }

               // Dimension id 1 replaces the colour with a fixed base plus three quarters of the
               // block light.
               if (world.dimension.getDimensionId() == 1) {
                  red = 0.22F + block * 0.75F;
                  green = 0.28F + blockGreen * 0.75F;
                  blue = 0.25F + blockBlue * 0.75F;
               }

               if (this.minecraft.player.isPotionActiveById(MobEffect.nightVision)) {
                  float scale = this.getPotionScale(this.minecraft.player, partialTicks);
                  // Scales so the largest channel reaches 1 at full strength, as in
                  // updateFogColor.
                  float boost = 1.0F / red;
                  if (boost > 1.0F / green) {
                     boost = 1.0F / green;
                  }

                  if (boost > 1.0F / blue) {
                     boost = 1.0F / blue;
                  }

                  red = red * (1.0F - scale) + red * boost * scale;
                  green = green * (1.0F - scale) + green * boost * scale;
                  blue = blue * (1.0F - scale) + blue * boost * scale;
               }

               if (red > 1.0F) {
                  red = 1.0F;
               }

               if (green > 1.0F) {
                  green = 1.0F;
               }

               if (blue > 1.0F) {
                  blue = 1.0F;
               }

               // Brightens by mixing each channel with 1 - (1 - c)^4, weighted by
               // ambientIntensity. Example: c = 0.5 at full weight gives 0.9375, then 0.9375*0.96
               // + 0.03 = 0.93 before packing.
               float colorBlend = this.minecraft.gameSettings.ambientIntensity;
               float invRed = 1.0F - red;
               float invGreen = 1.0F - green;
               float invBlue = 1.0F - blue;
               float curvedRed = 1.0F - invRed * invRed * invRed * invRed;
               float curvedGreen = 1.0F - invGreen * invGreen * invGreen * invGreen;
               float curvedBlue = 1.0F - invBlue * invBlue * invBlue * invBlue;
               float mixedRed = red * (1.0F - colorBlend) + curvedRed * colorBlend;
               float mixedGreen = green * (1.0F - colorBlend) + curvedGreen * colorBlend;
               float mixedBlue = blue * (1.0F - colorBlend) + curvedBlue * colorBlend;
               float finalRed = mixedRed * 0.96F + 0.03F;
               float finalGreen = mixedGreen * 0.96F + 0.03F;
               float finalBlue = mixedBlue * 0.96F + 0.03F;
               if (finalRed > 1.0F) {
                  finalRed = 1.0F;
               }

               if (finalGreen > 1.0F) {
                  finalGreen = 1.0F;
               }

               if (finalBlue > 1.0F) {
                  finalBlue = 1.0F;
               }

               if (finalRed < 0.0F) {
                  finalRed = 0.0F;
               }

               if (finalGreen < 0.0F) {
                  finalGreen = 0.0F;
               }

               if (finalBlue < 0.0F) {
                  finalBlue = 0.0F;
               }

               // Packed as opaque ARGB with 8 bits per channel.
               this.lightmapColors[index] = 255 << 24 | (int)(finalRed * 255.0F) << 16 | (int)(finalGreen * 255.0F) << 8 | (int)(finalBlue * 255.0F);
            }

            this.lightmapTexture.uploadPixels();
            this.lightmapDirty = false;
            this.minecraft.profiler.endSection();
            // From now on, an active lightingHelper stops further rebuilds.
            this.lightmapUpdated = true;
         }
      }
   }

   /**
    * Same as setupCameraTransform, exposed for outside callers.
    */
   public void setupCamera(float partialTicks) {
      this.setupCameraTransform(partialTicks);
   }

   /**
    * Public pairing of bindLightmap; each call needs a matching disableLightmap.
    */
   public void enableLightmap() {
      this.bindLightmap();
   }

   public void disableLightmap() {
      this.finishLightmap();
   }

   /**
    * These wrappers give outside callers the effect methods under shader-named entry points with
    * the same behaviour.
    */
   public boolean isShaderActive() {
      return this.isEffectActive();
   }

   public UiScene getShaderGroup() {
      return this.getEffect();
   }

   public void loadShader(NamespacedId location) {
      this.loadEffect(location);
   }

   public void stopUseShader() {
      this.stopEffect();
   }

   /** Fast render draws without the framebuffer a post effect reads, so turning it on stops the effect. */
   public void activate() {
      this.stopEffect();
   }

   /**
    * Same as onResize.
    */
   public void setRenderSize(int width, int height) {
      this.onResize(width, height);
   }
}
