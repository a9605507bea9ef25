package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

/**
 * The client: owns the window, the options, the resources and renderers, the world being played
 * and the screen on top, and runs the tick and render loop until the window closes.
 */
public class Minecraft implements TaskExecutor {
   private static final Logger LOGGER = LogManager.getLogger();
   private static Minecraft instance;
   public static boolean grabbingMouse = true;
   public static boolean skipIcon;
   private static int frameLimit = 120;
   /** Frames drawn in the last whole second. */
   private static int debugFPS;
   private int fpsCounter;
   private long debugUpdateTime = getSystemTime();
   /** F3 was held with another key, so its release keeps the debug overlay as it is. */
   private boolean debugComboUsed;
   public ConnectToast achievementToast;

   public int displayWidth;
   public int displayHeight;
   public final File gameDir;
   public final File gameDirectory;
   public final File assetsDir;
   public final File resourcePackDir;
   private final Session sessionData;
   private final Proxy proxy;
   private final String versionId;
   private final String buildChannel;
   private final boolean fullscreenStart;
   private final String joinHost;
   private final int joinPort;
   private final PropertyMap profileProperties;
   private final MinecraftSessionService sessionService;
   private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
   private Thread mainThread;

   public volatile boolean running = true;
   /** Leaves the world and the open screen undrawn while set; the game pausing under a screen is gamePaused. */
   public boolean paused;
   private boolean gamePaused;
   public boolean inGameFocus;
   public boolean inGameHasFocus;
   public boolean focused;
   public boolean renderChunksMany = true;
   private boolean fullscreen;
   private boolean refreshPending;
   public int clickCooldown;
   public final String version;
   public final File runDirectory;
   /** The open screen as the screen-crash details read it; set with currentScreen. */
   public ScreenBase game;

   public final TickTimer timer = new TickTimer(20.0F);
   public final SectionProfiler profiler = new SectionProfiler();
   public GameOptions2 gameSettings;
   public GameOptions2 options;
   public GameOptions2 settings;
   public GameOptions2 gameOptions;
   public GameOptions2 window;
   public GameOptions2 keyConfig;
   public GameClient client;
   public GameClient gameClient;
   public GameClient gameContext;
   public GameClient context;
   public GameClient core;
   public GameClient services;
   public GameClient modules;
   public GameClient clientSettings;
   public GameClient eventHub;
   public GameClient clientContext;
   public GameClient events;
   public RenderHelper2 overlay;
   public ClientWorld activeSession;
   public GameClient components;
   public GameClient optionRegistry;
   public GameClient moduleManager;
   public GameClient settingsManager;
   public GameClient storage;
   public GameClient inputStats;
   /** Fast render turned on stops its post effect through activate. */
   public GameRenderer narrator;
   public GameClient textureLoader;
   public GameClient textureDownloader;
   public GameClient downloader;
   public ServerConnection actions;
   public GameOptions2 serverSettings;
   public FontRenderer inputController;
   public FontRenderer statsOverlay;
   public Session session;
   public ReloadableResourceManager resourceManager;
   public TextureManager textureManager;
   public TileMap textureMap;
   public FontRenderer fontRenderer;
   private SoundHandler soundHandler;
   public SoundHandler audioSystem;
   public Framebuffer framebuffer;
   private BlockRenderDispatcher blockRenderDispatcher;
   private EntityRenderManager renderManager;
   private ItemModelRenderer itemRenderer;
   private DepthRenderable handRenderer;
   private SkinTextureCache skinManager;
   public GameRenderer gameRenderer;
   public GameRenderer entityRenderer;
   public RenderHelper2 renderGlobal;
   public RenderHelper2 worldRenderer;
   public RenderHelper2 renderHelper;
   public RenderHelper2 renderer;
   public ParticleManager effectRenderer;
   public ParticleManager particleManager;
   public ParticleManager particles;
   public ParticleManager particleEngine;
   public ParticleSpawner musicTicker;
   /** The player's controller as the player's flight reads it: whether it plays as a spectator. */
   public PlayerController keyBindSneak;
   public InGameHud ingameGui;
   public InGameHud ingameGUI;
   public GuiDrawHelper drawHelper;
   public MouseState mouseHelper = new MouseState();
   public ProgressScreen progressScreen;
   public ScreenBase currentScreen;
   public ScreenBase screen;
   public ClientPlayer player;
   public ClientWorld world;
   public ClientWorld chunkProvider;
   public PlayerController playerController;
   public PlayerController interactions;
   public PlayerController controller;
   public RenderConfig connection;
   public BlockTarget objectMouseOver;
   public BlockTarget hitResult;
   public Entity pointedEntity;
   private Entity renderViewEntity;
   private LanServer integratedServer;
   private ServerData2 currentServerData;
   public final Minecraft serverHolder = this;
   public ServerData2 serverData;

   private LanguageManager packRepository;
   private DownloadCache downloadCache;
   private ResourcePack defaultPack;
   private WorldDirectory saveLoader;
   private ClientConnection pendingConnection;
   private SoundHandler packManager;
   private final AdapterRegistry metadataSerializer = MetaTexture.createCodecs();
   private ParticleSpawner musicSpawner;

   public Minecraft(File gameDir, File assetsDir, File resourcePackDir, Session session, int width, int height,
                    boolean fullscreen, String versionId, String joinHost, int joinPort) {
      instance = this;
      this.gameDir = gameDir;
      this.gameDirectory = this.runDirectory = gameDir;
      this.version = versionId;
      this.assetsDir = assetsDir;
      this.resourcePackDir = resourcePackDir;
      this.sessionData = this.session = session;
      this.displayWidth = width > 0 ? width : 854;
      this.displayHeight = height > 0 ? height : 480;
      this.fullscreenStart = fullscreen;
      this.versionId = versionId;
      this.buildChannel = "release";
      this.joinHost = joinHost;
      this.joinPort = joinPort;
      this.proxy = Proxy.NO_PROXY;
      this.profileProperties = new PropertyMap();
      YggdrasilAuthenticationService authService = new YggdrasilAuthenticationService(this.proxy, UUID.randomUUID().toString());
      this.sessionService = authService.createMinecraftSessionService();
   }

   public static Minecraft getInstance() {
      return instance;
   }

   public static Minecraft getMinecraft() {
      return instance;
   }

   public static Minecraft getRenderer() {
      return instance;
   }

   public static Minecraft getRenderEngine() {
      return instance;
   }

   public static long getSystemTime() {
      return Sys.getTime() * 1000L / Sys.getTimerResolution();
   }

   public static int getLimitFramerate() {
      return instance.world == null && instance.currentScreen != null ? 30 : frameLimit;
   }

   public static int getAtlasSize() {
      return Math.min(8192, Math.max(256, org.lwjgl.opengl.GL11.glGetInteger(org.lwjgl.opengl.GL11.GL_MAX_TEXTURE_SIZE)));
   }

   public static boolean isAmbientOcclusionEnabled() {
      return instance != null && instance.gameSettings.tooltipMode != 0;
   }

   public static boolean isFancyGraphics() {
      return instance != null && instance.gameSettings.fancyGraphics;
   }

   public static boolean isEntityRenderingEnabled() {
      return instance != null && !instance.gameSettings.hideHand;
   }

   public static boolean isGuiEnabled() {
      return instance == null || !instance.gameSettings.hideHand;
   }

   public static String getLogPrefix() {
      return String.valueOf(debugFPS);
   }

   /** Runs the client: starts it, then ticks and renders until the window is closed. */
   public void run() {
      this.mainThread = Thread.currentThread();
      try {
         this.startGame();
      } catch (Throwable t) {
         this.displayCrashReport(this.toCrashReport(new CrashReport("Initializing game", t)));
         return;
      }

      try {
         while (this.running) {
            if (Display.isCloseRequested()) {
               this.shutdown();
            } else {
               try {
                  this.runGameLoop();
               } catch (OutOfMemoryError e) {
                  // The world is let go to free what it held, and the player is told.
                  this.loadWorld(null);
                  System.gc();
                  this.displayScreen(new OutOfMemoryScreen());
               }
            }
         }
      } catch (ReportedException e) {
         this.displayCrashReport(this.toCrashReport(e.getReason()));
      } catch (Throwable t) {
         this.displayCrashReport(this.toCrashReport(new CrashReport("Unexpected error", t)));
      } finally {
         this.shutdownApplet();
      }
   }

   private void startGame() throws LWJGLException {
      this.gameSettings = new GameOptions2(this, this.gameDir);
      this.options = this.settings = this.gameOptions = this.window = this.keyConfig = this.serverSettings = this.gameSettings;
      frameLimit = this.gameSettings.maxFramerate;
      this.createDisplay();
      GlCompat.initCapabilities();
      this.defaultPack = new MapResourcePack(this.readAssetIndex());
      this.downloadCache = new DownloadCache(this.resourcePackDir, new File(this.gameDir, "server-resource-packs"));
      this.saveLoader = new AnvilSaveConverter(new File(this.gameDir, "saves"));
      this.resourceManager = new RoutingResourceManager(this.metadataSerializer);
      this.textureManager = new TextureManager(this.resourceManager);
      this.skinManager = new SkinTextureCache(this.textureManager, new File(this.assetsDir, "skins"), this.sessionService);
      this.resourceManager.register(this.textureManager);
      this.packRepository = new LanguageManager(this.metadataSerializer, this.gameSettings.playerName);
      this.refreshResources();
      this.framebuffer = new Framebuffer(this.displayWidth, this.displayHeight, true);
      // The GL defaults every screen and the world draw against: depth tests pass at equal depth,
      // nearly transparent texels are dropped, back faces are culled.
      GlState.enableTexture2D();
      GlState.shadeModel(7425);
      GlState.clearDepth(1.0D);
      GlState.enableDepth();
      GlState.depthFunc(515);
      GlState.enableAlpha();
      GlState.alphaFunc(516, 0.1F);
      GlState.cullFace(1029);
      GlState.matrixMode(5889);
      GlState.loadIdentity();
      GlState.matrixMode(5888);
      this.client = new GameClient(this);
      this.gameClient = this.gameContext = this.context = this.core = this.services = this.modules = this.clientSettings = this.eventHub = this.client;
      this.clientContext = this.events = this.components = this.optionRegistry = this.moduleManager = this.settingsManager = this.client;
      this.storage = this.inputStats = this.client;
      this.textureLoader = this.textureDownloader = this.downloader = this.client;
      StartupProgressScreen progress = new StartupProgressScreen(this, 8);
      progress.setText("Loading");
      this.resourceManager.register(this.packRepository);
      this.fontRenderer = new FontRenderer(new NamespacedId("textures/font/ascii.png"), this.textureManager);
      this.inputController = this.statsOverlay = this.fontRenderer;
      this.fontRenderer.setUnicodeFlag(this.packRepository.isUnicode() || this.gameSettings.toggleSprint);
      this.resourceManager.register(new SoundReloadListener());
      this.resourceManager.register(new LanguageReloadListener());
      this.soundHandler = this.audioSystem = new SoundHandler(this.gameSettings);
      this.resourceManager.register(this.soundHandler);
      this.textureMap = new TileMap("textures");
      this.textureMap.setMipLevel(this.gameSettings.mipmapLevel);
      this.textureManager.registerTexture(TileMap.atlasLocation, this.textureMap);
      ModelBakery modelBakery = new ModelBakery(this.textureMap);
      this.resourceManager.register(modelBakery);
      this.blockRenderDispatcher = new BlockRenderDispatcher(modelBakery.getRegistry(), this.gameSettings);
      this.resourceManager.register(this.blockRenderDispatcher);
      this.itemRenderer = new ItemModelRenderer(this.textureManager, modelBakery);
      this.resourceManager.register(this.itemRenderer);
      this.renderManager = new EntityRenderManager(this.textureManager, this.itemRenderer);
      this.handRenderer = new DepthRenderable(this);
      this.gameRenderer = this.entityRenderer = this.narrator = new GameRenderer(this, this.resourceManager);
      this.resourceManager.register(this.gameRenderer);
      this.renderGlobal = this.worldRenderer = this.renderHelper = this.renderer = this.overlay = new RenderHelper2(this);
      this.resourceManager.register(this.renderGlobal);
      this.effectRenderer = this.particleManager = this.particles = this.particleEngine = new ParticleManager(this.world, this.textureManager);
      this.packManager = this.soundHandler;
      this.musicSpawner = this.musicTicker = new ParticleSpawner(this.soundHandler);
      this.ingameGui = this.ingameGUI = new InGameHud(this);
      this.drawHelper = this.ingameGui;
      this.progressScreen = new ProgressScreen(this);
      this.achievementToast = new ConnectToast(this);
      this.client.onInit(progress);
      this.actions = this.client.taskRunner;
      GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);
      this.displayScreen(this.firstScreen());
   }

   /** The title screen, or with a server named at the start the screen that connects to it. */
   ScreenBase firstScreen() {
      if (this.joinHost == null) {
         return new MainMenuScreen();
      }
      // Handed on as the server list hands on its entries, so the game knows the server it plays on.
      String address = this.joinHost + ":" + this.joinPort;
      return new GuiConnecting(new MainMenuScreen(), this, new ServerData2(address, address, false));
   }

   private void createDisplay() throws LWJGLException {
      Display.setResizable(true);
      Display.setTitle("Client " + this.versionId);
      if (this.fullscreenStart) {
         Display.setFullscreen(true);
         this.fullscreen = true;
         DisplayMode mode = Display.getDisplayMode();
         this.displayWidth = Math.max(1, mode.getWidth());
         this.displayHeight = Math.max(1, mode.getHeight());
      } else {
         Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
      }

      try {
         Display.create(new PixelFormat().withDepthBits(24));
      } catch (LWJGLException e) {
         LOGGER.error("Couldn't set pixel format", e);
         Display.create();
      }

      Display.setVSyncEnabled(this.gameSettings.vsync);
   }

   private void runGameLoop() {
      this.profiler.beginSection("root");
      Runnable task;
      while ((task = this.scheduledTasks.poll()) != null) {
         // A submitted task keeps its error in its future: it is logged as the server logs its tasks'.
         if (task instanceof FutureTask) {
            PlatformUtils.runFutureTask((FutureTask<?>) task, LOGGER);
         } else {
            task.run();
         }
      }

      this.timer.advance();
      for (int i = 0; i < Math.min(10, this.timer.ticks); ++i) {
         this.runTick();
      }

      if (this.refreshPending) {
         this.refreshPending = false;
         this.refreshResources();
      }

      GlState.pushMatrix();
      GlState.clear(16640);
      this.framebuffer.bindFramebuffer(true);
      GlState.enableTexture();
      // Without framebuffers nothing else turns off the lighting a screen's last drawing left on.
      GlState.disableLighting();
      this.gameRenderer.renderWorld(this.gamePaused ? 1.0F : this.timer.renderPartialTicks, System.nanoTime());
      this.achievementToast.render();
      this.framebuffer.unbindFramebuffer();
      GlState.popMatrix();
      this.framebuffer.draw(this.displayWidth, this.displayHeight);
      this.updateDisplay();
      ++this.fpsCounter;
      while (getSystemTime() >= this.debugUpdateTime + 1000L) {
         debugFPS = this.fpsCounter;
         this.fpsCounter = 0;
         this.debugUpdateTime += 1000L;
      }
      Thread.yield();
      this.checkWindowResize();
      this.gamePaused = this.isSingleplayer() && this.currentScreen != null && this.currentScreen.doesGuiPauseGame()
         && !this.integratedServer.isLanOpened();
      this.profiler.endSection();
   }

   public void runTick() {
      if (this.clickCooldown > 0) {
         --this.clickCooldown;
      }

      if (!this.gamePaused) {
         this.ingameGui.tick();
      }

      this.gameRenderer.updateMouseOver(1.0F);
      this.hitResult = this.objectMouseOver;
      if (!this.gamePaused && this.world != null) {
         this.playerController.updateController();
      }

      this.textureManager.tick();
      if (this.currentScreen == null && this.player != null && this.player.getHealth() <= 0.0F) {
         this.displayScreen(null);
      }

      // Lying in bed opens the sleep screen; getting up closes it.
      if (this.currentScreen == null && this.player != null && this.player.isPlayerSleeping()) {
         this.displayScreen(new SleepScreen());
      } else if (this.currentScreen instanceof SleepScreen && !this.player.isPlayerSleeping()) {
         this.displayScreen(null);
      }

      if (this.currentScreen != null && !this.currentScreen.allowUserInput) {
         try {
            this.currentScreen.handleInput();
         } catch (Throwable t) {
            CrashReport report = CrashReport.from(t, StringTable3.strings[264]);
            report.addSection(StringTable3.strings[265]).addDetail(TextTable.entries[255], new ClassNameSupplier(this));
            throw new ReportedException(report);
         }
      }

      if (this.currentScreen == null && this.player != null && this.player.getHealth() <= 0.0F) {
         this.displayScreen(null);
      }

      if (this.currentScreen != null) {
         try {
            this.currentScreen.updateScreen();
         } catch (Throwable t) {
            CrashReport report = CrashReport.from(t, StringTable3.strings[266]);
            report.addSection(StringTable3.strings[265]).addDetail(TextTable.entries[255], new ClassNameSupplier(this));
            throw new ReportedException(report);
         }
      }

      // A screen that lets input through, like the creative inventory, gets it from the game's own loop.
      if (this.currentScreen == null || this.currentScreen.allowUserInput) {
         this.handleGameInput();
      }

      if (this.world != null) {
         if (!this.gamePaused) {
            this.gameRenderer.updateCamera();
            this.renderGlobal.tick();
            this.world.updateEntities();
            this.world.tick();
            // The blocks around the player show their particles (torch smoke, redstone dust, drips).
            this.world.tickRandomBlocks(MathHelper.floor(this.player.posX), MathHelper.floor(this.player.posY), MathHelper.floor(this.player.posZ));
            this.effectRenderer.tickAll();
         }
      } else if (this.gameRenderer.isEffectActive()) {
         this.gameRenderer.stopEffect();
      }

      this.soundHandler.tick();
      // The client layer's modules tick with the game.
      this.client.getEventBus().post(new ModelPartLarge());
      if (this.world != null) {
         this.pendingConnection = null;
      } else if (this.pendingConnection != null) {
         if (this.pendingConnection.isConnected()) {
            this.pendingConnection.flushPackets();
         } else if (!this.pendingConnection.isUnconnected()) {
            // Netty makes the channel active just after connectLocal returns: until then it waits.
            this.pendingConnection.handleClose();
            this.pendingConnection = null;
         }
      }
   }

   private void handleGameInput() {
      while (Mouse.next()) {
         if (this.currentScreen != null) {
            this.currentScreen.handleMouseInput();
         } else if (!this.inGameFocus && Mouse.getEventButtonState()) {
            this.setIngameFocus();
         } else {
            KeyBinding.setPressed(Mouse.getEventButton() - 100, Mouse.getEventButtonState());
            if (Mouse.getEventButtonState()) {
               KeyBinding.incrementPressCount(Mouse.getEventButton() - 100);
            }
            // A spectator's wheel moves through the open spectator menu instead of the hotbar.
            if (Mouse.getEventDWheel() != 0 && this.player != null && this.player.isSpectator() && this.ingameGui.getMountHud().isOpen()) {
               this.ingameGui.getMountHud().scrollToNextTab(Mouse.getEventDWheel() > 0 ? -1 : 1);
            } else if (Mouse.getEventDWheel() != 0 && this.player != null && !this.modules.getModule(ZoomController.class).updateZoom(Mouse.getEventDWheel())) {
               this.player.inventory.scrollSelection(Mouse.getEventDWheel());
            }
         }
      }

      while (Keyboard.next()) {
         int key = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
         KeyBinding.setPressed(key, Keyboard.getEventKeyState());
         if (Keyboard.getEventKeyState()) {
            // Keys typed into a screen are the screen's, and a key used with F3 is the combination's: neither is kept for the game's bindings.
            boolean debugKey = this.currentScreen == null && key != Keyboard.KEY_F3 && Keyboard.isKeyDown(Keyboard.KEY_F3) && this.debugCombo(key);
            if (this.currentScreen == null && !debugKey) {
               KeyBinding.incrementPressCount(key);
            }
            if (this.currentScreen != null) {
               this.currentScreen.handleKeyboardInput();
            } else if (key == Keyboard.KEY_ESCAPE) {
               this.openPauseMenu();
            } else if (key == Keyboard.KEY_F1) {
               this.gameSettings.hideHand = !this.gameSettings.hideHand;
            } else if (key == this.gameSettings.keyBindFullscreen.getKeyCode()) {
               this.toggleFullscreen();
            } else if (key == this.gameSettings.keyBindScreenshot.getKeyCode()) {
               ScreenshotHelper.capture(this.displayWidth, this.displayHeight, this.framebuffer);
            } else if (debugKey) {
               this.debugComboUsed = true;
            } else {
               this.client.getEventBus().dispatch(new MenuActionEvent(key));
            }
         } else if (key == Keyboard.KEY_F3 && this.currentScreen == null) {
            this.gameSettings.spareFlag ^= !this.debugComboUsed;
            this.debugComboUsed = false;
         }
      }
      this.processKeyBinds();
   }

   /** What the keys pressed since the last tick ask of the game (the inventory, chat, drop, attack, use, pick block). */
   void processKeyBinds() {
      if (this.player == null || this.currentScreen != null) {
         return;
      }

      while (this.gameSettings.keyBindInventory.consumePress()) {
         if (this.playerController.isRidingHorse()) {
            this.connection.sendPacket(new ConnectedRef(this.player, SlotKind.OPEN_TRADE));
            continue;
         }
         this.connection.sendPacket(new NestedPacket(ModeKind.OPEN_INVENTORY));
         this.displayScreen(new PlayerInventoryGui(this.player));
      }

      while (this.gameSettings.keyBindChat.consumePress()) {
         this.displayScreen(new ChatInputScreen());
      }

      while (this.gameSettings.keyBindCommand.consumePress()) {
         this.displayScreen(new ChatInputScreen("/"));
      }

      while (this.gameSettings.keyBindDrop.consumePress()) {
         if (!this.player.isSpectator()) {
            this.player.dropHeldStack(ScreenBase.isCtrlKeyDown());
         }
      }

      while (this.gameSettings.keyBindTogglePerspective.consumePress()) {
         this.gameSettings.thirdPersonView = (this.gameSettings.thirdPersonView + 1) % 3;
      }

      while (this.gameSettings.keyBindSmoothCamera.consumePress()) {
         this.gameSettings.spareState = !this.gameSettings.spareState;
      }

      for (int slot = 0; slot < 9; ++slot) {
         // A spectator's number keys open the spectator menu and choose in it.
         if (this.player.isSpectator() && this.gameSettings.keyBindsHotbar[slot].consumePress()) {
            this.ingameGui.getMountHud().scrollSelection(slot);
         } else if (this.gameSettings.keyBindsHotbar[slot].consumePress()) {
            this.player.inventory.currentItem = slot;
         }
      }

      while (this.gameSettings.keyBindAttack.consumePress()) {
         if (this.clickCooldown <= 0 && this.objectMouseOver != null) {
            if (this.objectMouseOver.type == ClipType.ENTITY) {
               this.client.getEventBus().dispatch(new ContainerEvent(this.objectMouseOver));
               this.playerController.attackEntity(this.player, this.objectMouseOver.entity);
            } else if (this.objectMouseOver.type == ClipType.BLOCK) {
               this.playerController.clickBlock(this.objectMouseOver.getPos(), this.objectMouseOver.facing);
            }
         }
         this.player.swingItem();
      }

      // Letting go of the use key ends the use of the held item (a drawn bow shoots).
      if (this.player.isUsingItem() && !this.gameSettings.keyBindUseItem.isKeyDown()) {
         this.playerController.stopUsing(this.player);
      }

      while (this.gameSettings.keyBindUseItem.consumePress()) {
         ItemStack stack = this.player.inventory.getCurrentItem();
         boolean used = false;
         if (this.objectMouseOver != null && this.objectMouseOver.type == ClipType.ENTITY) {
            used = this.playerController.interactWithEntityAt(this.player, this.objectMouseOver.entity, this.objectMouseOver)
               || this.playerController.interactWithEntitySendPacket(this.player, this.objectMouseOver.entity);
         } else if (this.objectMouseOver != null && this.objectMouseOver.type == ClipType.BLOCK) {
            used = this.playerController.interactBlock(this.player, this.world, stack, this.objectMouseOver.getPos(),
                                                this.objectMouseOver.facing, this.objectMouseOver.vector);
         }
         // What the targeted block or entity does not take, the held item does (a bucket, a bow, food).
         if (!used && stack != null) {
            this.playerController.useItem(this.player, this.world, stack);
         }
      }

      // The pick-block key selects the aimed block in the hotbar; in creative a missing one is added there.
      while (this.player.isSpectator() && this.gameSettings.keyBindPickBlock.consumePress()) {
         // A spectator's middle button opens the spectator menu, or takes its chosen entry.
         this.ingameGui.getMountHud().openSelector();
      }
      while (this.gameSettings.keyBindPickBlock.consumePress()) {
         if (this.objectMouseOver != null && this.objectMouseOver.type == ClipType.BLOCK) {
            BlockPos pos = this.objectMouseOver.getPos();
            Block2 block = this.world.getBlockState(pos).getBlock();
            Block pick = block.getPickBlock(this.world, pos);
            this.player.inventory.setCurrentItem(pick, block.getDamageValue(this.world, pos), pick != null && pick.hasSubtypes(),
                                                 this.playerController.isInCreativeMode());
            // As the creative inventory's clicks do: the hotbar slot goes to the server (in creative only).
            this.playerController.sendSlotUpdate(this.player.inventory.getCurrentItem(), 36 + this.player.inventory.currentItem);
         }
      }

      // The wait after taking the focus back ends once the attack button is up.
      if (!this.gameSettings.keyBindAttack.isPressed()) {
         this.clickCooldown = 0;
      }

      if (this.gameSettings.keyBindAttack.isPressed() && this.inGameFocus && this.objectMouseOver != null
         && this.objectMouseOver.type == ClipType.BLOCK) {
         this.playerController.damageBlock(this.objectMouseOver.getPos(), this.objectMouseOver.facing);
      } else {
         this.playerController.resetBlockRemoving();
      }
   }

   /** F3 held with A, B, D, H or T: reload the chunks, show hitboxes, clear the chat, advanced tooltips, reload the resources. */
   private boolean debugCombo(int key) {
      if (key == Keyboard.KEY_A) {
         this.renderGlobal.onWorldLoaded();
      } else if (key == Keyboard.KEY_B) {
         this.renderManager.setRenderHitboxes(!this.renderManager.getRenderHitboxes());
      } else if (key == Keyboard.KEY_D) {
         this.ingameGui.getChatGui().clearChat();
      } else if (key == Keyboard.KEY_H) {
         this.gameSettings.storedFlag = !this.gameSettings.storedFlag;
         this.gameSettings.saveOptions();
      } else if (key == Keyboard.KEY_T) {
         this.refreshResources();
      } else {
         return false;
      }
      return true;
   }

   private void checkWindowResize() {
      if (!this.fullscreen && Display.wasResized()) {
         this.resize(Display.getWidth(), Display.getHeight());
      }
   }

   public void resize(int width, int height) {
      this.displayWidth = Math.max(1, width);
      this.displayHeight = Math.max(1, height);
      if (this.currentScreen != null) {
         ScaledResolution scaler = new ScaledResolution(this);
         this.currentScreen.resize(this, scaler.getWidth(), scaler.getHeight());
      }

      this.progressScreen = new ProgressScreen(this);
      this.framebuffer.resize(this.displayWidth, this.displayHeight);
      this.gameRenderer.onResize(this.displayWidth, this.displayHeight);
      this.renderGlobal.onResize(this.displayWidth, this.displayHeight);
      this.client.getEventBus().dispatch(new ScreenOpenEvent(new ScaledResolution(this)));
   }

   public void updateDisplay() {
      Display.update();
      Display.sync(getLimitFramerate());
   }

   /** Shows a screen on top, or hands input back to the game when it is null and a world is loaded. */
   public void displayScreen(ScreenBase guiScreen) {
      // A screen opened from another thread (a connection's) opens on the game thread, laid out before a frame draws it.
      if (this.mainThread != null && !this.isIdle()) {
         ScreenBase screen = guiScreen;
         this.submit(() -> this.displayScreen(screen));
         return;
      }
      if (this.currentScreen != null) {
         this.currentScreen.onGuiClosed();
      }

      if (guiScreen == null && this.world == null) {
         guiScreen = new MainMenuScreen();
      } else if (guiScreen == null && this.player != null && this.player.getHealth() <= 0.0F) {
         guiScreen = new GameOverScreen();
      }

      this.currentScreen = this.screen = this.game = guiScreen;
      if (guiScreen != null) {
         this.setIngameNotInFocus();
         ScaledResolution scaler = new ScaledResolution(this);
         guiScreen.setWorldAndResolution(this, scaler.getWidth(), scaler.getHeight());
      } else {
         this.setIngameFocus();
      }
   }

   public void displayGuiScreen(ScreenBase guiScreen) {
      this.displayScreen(guiScreen);
   }

   public void setScreen(ScreenBase guiScreen) {
      this.displayScreen(guiScreen);
   }

   public void closeScreen() {
      this.displayScreen(null);
   }

   /** Applies a changed window option: vsync and the display mode follow the options. */
   public void refreshDisplay() {
      Display.setVSyncEnabled(this.gameSettings.vsync);
      if (this.gameSettings.advancedTooltips != this.fullscreen) {
         this.toggleFullscreen();
      }
   }

   /** True on the thread that runs the game loop, where GL calls may be made. */
   public boolean isLoaded() {
      return this.isIdle();
   }

   public RenderConfig getNetworkHandler() {
      return this.connection;
   }

   public RenderConfig getPacketHandler() {
      return this.connection;
   }

   public SavedServerList getServerList() {
      return new SavedServerList(this);
   }

   public LanguageManager getLanguageManager() {
      return this.packRepository;
   }

   public ParticleSpawner getParticleSpawner() {
      return this.musicSpawner;
   }

   public SoundHandler getPackManager() {
      return this.packManager;
   }

   public void openScreen(ScreenBase guiScreen) {
      this.displayScreen(guiScreen);
   }

   public void showScreen(ScreenBase guiScreen) {
      this.displayScreen(guiScreen);
   }

   public void openPauseMenu() {
      if (this.currentScreen == null) {
         this.displayScreen(new PauseScreen());
      }
   }

   public void setIngameFocus() {
      if (!this.inGameFocus && Display.isActive()) {
         this.inGameFocus = this.inGameHasFocus = this.focused = true;
         if (grabbingMouse) {
            this.mouseHelper.grabAndReset();
         }
         this.displayScreen(null);
         this.clickCooldown = 10000;
      }
   }

   public void setIngameNotInFocus() {
      if (this.inGameFocus) {
         KeyBinding.resetAllPresses();
         this.inGameFocus = this.inGameHasFocus = this.focused = false;
         this.mouseHelper.releaseMouse();
      }
   }

   public void toggleFullscreen() {
      try {
         this.fullscreen = !this.fullscreen;
         this.gameSettings.advancedTooltips = this.fullscreen;
         if (this.fullscreen) {
            Display.setDisplayMode(Display.getDesktopDisplayMode());
         } else {
            Display.setDisplayMode(new DisplayMode(854, 480));
         }
         Display.setFullscreen(this.fullscreen);
         Display.setVSyncEnabled(this.gameSettings.vsync);
         this.resize(Display.getDisplayMode().getWidth(), Display.getDisplayMode().getHeight());
         this.updateDisplay();
      } catch (LWJGLException e) {
         LOGGER.error("Couldn't toggle fullscreen", e);
      }
   }

   public boolean isFullscreen() {
      return this.fullscreen;
   }

   public void refreshResources() {
      List<ResourcePack> packs = Lists.newArrayList(this.defaultPack);
      for (ResourcePackEntry entry : this.downloadCache.getSelectedEntries()) {
         packs.add(entry.getPack());
      }
      if (this.downloadCache.getCurrentPack() != null) {
         packs.add(this.downloadCache.getCurrentPack());
      }

      this.packRepository.loadLanguages(packs);
      this.resourceManager.addPacks(packs);
      // The chunks already built keep the old models until the grid is rebuilt.
      if (this.renderGlobal != null) {
         this.renderGlobal.onWorldLoaded();
      }
   }

   public void scheduleResourcesRefresh() {
      this.refreshPending = true;
   }

   /**
    * Starts the integrated server for a saved world, waits until it runs its ticks, then joins it
    * over an in-process connection that runTick pumps until the world arrives.
    */
   public void launchIntegratedServer(String folderName, String worldName, ChunkSpec settings) {
      this.loadWorld(null);
      this.integratedServer = new LanServer(this, folderName, worldName, settings);
      this.integratedServer.startServerThread();
      this.displayScreen(new WaitingScreen());
      while (!this.integratedServer.hasTicked()) {
         if (this.integratedServer.isStopped()) {
            this.loadWorld(null);
            this.displayScreen(new SaveListScreen(new MainMenuScreen()));
            return;
         }

         this.gameRenderer.renderWorld(1.0F, System.nanoTime());
         this.updateDisplay();
         try {
            Thread.sleep(200L);
         } catch (InterruptedException ignored) {
            // keep waiting for the server
         }
      }

      this.currentServerData = null;
      SocketAddress address = this.integratedServer.getTicker().bindLocal();
      ClientConnection connection = ClientConnection.connectLocal(address);
      connection.setPacketListener(new ClientLoginHandler(connection, this, null));
      connection.sendPacketOrQueue(new HandshakePacket(47, address.toString(), 0, ConnectionState.LOGIN));
      connection.sendPacketOrQueue(new LoginStartPacket(this.getSession().getProfile()));
      this.pendingConnection = connection;
   }

   /** The saved worlds of the saves folder. */
   public WorldDirectory getSaveLoader() {
      return this.saveLoader;
   }

   /**
    * The game's own assets by name, from the launcher's index of assetsDir when there is one
    * (indexes/VERSION.json naming each file by its hash under objects); the classpath is looked
    * at first either way.
    */
   private Map<String, File> readAssetIndex() {
      Map<String, File> files = new HashMap<>();
      File index = new File(this.assetsDir, "indexes/" + this.versionId + ".json");
      if (index.isFile()) {
         try (Reader reader = new FileReader(index)) {
            JsonObject objects = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("objects");
            for (Map.Entry<String, JsonElement> entry : objects.entrySet()) {
               String hash = entry.getValue().getAsJsonObject().get("hash").getAsString();
               String[] parts = entry.getKey().split("/", 2);
               files.put(parts.length == 2 ? parts[0] + ":" + parts[1] : entry.getKey(), new File(this.assetsDir, "objects/" + hash.substring(0, 2) + "/" + hash));
            }
         } catch (Exception e) {
            LOGGER.error("Couldn't read asset index " + index, e);
         }
      }

      return files;
   }

   /** Sets the world being played, or leaves it (null): the server stops and the player goes. */
   public void loadWorld(ClientWorld worldIn) {
      if (worldIn == null) {
         if (this.integratedServer != null && this.integratedServer.isRunning()) {
            this.integratedServer.halt();
         }

         this.integratedServer = null;
         this.connection = null;
         this.achievementToast.reset();
         this.client.getEventBus().dispatch(new WorldUnloadEvent());
      }

      this.renderViewEntity = null;
      this.world = this.chunkProvider = this.activeSession = worldIn;
      this.renderGlobal.setWorld(worldIn);
      this.effectRenderer.setWorld(worldIn);
      this.gameRenderer.getMapRenderer().clearCache();
      if (worldIn != null) {
         if (this.player == null) {
            this.player = this.playerController.createPlayer(worldIn, new ProgressTracker());
            this.playerController.resetRotation(this.player);
         }

         this.player.resetForRespawn();
         worldIn.spawnEntityInChunk(this.player);
         this.player.input = new KeyboardMovementInput(this.gameSettings);
         this.playerController.updateAbilities(this.player);
         this.renderViewEntity = this.player;
         this.client.getEventBus().dispatch(new WorldLoadEvent());
      } else {
         this.player = null;
      }

      System.gc();
   }

   public void setServerData(ServerData2 serverDataIn) {
      this.currentServerData = this.serverData = serverDataIn;
   }

   public void setConnection(RenderConfig connection, PlayerController controller) {
      this.connection = connection;
      this.playerController = this.interactions = this.controller = this.keyBindSneak = controller;
   }

   public void shutdown() {
      this.running = false;
   }

   private void shutdownApplet() {
      LOGGER.info("Stopping!");
      try {
         this.loadWorld(null);
         if (this.client != null && this.client.ready) {
            this.client.shutdown();
         }
      } finally {
         Display.destroy();
      }
   }

   public void displayCrashReport(CrashReport report) {
      File dir = new File(this.gameDir, "crash-reports");
      File file = new File(dir, "crash-" + System.currentTimeMillis() + "-client.txt");
      LOGGER.fatal(report.generateReport());
      if (report.saveToFile(file)) {
         LOGGER.fatal("Crash report saved to: " + file.getAbsolutePath());
      }

      this.running = false;
   }

   public void displayCrash(CrashReport report) {
      this.displayCrashReport(report);
   }

   /** Adds the client's details, then the world's and the integrated server's, to a crash report. */
   public CrashReport toCrashReport(CrashReport report) {
      CrashReportSection details = report.getSystemDetails();
      details.addDetail(StringTable3.strings[278], new GameVersionCallable(this));
      details.addDetail(StringTable3.strings[279], new LwjglVersionCallable(this.client));
      details.addDetail(StringTable3.strings[280], new GlInfoCallable(this.client));
      details.addDetail(StringTable3.strings[281], new GlExtensionsCallable(this.client));
      details.addDetail(StringTable3.strings[282], new LaunchModeCallable(this));
      details.addDetail(StringTableE.strings[805], new UserModeCallable(this.client));
      details.addDetail(Strings3.strings[371], new ConstantDetailsCallable(this.client));
      details.addDetail(StringTable3.strings[283], new ListDetailsCallable(this));
      details.addDetail(StringTable3.strings[284], new SelectedLanguageCallable(this));
      details.addDetail(StringTable5.strings[290], new ProfilerSectionCallable(this.client));
      if (this.world != null) {
         this.world.addWorldInfoToCrashReport(report);
      }
      return this.integratedServer != null ? this.integratedServer.addCrashDetails(report) : report;
   }

   public void addScheduledTask(Runnable task) {
      this.scheduledTasks.add(task);
   }

   public void schedule(Runnable task) {
      this.scheduledTasks.add(task);
   }

   public boolean isGamePaused() {
      return this.gamePaused;
   }

   public boolean isInGame() {
      return this.world != null && this.player != null;
   }

   public boolean isSingleplayer() {
      return this.integratedServer != null;
   }

   public boolean isIntegratedServerRunning() {
      return this.integratedServer != null && this.integratedServer.isRunning();
   }

   public boolean isLocalOnly() {
      return this.currentServerData == null;
   }

   public boolean isUnicode() {
      return this.gameSettings.toggleSprint;
   }

   public boolean isJava64bit() {
      String model = System.getProperty("sun.arch.data.model");
      return model != null && model.contains("64");
   }

   public LanServer getIntegratedServer() {
      return this.integratedServer;
   }

   public ServerData2 getCurrentServerData() {
      return this.currentServerData;
   }

   public ServerData2 getCurrentServer() {
      return this.currentServerData;
   }

   /** The resource packs: the ones chosen, and the one a server sends. */
   public DownloadCache getPackRepository() {
      return this.downloadCache;
   }

   public DownloadCache getJoinService() {
      return this.downloadCache;
   }

   public void setRenderViewEntity(Entity entity) {
      this.renderViewEntity = entity;
   }

   /** A respawn: the old player leaves the world and a new one with its id and stats enters the given dimension. */
   public void setDimensionAndSpawnPlayer(int dimension) {
      // Entities of chunks the server unloaded leave first: the old player among them has the new one's id.
      this.world.flushEntityQueues();
      int id = 0;
      ProgressTracker stats = new ProgressTracker();
      if (this.player != null) {
         id = this.player.getEntityId();
         stats = this.player.getHandler();
         this.world.removeEntity(this.player);
         // and out of its chunk and the world's list at once: at the next tick, entities equal by id would take the new one with it
         this.world.removeEntityDangerously(this.player);
      }

      this.player = this.playerController.createPlayer(this.world, stats);
      this.player.dimension = dimension;
      this.renderViewEntity = this.player;
      this.player.resetForRespawn();
      this.player.setEntityId(id);
      this.world.spawnEntityInChunk(this.player);
      this.playerController.resetRotation(this.player);
      this.player.input = new KeyboardMovementInput(this.gameSettings);
      this.playerController.updateAbilities(this.player);
   }

   public String getVersionId() {
      return this.versionId;
   }

   public static String getVersion() {
      return String.valueOf(debugFPS);
   }

   public String getBuildChannel() {
      return this.buildChannel;
   }

   public Session getSession() {
      return this.sessionData;
   }

   public ParsedSession getSessionData() {
      return this.sessionData.getParsedSession();
   }

   public Minecraft getGameInstance() {
      return this;
   }

   public String getLabelText() {
      return String.valueOf(debugFPS);
   }

   public MinecraftSessionService getSessionService() {
      return this.sessionService;
   }

   public PropertyMap getProfileProperties() {
      return this.profileProperties;
   }

   public Proxy getProxy() {
      return this.proxy;
   }

   public LanguageManager getGameState() {
      return this.packRepository;
   }

   public ClientWorld getWorld() {
      return this.world;
   }

   public ClientPlayer getPlayer() {
      return this.player;
   }

   public ClientPlayer getActivePlayer() {
      return this.player;
   }

   public Entity getRenderViewEntity() {
      return this.renderViewEntity;
   }

   public Entity getCameraEntity() {
      return this.renderViewEntity;
   }

   public Entity getViewEntity() {
      return this.renderViewEntity;
   }

   public Entity getRenderEntity() {
      return this.renderViewEntity;
   }

   public void setCameraEntity(Entity viewingEntity) {
      this.renderViewEntity = viewingEntity;
      this.gameRenderer.updateEffect(viewingEntity);
   }

   public RenderConfig getConnection() {
      return this.connection;
   }

   public RenderConfig getNetHandler() {
      return this.connection;
   }

   public static Minecraft getClient() {
      return instance;
   }

   public static Minecraft getNetwork() {
      return instance;
   }

   public static Minecraft getEngine() {
      return instance;
   }

   public TextureManager getTextureManager() {
      return this.textureManager;
   }

   public TextureManager getTextures() {
      return this.textureManager;
   }

   public ReloadableResourceManager getResourceManager() {
      return this.resourceManager;
   }

   public TileMap getTextureMap() {
      return this.textureMap;
   }

   public TileMap getTextureMapBlocks() {
      return this.textureMap;
   }

   public TileMap getTileMap() {
      return this.textureMap;
   }

   public TileMap getSpriteAtlas() {
      return this.textureMap;
   }

   public TileMap getTextureAtlas() {
      return this.textureMap;
   }

   public SoundHandler getSoundHandler() {
      return this.soundHandler;
   }

   public SoundHandler getEffectHandler() {
      return this.soundHandler;
   }

   public Framebuffer getFramebuffer() {
      return this.framebuffer;
   }

   public Framebuffer getFramebufferMain() {
      return this.framebuffer;
   }

   public BlockRenderDispatcher getBlockRendererDispatcher() {
      return this.blockRenderDispatcher;
   }

   public BlockRenderDispatcher getBlockRenderDispatcher() {
      return this.blockRenderDispatcher;
   }

   public BlockRenderDispatcher getBlockRenderer() {
      return this.blockRenderDispatcher;
   }

   public BlockModelCache getModelManager() {
      return this.blockRenderDispatcher.getModelCache();
   }

   public EntityRenderManager getRenderManager() {
      return this.renderManager;
   }

   public EntityRenderManager getEntityRenderManager() {
      return this.renderManager;
   }

   public ItemModelRenderer getItemRenderer() {
      return this.itemRenderer;
   }

   public ItemModelRenderer getEntityRenderer() {
      return this.itemRenderer;
   }

   public GameRenderer getGameRenderer() {
      return this.gameRenderer;
   }

   public DepthRenderable getDepthRenderer() {
      return this.handRenderer;
   }

   public DownloadCache getDownloadCache() {
      return this.downloadCache;
   }

   public SkinTextureCache getSkinManager() {
      return this.skinManager;
   }

   public TextureManager getRenderState() {
      return this.textureManager;
   }

   public TextureManager getResourceCache() {
      return this.textureManager;
   }

   public static long getTime() {
      return instance.world != null ? instance.world.getTotalWorldTime() : getSystemTime() / 50L;
   }

   public ResourcePack getDefaultPack() {
      return this.defaultPack;
   }

   /** True on the thread that runs the game loop. */
   public boolean isIdle() {
      return Thread.currentThread() == this.mainThread;
   }

   /** On the game thread the task runs at once; from any other it waits for the next loop. */
   public <V> ListenableFuture<V> submitTask(Callable<V> callable) {
      if (this.isIdle()) {
         try {
            return Futures.immediateFuture(callable.call());
         } catch (Exception e) {
            return Futures.immediateFailedFuture(e);
         }
      }
      ListenableFutureTask<V> task = ListenableFutureTask.create(callable);
      this.scheduledTasks.add(task);
      return task;
   }

   public ListenableFuture<Object> submit(Runnable runnable) {
      return this.submitTask(Executors.callable(runnable));
   }
}
