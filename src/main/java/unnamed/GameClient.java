/*
 * Central client object that the game context constructs once and then drives. The constructor
 * fixes build strings, thread pools and the static instance. onInit later builds every subsystem
 * in order, starts a background version and list check, and subscribes its handlers to the event
 * bus. After that, world-load, logout, tick, scale, container and key-action events arrive as
 * method calls that use those subsystems, while network and file work goes to the worker pool or
 * to texture-manager downloads. onInit must finish before events or shutdown arrive, because those
 * paths dereference fields that only onInit assigns.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class GameClient {
   /**
    * Set by the constructor to the object being built, so getInstance returns the most recently
    * constructed client.
    */
   private static GameClient instance;
   /**
    * Milliseconds from System.currentTimeMillis, taken near the end of onInit just after ready is
    * set.
    */
   public long startTime;
   /**
    * Copy-on-write set: each iteration walks a snapshot, so members added or removed during a loop
    * take effect only in the next one.
    */
   public final Set<DeferredTask> listeners = new CopyOnWriteArraySet();
   public AssetLoader resourceHandler;
   private final EventBus eventBus;
   public ServerAddressEncryptor updateChecker;
   /**
    * Created and started in onInit only when the mipmap setting is enabled, so it can stay null;
    * onChatPacket and getDefaultLabel check for that.
    */
   public Pinger watchdog;
   public ScheduledExecutorService scheduler;
   public WaypointManager audioManager;
   public ColorCodeFontRenderer logoSmall;
   /**
    * One thread per processor reported at construction. It is shared by checkStartupAsync,
    * downloadUpdate and the async image and resource loaders, and stopped with shutdownNow in
    * shutdown.
    */
   public final ExecutorService workers;
   public static final NamespacedId defaultTexture = new NamespacedId(Strings3.strings[0x5ddf & ~0x6800 & (~0x54c4 & ~0x3ca4)]);
   public HudManager session;
   /**
    * Four words that getLabel searches for inside a lower-cased server name.
    */
   private final String[] blockedWords;
   public static final NamespacedId fallbackLocation = new NamespacedId(Strings3.strings[~0x16c3 & ~0x5662 & (~0x6e83 & 0x177d)]);
   public CosmeticRenderer chunkManager;
   /**
    * Loaded in onInit, given the server address and name in every onStart, and saved in shutdown.
    */
   SessionStore networkManager;
   public final String osName;
   /**
    * Cached scaled screen metrics, replaced by screen-open and reload events and created lazily by
    * getStack while still null.
    */
   private ScaledResolution screenStack;
   public boolean hasGraphics;
   public FrameRateLimiter statsTracker;
   private final String sessionDir;
   /**
    * Set true as the last field step of onInit, after every subsystem and subscription exists.
    */
   public boolean ready;
   /**
    * True when the GL renderer string contains a certain substring; it keeps mods off in onInit
    * and refuses the server-list key in onMenuAction.
    */
   public boolean restrictedBuild;
   public final String userAgent;
   /**
    * Filled in array order by loadRemoteLists, which only appends, so a second call would add
    * duplicates.
    */
   public final List<String> featuredPacks;
   public boolean modsEnabled;
   public boolean updateAvailable;
   /**
    * Server of the current world: set in onStart, replaced by localProfile in singleplayer, and
    * read by the join and leave requests and by refresh.
    */
   public ServerData2 selectedProfile;
   public final Minecraft context;
   public final String buildId;
   public ChatMacroModule hotkeys;
   private SettingsMenu licenseCheck;
   private AccountManager accountManager;
   private final Logger logger;
   public final String buildTag;
   public final List<String> newPacks;
   public boolean isSupportedOs;
   public NameTagRenderer modManager;
   public WheelMenu loginHandler;
   public FreeLookCamera renderer;
   public CosmeticsModule settings;
   private final String gameVersion;
   public ColorCodeFontRenderer logoLarge;
   /**
    * Profile used in place of the context's server data in singleplayer; it is built with false as
    * its third argument.
    */
   private final ServerData2 localProfile;
   public ServerConnection taskRunner;
   /**
    * Stays null when no platform is detected, which is why every use in this class checks it
    * first.
    */
   public PresenceClient presence;
   public static final NamespacedId historyIcon = new NamespacedId("textures/gui/history.png");
   // The names other classes reach some of the parts above by.
   public FreeLookCamera cameraController;
   public FreeLookCamera perspective;
   public HudManager hud;
   public HudManager clicks;
   public ChatMacroModule levelRecords;
   public ChatMacroModule recordStore;
   /**
    * Backed by entries.txt in HudManager's config directory; created in onInit.
    */
   public CacheEntryStore entryManager;
   /**
    * Whether the GL context reports any accumulation-buffer red bits; set once near the end of
    * onInit.
    */
   public boolean accumBufferSupported;

   /**
    * Stores only fixed strings, empty pack lists, the two pools, the logger and the bus; no
    * subsystem exists until onInit runs, so session, taskRunner and the other onInit fields must
    * not be used before then.
    */
   public GameClient(Minecraft context) {
      this.sessionDir = Strings3.strings[0x35e9 & ~0x634 & (0x44c1 & 0x44c5)];
      this.gameVersion = Strings3.strings[~0x7d2d & ~0x412e & (0x31e1 & 0x60e1)];
      this.buildTag = Strings3.strings[0xf6 & ~0x1528 & (0x31fa & 0x61ca)];
      this.buildId = Strings3.strings[~0x7440 & ~0x7840 & (~0x3340 & 0xff)];
      this.userAgent = Strings3.strings[0x28e3 & 0x28ef & (0x47f3 & 0x7db)];
      this.osName = Strings3.strings[~0x750a & 0x4af7 & (~0xd13 & 0x5cdd)];
      this.blockedWords = new String[]{Strings3.strings[0x48e5 & 0x43e5 & (~0x7d18 & 0x14dd)], Strings3.strings[0x43d6 & ~0x2421 & (0x18f7 & ~0x3610)], Strings3.strings[0x40cf & 0x69cf & (~0x318 & 0x1cc7)], Strings3.strings[0xbec & ~0x3f33 & (~0x1025 & ~0x3936)]};
      this.featuredPacks = new LinkedList();
      this.newPacks = new ArrayList();
      this.workers = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
      // The core pool size evaluates to 1, so every scheduled task shares a single thread.
      this.scheduler = Executors.newScheduledThreadPool(0x21 & 0x3113);
      this.localProfile = new ServerData2(Strings3.strings[0x15db & 0x12d9 & (0x49d9 & 0x5dc9)], Strings3.strings[~0x4620 & ~0x7d34 & (~0x4216 & 0x4feb)], (0x601 & ~0x66df) != 0);
      // Set before onInit runs, so getInstance already returns this object once construction
      // finishes.
      instance = this;
      this.context = context;
      this.logger = LogManager.getLogger(this.getClass().getName());
      this.eventBus = new EventBus();
   }

   /**
    * Runs on workers rather than the calling thread: first the environment and version checks,
    * then loadRemoteLists whatever their result, so the pack lists are filled even when no update
    * is flagged.
    */
   private void checkStartupAsync() {
      CompletableFuture.runAsync(() -> {
         this.logger.info(Strings3.strings[~0x866 & 0x45bd & (~0x6266 & ~0x6ea2)]);
         // The && short-circuits, so the remote version is fetched only when isEnvironmentValid
         // passes. isUpdateRequired returns false only when the remote version is newer than the
         // built-in one, and that is the one case that sets updateAvailable, here to true.
         if (this.isEnvironmentValid() && !this.isUpdateRequired()) {
            this.updateAvailable = (0x41 & ~0x3776) != 0;
         } else {
            this.logger.info(Strings3.strings[~0x5841 & ~0x1ea5 & (0x71e & ~0x7421)]);
         }

         this.loadRemoteLists();
      }, this.workers);
   }

   /**
    * A three-way test on the context's version id and build channel. A match with the first string
    * logs and returns false. Otherwise it returns true unless the version id equals the second
    * string or the channel equals the third, and in that case it logs and returns false.
    */
   public boolean isEnvironmentValid() {
      String versionId = this.context.getVersionId();
      String buildChannel = this.context.getBuildChannel();
      if (versionId.equals(Strings3.strings[0x2f8 & ~0x5c0f & (0x3cf9 & 0x3df0)])) {
         this.logger.info(Strings3.strings[0x31f1 & 0x2bf1 & (0x12fb & 0x30f3)]);
         return (0x5848 & 0x631) != 0;
      } else if (!versionId.equals(Strings3.strings[~0x740c & ~0x2804 & (~0x7a00 & 0x44fa)]) && !buildChannel.equals(Strings3.strings[0x56ff & ~0x310d & (~0x7404 & ~0x460c)])) {
         return (0xc77 & ~0x4ffe) != 0;
      } else {
         this.logger.info(Strings3.strings[0x8fb & 0x19fb & (~0x7f0c & ~0x6e0c)]);
         return (0x3040 & 0x130) != 0;
      }
   }

   /**
    * Returns false only when the fetched version is strictly newer than the built-in one. A failed
    * fetch (EMPTY), an equal version or an older remote all return true. Example: built-in newer
    * than remote takes the isGreaterThan branch, logs and returns true.
    */
   public boolean isUpdateRequired() {
      Version2 remoteVersion = this.fetchRemoteVersion();
      // The identity comparison works because fetchRemoteVersion returns this exact constant on
      // every failure.
      if (remoteVersion == Version2.EMPTY) {
         return (0x2c3 & 0x4009) != 0;
      } else {
         Version2 currentVersion = new Version2(Strings3.strings[~0x7f25 & 0x8fb & (~0x472c & ~0x6515)]);
         if (currentVersion.isEqualTo(remoteVersion)) {
            this.logger.info(Strings3.strings[0x27fc & 0x67fc & (~0x3e08 & 0x26f5)]);
            return (0x59 & 0x30a1) != 0;
         } else if (currentVersion.isGreaterThan(remoteVersion)) {
            this.logger.info(Strings3.strings[~0x1900 & ~0x902 & (0x21f7 & 0x47f7)]);
            return (0x1d11 & 1) != 0;
         } else {
            this.logger.info(Strings3.strings[0x17f6 & 0x37f6 & (0xcfe & 0x43fe)], remoteVersion.getOriginal());
            return (~0x70f4 & 0) != 0;
         }
      }
   }

   /**
    * Reads one JSON object from a fixed URL and builds a Version2 from one string member. Any
    * Throwable from opening, parsing, a missing member (json.get gives null, so getAsString
    * throws) or closing is logged at info level and becomes Version2.EMPTY, so callers never see
    * an exception.
    */
   private Version2 fetchRemoteVersion() {
      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader((new URL(Strings3.strings[~0x5908 & 0x10f7 & (0x2df7 & ~0x5208)])).openStream()));
         Throwable failure = null;

         Version2 result;
         try {
            JsonObject json = JsonParser2.parse(reader).getAsJsonObject();
            result = new Version2(json.get(Strings3.strings[~0x3707 & 0x29fa & (~0x6805 & 0x31ff)]).getAsString());
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            // The body's throwable is recorded so that a failing close is attached to it as
            // suppressed rather than replacing it; after a successful body, a close failure goes
            // straight to the outer catch.
            if (reader != null) {
               if (failure != null) {
                  try {
                     reader.close();
                  } catch (Throwable closeError) {
                     failure.addSuppressed(closeError);
                  }
               } else {
                  reader.close();
               }
            }

         }

         return result;
      } catch (Throwable e) {
         this.logger.info(Strings3.strings[0x8f9 & 0x3af9 & (0x34fb & 0x2df9)], e);
         return Version2.EMPTY;
      }
   }

   /**
    * Fetches one JSON object, appends the strings of two arrays to featuredPacks and newPacks,
    * then logs both sizes. The first array is fully added before the second is read, so a missing
    * or malformed second array leaves featuredPacks filled and newPacks unchanged; such failures
    * are logged, not thrown.
    */
   private void loadRemoteLists() {
      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader((new URL(Strings3.strings[~0x7005 & ~0x4004 & (0x12fe & 0x38fa)])).openStream()));
         Throwable failure = null;

         try {
            JsonObject json = JsonParser2.parse(reader).getAsJsonObject();
            // The stream is parallel, but forEachOrdered passes elements to the list one at a time
            // in encounter order, so the LinkedList receives them in the array's order.
            StreamSupport.stream(json.get(Strings3.strings[0x24ff & ~0x7b00 & (0x8fb & 0x40ff)]).getAsJsonArray().spliterator(), (~0x67f6 & 0x33) != 0).parallel().map(JsonElement::getAsString).forEachOrdered(this.featuredPacks::add);
            StreamSupport.stream(json.get(Strings3.strings[0x16fd & 0x18fe & (0x5cfe & 0x21fe)]).getAsJsonArray().spliterator(), (0x4903 & 0x255) != 0).map(JsonElement::getAsString).forEachOrdered(this.newPacks::add);
            this.logger.info(Strings3.strings[~0x3f00 & ~0x3e00 & (0x55ff & ~0x7f02)], this.featuredPacks.size(), this.newPacks.size());
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            if (reader != null) {
               if (failure != null) {
                  try {
                     reader.close();
                  } catch (Throwable closeError) {
                     failure.addSuppressed(closeError);
                  }
               } else {
                  reader.close();
               }
            }

         }

      } catch (Exception e) {
         // Only Exception is caught here, so an Error from parsing or closing leaves this method
         // and ends the worker task exceptionally.
         this.logger.error(Strings3.strings[~0x4401 & 0x3fff & (0x10ff & ~0x7b01)], e);
      }
   }

   /**
    * A null, empty or non-URL path is dropped silently and the callback is never touched; valid
    * paths run loadImage on the worker pool.
    */
   public void loadImageAsync(String path, ImageCallback callback) {
      if (path != null && !path.isEmpty() && UrlUtils.isValidUrl(path)) {
         this.workers.submit(() -> {
            this.loadImage(path, callback);
         });
      }

   }

   public void openUrl(String url) {
      // URI.create throws IllegalArgumentException for a malformed string before any browser call,
      // and nothing here catches it.
      this.openBrowser(URI.create(url));
   }

   /**
    * If the desktop browse call fails, for example without desktop support, the message is logged
    * and a two-line MessagePanel opens over the current screen, showing the URI and the error
    * text.
    */
   public void openBrowser(URI uri) {
      try {
         Desktop.getDesktop().browse(uri);
      } catch (Exception e) {
         this.logger.warn(Strings3.strings[0x3565 & 0x31ed & (~0x2663 & ~0x7c13)], e.getMessage());
         this.context.displayScreen(new MessagePanel(this.context.currentScreen, new String[]{Strings3.strings[0x45a7 & ~0x3ac0 & (0x4fef & 0x1bcd)] + uri + Strings3.strings[0x378e & 0x70f & (0x6386 & 0x4106)], Strings3.strings[~0x2b8 & 0x45e7 & (0x7db7 & 0x9c7)] + e.getMessage()}));
      }

   }

   /**
    * Looks up a downloaded texture under a key built from the URL's base name, so paths with the
    * same base name share one texture. A true loaded flag fills the callback's nickname and
    * displayName at once, and false returns without touching it. A missing texture, another
    * texture type or a null flag starts a fresh download whose PixelFlagHook receives the callback
    * and the key.
    */
   public void loadImage(String path, ImageCallback callback) {
      String url = Strings3.strings[0x379e & 0xf5a & (~0x5e63 & ~0x7676)] + path + Strings3.strings[0x41d & ~0x27e3 & (0x633d & 0x68cc)];
      // getBaseName drops directories and the extension, e.g. a URL ending in "/abc.png" gives
      // "abc".
      String baseName = FilenameUtils.getBaseName(url);
      NamespacedId location = new NamespacedId(Strings3.strings[~0x62f2 & ~0x7876 & (0x1b9d & 0x1919)] + baseName);
      TextureManager textureManager = this.context.getTextureManager();
      Texture existing = textureManager.getTexture(location);
      if (existing instanceof DownloadedTexture) {
         DownloadedTexture downloaded = (DownloadedTexture)existing;
         // loaded is a Boolean; only a non-null value ends the method here, while null falls
         // through and registers a new download under the same key.
         if (downloaded.loaded != null) {
            if (downloaded.loaded) {
               // the color code depends on whether the sampled pixel is empty
               boolean pixelEmpty = downloaded.image.getRGB(0x2476 & ~0x3fc1, 0x2217 & 0x1194) == 0;
               callback.nickname = pixelEmpty ? Strings3.strings[0x792f & 0xb5f & (0x379a & 0x378b)] : Strings3.strings[0x1b1b & 0x1b5f & (~0x5e50 & 0x13ef)];
               callback.displayName = location;
            }

            return;
         }
      }

      PixelFlagHook hook = new PixelFlagHook(this, callback, location);
      DownloadedTexture texture = new DownloadedTexture(null, url, null, hook);
      // Set true, as it also is in loadResource.
      texture.useProxy = (0x401 & ~0x6dee) != 0;
      textureManager.loadTexture(location, texture);
   }

   /**
    * Both logo renderers share one font; the float products work out to sizes of about 24 and 13.
    */
   private void initWidgets() {
      String font = Strings3.strings[~0x4510 & ~0x4510 & (0x8ef & 0x31ff)];
      this.logoLarge = new ColorCodeFontRenderer(this.context, font, 2.5142858F * 9.545454F);
      this.logoSmall = new ColorCodeFontRenderer(this.context, font, 0.85858583F * 15.141177F);
   }

   /**
    * The same cache-or-download pattern as loadImage, with a two-part key from the URL's base
    * name. A finished texture calls listener.available synchronously on the caller's thread, a
    * failed one returns silently, and otherwise PackLoadHook receives the listener for the
    * download result.
    */
   private void loadResource(String url, AvailableListener listener) {
      NamespacedId location = new NamespacedId(Strings3.strings[0x6af2 & ~0x3204 & (0x31f2 & 0x1cff)], FilenameUtils.getBaseName(url));
      TextureManager textureManager = this.context.getTextureManager();
      Texture existing = textureManager.getTexture(location);
      if (existing instanceof DownloadedTexture) {
         DownloadedTexture downloaded = (DownloadedTexture)existing;
         if (downloaded.loaded != null) {
            if (downloaded.loaded) {
               listener.available(location);
            }

            return;
         }
      }

      PackLoadHook hook = new PackLoadHook(this, listener, location);
      DownloadedTexture texture = new DownloadedTexture(null, url, null, hook);
      texture.useProxy = (~0x69ee & 0x60a5) != 0;
      textureManager.loadTexture(location, texture);
   }

   /**
    * download, loadResourceAsync and loadAsync all hand loadResource to the worker pool, so the
    * listener may fire on a worker thread; load runs it on the caller's thread instead.
    */
   public void download(String url, AvailableListener listener) {
      this.loadResourceAsync(url, listener);
   }

   public void loadResourceAsync(String url, AvailableListener listener) {
      this.workers.submit(() -> {
         this.loadResource(url, listener);
      });
   }

   /**
    * getProfileName copes with a null selectedProfile, but taskRunner only exists after onInit.
    */
   public void sendLeaveRequest() {
      this.taskRunner.send(new StringPairMessage(this.context.getSessionData().getUserId(), this.getProfileName(this.selectedProfile)));
   }

   /**
    * Sends the same two fields as the leave request, in a different message type.
    */
   public void sendJoinRequest() {
      this.taskRunner.send(new StringPairPacket(this.context.getSessionData().getUserId(), this.getProfileName(this.selectedProfile)));
   }

   /**
    * Looks up the module map by exact class key; a type with no registered instance gives null.
    */
   public GameEntry getService(Class<? extends GameEntry> type) {
      return this.session.moduleManager.getClassInstances().get(type);
   }

   /**
    * Stops modules and saves the session store first, then calls shutdownNow on both pools and the
    * connection executor, which drops queued tasks and interrupts running ones such as a download
    * in progress. session, networkManager and statsTracker are set in onInit, so calling this
    * earlier throws NullPointerException.
    */
   public void shutdown() {
      this.session.stopAll();
      this.networkManager.save();
      this.workers.shutdownNow();
      this.scheduler.shutdownNow();
      this.statsTracker.stop();
      ServerConnection.executor.shutdownNow();
   }

   /**
    * Requests JSON for the current user id. Only when the response's first member is true does it
    * show an InfoScreen built from three string members. thenAcceptAsync gets no executor, so the
    * callback runs on the future's default async executor, and a missing member throws inside it,
    * which only completes the dependent stage exceptionally.
    */
   public void fetchPromotion() {
      CompletableFuture future = (new JsonFetcher()).fetchJson(Strings3.strings[~0x7d00 & ~0x7400 & (0x44ff & ~0xc00)] + this.context.getSessionData().getUserId());
      if (future != null) {
         future.thenAcceptAsync((Consumer<JsonObject>) (response) -> {
            if (response != null && response.get(Strings3.strings[0x751c & ~0x68c2 & (~0x5cb3 & ~0x4cb1)]).getAsBoolean()) {
               this.context.displayScreen(new InfoScreen(this.context.getSessionData().getUserId(), response.get(Strings3.strings[~0x42a0 & 0x735d & (~0x4442 & ~0x7452)]).getAsString(), response.get(Strings3.strings[~0x2c61 & ~0x6640 & (0x3d5e & 0x6f4f)]).getAsString(), response.get(Strings3.strings[0x176f & ~0x2ac0 & (0x36f & ~0x7ca0)]).getAsString()));
            }

         });
      }

   }

   /**
    * Two lookups: the numeric id maps to a part name, then the name maps to the part. An absent
    * player, a player without a tracker or an unknown id leaves everything unchanged. The world is
    * dereferenced first, so one must be loaded.
    */
   public void applyBinding(String playerName, int partId) {
      PlayerEntity player = this.context.world.getPlayerByName(playerName);
      if (player != null && player.statsTracker != null) {
         String partName = this.resourceHandler.idToName.get(partId);
         if (partName != null) {
            player.statsTracker.applyPart(player, this.resourceHandler.partsByName.get(partName));
         }

      }
   }

   /**
    * Downloads to a temporary file under the game directory, then deletes the target and renames
    * the temporary file onto it, so a transfer that throws never replaces the target. Any failure
    * is logged as an error, and a leftover temporary file is deleted when the next run starts.
    */
   public void downloadUpdate() {
      CompletableFuture.runAsync(() -> {
         UpdateDownloadScreen progress = new UpdateDownloadScreen();

         try {
            File tempFile = new File(this.context.gameDir, Strings3.strings[~0x18e8 & 0x47dd & (0x1d34 & ~0x68f)] + Strings3.strings[~0x7a36 & ~0x7a3e & (0x2beb & 0x26db)] + Strings3.strings[0x5935 & 0x5f91 & (~0x66e0 & ~0x5ca4)]);
            if (tempFile.exists() && tempFile.delete()) {
               this.logger.info(Strings3.strings[~0x16c5 & 0x5dbb & (0x5592 & 0x1d52)]);
            }

            URL url = new URL(Strings3.strings[0x73b & 0x4573 & (0x1d57 & 0x1953)] + Strings3.strings[~0x6900 & ~0x2c40 & (0x4ebf & 0x6cff)] + Strings3.strings[0x3df & 0x437f & (~0x4320 & 0x2cdf)] + Strings3.strings[~0x7e40 & 0x3ff & (0xff & ~0x6a00)] + Strings3.strings[0x21bd & 0x35f & (~0x46c3 & ~0x46e8)]);
            // This connection only supplies the content length for the progress screen, which is
            // -1 when the server sends none; the bytes come from a second connection that
            // url.openStream opens.
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            progress.total = connection.getContentLengthLong();
            InputStream input = new BufferedInputStream(url.openStream());
            Throwable inputFailure = null;

            try {
               // An empty OpenOption array means the default create, truncate-existing and write
               // behaviour, so leftover content is overwritten.
               OutputStream output = Files.newOutputStream(tempFile.toPath(), new OpenOption[0x4321 & 0x1098]);
               Throwable outputFailure = null;

               try {
                  // The buffer holds 1024 bytes and downloaded starts at 0. Example: a 2500-byte
                  // body read as 1024, 1024 and 452 bytes shows 1024, 2048 and then 2500 on the
                  // progress screen.
                  byte[] buffer = new byte[0x3498 & 0x4600];
                  long downloaded = 0xa94329514818d840L & 0x56bcd6ae94042300L;
                  this.context.displayScreen(progress);

                  int read;
                  while((read = input.read(buffer)) >= 0) {
                     downloaded += (long)read;
                     // Writes from offset 0 exactly the bytes that the last read returned.
                     output.write(buffer, ~0x76ef & 0x52c1, read);
                     progress.downloaded = downloaded;
                  }
               } catch (Throwable e) {
                  outputFailure = e;
                  throw e;
               } finally {
                  if (output != null) {
                     if (outputFailure != null) {
                        try {
                           output.close();
                        } catch (Throwable closeError) {
                           outputFailure.addSuppressed(closeError);
                        }
                     } else {
                        output.close();
                     }
                  }

               }
            } catch (Throwable e) {
               inputFailure = e;
               throw e;
            } finally {
               if (input != null) {
                  if (inputFailure != null) {
                     try {
                        input.close();
                     } catch (Throwable closeError) {
                        inputFailure.addSuppressed(closeError);
                     }
                  } else {
                     input.close();
                  }
               }

            }

            connection.disconnect();
            File targetFile = new File(this.context.gameDir, Strings3.strings[0x1db4 & ~0x6607 & (~0x6ce8 & ~0x3460)] + Strings3.strings[~0x6434 & ~0x6a16 & (0x25c9 & ~0x31e)] + Strings3.strings[0x1755 & ~0x6aca & (0x4b75 & ~0x188a)]);
            // File.renameTo can fail when the destination exists, so the target is deleted first;
            // a failed rename is only logged as a warning and leaves the temporary file in place.
            if (targetFile.exists() && targetFile.delete()) {
               this.logger.info(Strings3.strings[~0x2ec1 & 0x1356 & (0x45f7 & ~0x2088)]);
            }

            if (tempFile.renameTo(targetFile)) {
               this.logger.info(Strings3.strings[0x55f7 & ~0x6408 & (0x295f & 0x29bf)]);
            } else {
               this.logger.warn(Strings3.strings[~0x4601 & ~0x6601 & (0x3758 & 0x799)]);
            }
         } catch (Throwable e) {
            this.logger.error(Strings3.strings[0x119 & ~0x64e5 & (0x61fc & 0x4bfe)], e);
         }

      }, this.workers);
   }

   public ModuleManager getGameData() {
      return this.session.moduleManager;
   }

   /**
    * The HUD renders on every tick. The wheel menu renders only with mods on and a signed-in
    * account, and modsEnabled being true also means onInit created loginHandler.
    */
   private void onTick(TickEvent event) {
      this.session.render();
      if (this.modsEnabled && this.accountManager.isSignedIn()) {
         this.loginHandler.render();
      }

   }

   public void dispatchMessage(TreeNode message) {
      this.context.ingameGui.getChatGui().addMessage(message);
   }

   /**
    * Compares the action id with configured key codes in a fixed order, so if two keys share a
    * code the earlier branch wins. The chat key needs mods and a sign-in, the server-list key is
    * refused on restricted builds, and the list and edit keys need a valid licenseCheck. Any other
    * id is tried as a hotkey while hotkeys are enabled and the player is not blocking.
    */
   private void onMenuAction(MenuActionEvent event) {
      int actionId = event.getActionId();
      if (actionId == this.context.keyConfig.chatKey.getCode()) {
         if (!this.modsEnabled) {
            this.dispatchMessage(new TextNode(ChatFormat.prefix + Strings3.strings[0x41ef & ~0x1f00 & (0x5feb & 0x1dfb)]));
         } else if (!this.accountManager.isSignedIn()) {
            this.dispatchMessage(new TextNode(ChatFormat.prefix + Strings3.strings[~0x4f01 & ~0x6f03 & (0x21fe & ~0x7a11)]));
         } else {
            this.loginHandler.open();
         }
      } else if (actionId == this.context.keyConfig.serverListKey.getCode()) {
         if (this.restrictedBuild) {
            this.dispatchMessage(new TextNode(ChatFormat.prefix + Strings3.strings[0x75ef & 0x60ef & (~0x1012 & ~0x6210)]));
         } else {
            this.context.displayScreen(new ConfigScreen(null));
         }
      } else if (actionId == this.context.keyConfig.dragSelectKey.getCode()) {
         this.context.displayScreen(new DragSelectScreen(null));
      } else if (actionId == this.context.keyConfig.entryListKey.getCode()) {
         if (!this.licenseCheck.isValid()) {
            this.dispatchMessage(new TextNode(ChatFormat.prefix + Strings3.strings[~0x2500 & 0x48ee & (~0x2911 & ~0x4b11)]));
         } else {
            this.context.displayScreen(new EntryListScreen());
         }
      } else if (actionId == this.context.keyConfig.entryEditKey.getCode()) {
         if (!this.licenseCheck.isValid()) {
            this.dispatchMessage(new TextNode(ChatFormat.prefix + Strings3.strings[~0x5210 & 0x2def & (0x54ee & ~0x3f11)]));
         } else {
            this.context.displayScreen(new EntryEditScreen(null));
         }
      } else if (this.hotkeys.isEnabled() && !this.context.player.isBlocking()) {
         // findById yields an Optional, so an id with no binding does nothing.
         this.hotkeys.findById(Integer.valueOf(actionId)).ifPresent((binding) -> {
            this.context.player.applyHotkey(binding.label);
         });
      }

   }

   /**
    * Must run once after construction, with a GL context current on this thread, because it sets
    * the display title and calls glGetInteger. Order matters: the renderer and mod checks come
    * first, init2 must run before any getService lookup, the cosmetics module must be fetched
    * before CosmeticRenderer is built, and ready is set only after all subsystems and
    * subscriptions exist.
    */
   public void onInit(StartupProgressScreen progress) {
      progress.setText(Strings3.strings[~0x4d35 & ~0x3d01 & (0x74fa & 0x46ea)]);
      this.logger.info(Strings3.strings[0xcdb & 0x43db & (0x12fb & 0x4aeb)]);
      System.setProperty(Strings3.strings[0x6dfc & 0x7edc & (0x6cd & 0xdd)], Strings3.strings[0x51ef & 0x51cd & (~0x7b22 & ~0x5d22)]);
      LogConfig.configure(this.logger);
      String title = String.format(Strings3.strings[0x6fcf & ~0x130 & (0x19ee & 0x10de)], Strings3.strings[0x7ebf & ~0x700 & (0x7dff & ~0x7b40)], Strings3.strings[~0x2811 & ~0x2c01 & (0x24c2 & ~0x7b39)], Strings3.strings[~0x702c & 0xdd7 & (0x15c3 & 0x5ac3)], Strings3.strings[~0x6a28 & ~0x1a08 & (0x4ec6 & 0x42c5)]);
      this.logger.info(Strings3.strings[0x4cdf & ~0x1720 & (~0x4930 & ~0x4510)], title);
      this.logger.info(Strings3.strings[0x28f9 & 0x6ef9 & (~0x2a0d & ~0x2c26)], this.context.getVersionId());
      Display.setTitle(title);
      this.logger.info(Strings3.strings[0x29f5 & 0x31f5 & (0x1ad7 & 0x1ad3)], GlCompat.getCpuInfo());
      this.logger.info(Strings3.strings[~0x302d & ~0x7825 & (~0x1f20 & 0x28de)], PhysicalMemory.formatPhysicalMemory());
      String glRenderer = DisplayManager.glRenderer;
      this.logger.info(Strings3.strings[~0x5d20 & ~0x7d20 & (0x59d3 & ~0x2c20)], glRenderer);
      // The version check and list fetch start here on the worker pool and run alongside the rest
      // of this method, so updateAvailable and the pack lists may still be unset when onInit
      // returns.
      this.checkStartupAsync();
      this.updateChecker = new ServerAddressEncryptor(this.context);
      // The lower-cased copy serves the two support checks; the restricted-build check below
      // matches the original case.
      String rendererLower = glRenderer.toLowerCase();
      // True only when the renderer name contains one of the two substrings, false otherwise.
      this.isSupportedOs = !rendererLower.contains(Strings3.strings[~0x4b0b & 0x14d4 & (0x5cd6 & ~0x3f2b)]) && !rendererLower.contains(Strings3.strings[0x12f5 & 0x70dd & (0x20fd & ~0x5f00)]) ? (0x6000 & 0x1000) != 0 : (0x1801 & ~0x7ee2) != 0;
      if (!this.isSupportedOs) {
         this.logger.warn(Strings3.strings[~0x3f28 & 0x52fe & (0x59df & 0x1df)]);
      }

      // True when a platform is detected and false for UNKNOWN; it decides below whether rich
      // presence starts.
      this.hasGraphics = PlatformUtils.detectPlatform() != PlatformType.UNKNOWN ? (0x4423 & 0x281) != 0 : (1 & 0x6982) != 0;
      this.restrictedBuild = glRenderer.contains(Strings3.strings[~0x6408 & ~0x5608 & (~0x2b00 & 0x7dd7)]);
      if (this.restrictedBuild) {
         this.logger.warn(Strings3.strings[0x3bdc & ~0x1527 & (0x14d8 & 0x15dc)]);
      }

      progress.setText(Strings3.strings[~0x306 & ~0x6902 & (0x2adf & ~0x1520)]);
      this.logger.info(Strings3.strings[0x3adb & 0x42db & (~0x6725 & ~0x2a24)]);
      String property = System.getProperty(Strings3.strings[0x78df & 0x3adf & (~0x7920 & ~0x5a04)]);
      this.logger.info(Strings3.strings[~0x7202 & ~0x4102 & (~0x2f21 & 0x56df)], property, System.getProperty(Strings3.strings[0x9ff & 0xadd & (~0x2400 & ~0x4b22)]));
      // Mods stay off when the property equals any of three values or the build is restricted.
      // equals is called on the property value itself, so the property must be present.
      boolean enableMods = !property.equals(Strings3.strings[0x60ff & 0x60fe & (~0x5501 & 0xde)]) && !property.equals(Strings3.strings[0x8df & 0x8ff & (0x41ff & 0x57ff)]) && !property.equals(Strings3.strings[0x49e9 & ~0x3a01 & (0x26e3 & 0x4e3)]) && !this.restrictedBuild;
      this.modsEnabled = enableMods;
      // resourceHandler and loginHandler are created only on this branch.
      if (enableMods) {
         this.resourceHandler = new AssetLoader(this);
         this.loginHandler = new WheelMenu(this.context);
      } else {
         this.logger.warn(Strings3.strings[~0x161e & ~0x260e & (0x1cef & ~0x7d14)]);
      }

      progress.setText(Strings3.strings[~0x5104 & ~0x5008 & (0x41e3 & 0x4cf2)]);
      this.logger.info(Strings3.strings[0x6feb & 0xeeb & (~0x4b0c & 0x7ae3)]);
      this.initWidgets();
      progress.setText(Strings3.strings[~0x6118 & ~0x431b & (0x4fd & ~0x701)]);
      this.logger.info(Strings3.strings[~0x3a0a & 0x4ded & (~0x1d00 & ~0x5512)]);
      // One HudManager is stored in three fields. init2 must run before the getService calls
      // below, since those read its module map.
      this.session = this.hud = this.clicks = new HudManager(this.context);
      this.session.init2();
      this.screenStack = new ScaledResolution(this.context);
      // One camera object is stored in three fields.
      this.renderer = this.cameraController = this.perspective = new FreeLookCamera(this.context);
      this.modManager = new NameTagRenderer(this.context);
      this.audioManager = new WaypointManager(this.context);
      this.accountManager = (AccountManager)this.getService(AccountManager.class);
      this.licenseCheck = (SettingsMenu)this.getService(SettingsMenu.class);
      // One module is stored in three fields; like the lookups above, it is null if the class is
      // not registered.
      this.hotkeys = this.levelRecords = this.recordStore = (ChatMacroModule)this.getService(ChatMacroModule.class);
      this.settings = (CosmeticsModule)this.getService(CosmeticsModule.class);
      progress.setText(Strings3.strings[0x4ffe & 0x2dff & (~0x510 & 0x63e7)]);
      this.logger.info(Strings3.strings[~0x7908 & ~0x5508 & (0x68f7 & ~0x218)]);
      this.chunkManager = new CosmeticRenderer(this.context, this.settings);
      // cosmeticRegistry refers to the same object as chunkManager.
      this.cosmeticRegistry = this.chunkManager;
      progress.setText(Strings3.strings[0x50e8 & 0x52e8 & (~0x5915 & ~0x5901)]);
      this.logger.info(Strings3.strings[~0x1a16 & ~0x5112 & (0x9f9 & 0x54fb)]);
      // Without a detected platform presence stays null, which is why later presence uses check
      // for null.
      if (this.hasGraphics) {
         this.presence = new PresenceClient(this.context, (RichPresenceModule)this.getService(RichPresenceModule.class));
         this.presence.start();
      } else {
         this.logger.warn(Strings3.strings[~0x2201 & ~0x701 & (~0x6a15 & 0x4dee)]);
      }

      if (this.getGameSettings().mipmapLevels.isEnabled()) {
         this.watchdog = new Pinger(this);
         this.watchdog.start();
      }

      // Initial delay and period both evaluate to 1 millisecond. Under fixed-rate scheduling runs
      // never overlap, so a run that takes longer only delays the next one.
      this.scheduler.scheduleAtFixedRate(new PendingTaskRunner(this), 0xa23362571c886ec1L & 0x5dcc9da880321105L, 0x124c8ad2b0089059L & 0x4c002125L, TimeUnit.MILLISECONDS);
      this.statsTracker = new FrameRateLimiter(this.context, this.getGameSettings().framerateLimit.getIntValue());
      // Each handler reads fields built above; onStart also needs networkManager, which is
      // assigned a few lines further down.
      this.eventBus.subscribe(ModelPartLarge.class, this::onReload);
      this.eventBus.subscribe(ScreenOpenEvent.class, this::onSessionUpdate);
      this.eventBus.subscribe(WorldLoadEvent.class, this::onStart);
      this.eventBus.subscribe(EmptyEventA.class, this::onLogout);
      this.eventBus.subscribe(ScaleEvent.class, this::onScaleChanged);
      this.eventBus.subscribe(ModelPartMedium.class, this::onRefresh);
      this.eventBus.subscribe(TickEvent.class, this::onTick);
      this.eventBus.subscribe(ContainerEvent.class, this::onChatPacket);
      this.eventBus.subscribe(MenuActionEvent.class, this::onMenuAction);
      this.taskRunner = new ServerConnection(this.context);
      this.taskRunner.start();
      HistoryStore.init();
      ImageOverlayRenderer.init();
      this.networkManager = new SessionStore(this.context);
      this.networkManager.load();
      this.entryManager = new CacheEntryStore(new File(HudManager.configDir, "entries.txt"));
      // glGetInteger needs the current GL context; any positive red-bit count marks the buffer as
      // supported.
      this.accumBufferSupported = GL11.glGetInteger(GL11.GL_ACCUM_RED_BITS) > 0;
      this.ready = (0x201 & ~0x4b60) != 0;
      this.startTime = System.currentTimeMillis();
      // The GameEvent goes out last, after ready and startTime are set, so listeners receive a
      // fully built client.
      this.eventBus.dispatch(new GameEvent(this));
   }

   public void onStart(WorldLoadEvent event) {
      // The server joined, as the connecting screen handed it to the game; null in singleplayer.
      this.selectedProfile = this.context.getCurrentServerData();
      // The join request goes out before the singleplayer swap. getProfileName returns a fixed
      // name in singleplayer without reading the profile, and the swap then gives updateServer a
      // non-null profile.
      this.sendJoinRequest();
      if (this.context.isLocalOnly()) {
         this.selectedProfile = this.localProfile;
      }

      this.networkManager.updateServer(this.selectedProfile.address, this.selectedProfile.name);
      this.audioManager.refreshVisible();
      if (this.presence != null) {
         // Presence gets null in singleplayer and the server otherwise; a promotion request
         // follows on every world load.
         this.presence.setCurrentTrack(this.context.isLocalOnly() ? null : this.selectedProfile);
      }

      this.fetchPromotion();
   }

   public void onSessionUpdate(ScreenOpenEvent event) {
      // Replaces the cached metrics with the ones the event carries.
      this.screenStack = event.getScreenStack();
   }

   private void onRefresh(ModelPartMedium event) {
      // Calls onLoad on every module in the manager's sorted order.
      this.session.moduleManager.getSortedModules().forEach(GameEntry::onLoad);
   }

   public void onReload(ModelPartLarge event) {
      // Acts only with a world loaded: it rebuilds the metrics, updates all HUD elements, then
      // clears and reloads chunk data in that order.
      if (this.context.world != null) {
         this.screenStack = new ScaledResolution(this.context);
         this.session.updateAll();
         this.chunkManager.clearChunks();
         this.chunkManager.loadChunks();
      }

   }

   public void onLogout(EmptyEventA event) {
      // The leave request reuses selectedProfile from the last onStart before presence is cleared.
      this.sendLeaveRequest();
      if (this.presence != null) {
         this.presence.setCurrentTrack((ServerData2)null);
      }

   }

   public void onScaleChanged(ScaleEvent event) {
      // Camera sway updates on every scale event; waypoints render again at the new scale only
      // while licenseCheck is valid.
      this.renderer.cameraSwayUpdate();
      if (this.licenseCheck.isValid()) {
         float scale = event.getScale();
         this.audioManager.getWaypoints().forEach((waypoint) -> {
            this.audioManager.renderWaypoint(waypoint, scale);
         });
      }

   }

   public void onChatPacket(ContainerEvent event) {
      BlockTarget container = event.getContainer();
      // The container goes to the watchdog only once it exists and reports ready.
      if (this.watchdog != null && this.watchdog.isReady()) {
         this.watchdog.updateLoad(container);
      }

   }

   public String getDefaultLabel() {
      String label;
      // Picks one of two labels built from fixed pieces, depending on whether the watchdog exists
      // and is ready.
      if (this.watchdog != null && this.watchdog.isReady()) {
         StringBuilder builder = (new StringBuilder()).append(Strings3.strings[~0x649f & ~0x3242 & (0x73e8 & ~0x4e37)]);
         label = builder.append(Strings3.strings[~0x2f34 & ~0x6e34 & (~0x7d00 & 0x12c7)]).toString();
      } else {
         StringBuilder builder = (new StringBuilder()).append(Strings3.strings[0x7197 & ~0x6c38 & (0x6994 & 0x6152)]);
         label = builder.append(Strings3.strings[~0x7708 & ~0x7d00 & (0x5d7 & ~0xf3c)]).append(Strings3.strings[~0x54be & ~0x54ae & (0x7519 & ~0x28a6)]).toString();
      }

      return label;
   }

   public String getProfileName(ServerData2 profile) {
      // Singleplayer always yields a fixed name; otherwise it returns the profile's name, or a
      // fixed fallback when the profile or its name is null.
      if (this.context.isLocalOnly()) {
         return Strings3.strings[0x13d9 & ~0x6002 & (0x70dd & ~0x3736)];
      } else {
         return profile != null && profile.name != null ? profile.name : Strings3.strings[0x4917 & 0x3157 & (~0x6450 & 0x4bbb)];
      }
   }

   public String getLabel(ServerData2 profile) {
      // Only the name is lower-cased, so a blocked word matches regardless of case only if it is
      // stored in lower case. A match returns a fixed label; no match, a null profile or a null
      // name falls back to getDefaultLabel.
      if (profile != null && profile.name != null && Stream.of(this.blockedWords).anyMatch((word) -> {
         return profile.name.toLowerCase().contains(word);
      })) {
         return Strings3.strings[0x302 & 0x3302 & (0xf5a & 0x97a)];
      } else {
         return this.getDefaultLabel();
      }
   }

   public BlockRenderDispatcher getBlockRenderer() {
      return this.context.getBlockRendererDispatcher();
   }

   public GeneralSettings getGameSettings() {
      return this.session.settings;
   }

   public Logger getLogger() {
      return this.logger;
   }

   public ScaledResolution getStack() {
      // Builds metrics from the context when no event or reload has set them yet.
      if (this.screenStack == null) {
         this.screenStack = new ScaledResolution(this.context);
      }

      return this.screenStack;
   }

   /** The module of the given class, as its own type. */
   public <T extends GameEntry> T get(Class<T> type) {
      // Class.cast passes null through, so an unregistered module gives null; a stored instance of
      // another type throws ClassCastException.
      return type.cast(this.getService(type));
   }

   /**
    * Returns the same result as get, as do getComponent, getSettingsGroup and getOverlay below.
    */
   public <T extends GameEntry> T getModule(Class<T> type) {
      return this.get(type);
   }

   public <T extends GameEntry> T getComponent(Class<T> type) {
      return this.get(type);
   }

   public <T extends GameEntry> T getSettingsGroup(Class<T> type) {
      return this.get(type);
   }

   public <T extends GameEntry> T getOverlay(Class<T> type) {
      return this.get(type);
   }

   /**
    * This getter and the four after it all return the HUD manager's one settings object, so they
    * need onInit to have run.
    */
   public GeneralSettings getSettings() {
      return this.getGameSettings();
   }

   public GeneralSettings getInputState() {
      return this.getGameSettings();
   }

   public GeneralSettings getEffectSettings() {
      return this.getGameSettings();
   }

   public GeneralSettings getOverlaySettings() {
      return this.getGameSettings();
   }

   public GeneralSettings getRenderOptions() {
      return this.getGameSettings();
   }

   /**
    * Returns the same result as getStack, as do getResolution and getScaler.
    */
   public ScaledResolution getScaledResolution() {
      return this.getStack();
   }

   public ScaledResolution getResolution() {
      return this.getStack();
   }

   public ScaledResolution getScaler() {
      return this.getStack();
   }

   /**
    * Returns the same bus as getEventBus.
    */
   public EventBus getBus() {
      return this.eventBus;
   }

   public void load(String url, AvailableListener listener) {
      // Runs loadResource on the caller's thread; loadAsync below uses the worker pool instead.
      this.loadResource(url, listener);
   }

   public void loadAsync(String url, AvailableListener listener) {
      this.loadResourceAsync(url, listener);
   }

   /** Shows the selected server, or none when playing alone, in the rich presence again. */
   public void refresh() {
      if (this.presence != null) {
         this.presence.setCurrentTrack(this.context.isLocalOnly() ? null : this.selectedProfile);
      }
   }

   public static GameClient getInstance() {
      // Null until the first constructor call.
      return instance;
   }

   public EventBus getEventBus() {
      return this.eventBus;
   }

   public SessionStore getNetworkManager() {
      return this.networkManager;
   }

   /**
    * Assigned in onInit to the same object as chunkManager.
    */
   public EntityDecorationRenderer cosmeticRegistry;
}
