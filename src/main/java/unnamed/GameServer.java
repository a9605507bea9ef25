/*
 * Base class for a game server that runs a fixed-rate tick loop on its own thread and owns the
 * world array, player list, connection ticker and status data, along with world creation, saving
 * and crash reports. startServerThread runs run(), which checks shouldRun and then calls tick
 * about every 50 ms. Each tick drains tasks queued by submitTask from other threads, ticks the
 * worlds, connections and player list, and saves every 900 ticks. createLevel must run before the
 * loop, because tick and most world accessors index into worlds. When run exits it sets stopped
 * and calls shutdown, which saves players and worlds unless shuttingDown is already set.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class GameServer
implements TaskExecutor, Runnable, CommandSender {
    /**
     * nanoTime of the last status-sample refresh in tick; resetTickTimer sets it back to 0.
     */
    private long lastTickTime;
    private boolean saving;
    public String currentTask;
    private String levelName;
    /**
     * Ring buffer of the last 100 whole-tick durations in nanoseconds, indexed by tickCounter %
     * 100.
     */
    public final long[] tickTimes;
    private final int lastViewDistance;
    private final GameProfileRepository profileRepository;
    /**
     * One 100-slot ring buffer per world slot, indexed the same way as tickTimes; createLevel
     * allocates it to match the worlds array.
     */
    public long[][] tickTimesPerWorld;
    private final ProfileCache saveHandler;
    private boolean allowNether;
    protected final Proxy proxy;
    private boolean stopped;
    public final SectionProfiler profiler;
    private int spawnRadius;
    private String generatorOptions;
    private int tickCounter;
    private String currentStage;
    private boolean demoMode;
    private KeyPair keyPair;
    PlayerList worldManager;
    /**
     * Each entry has reset() called once at the end of every tickWorlds.
     */
    private final List<Resettable> pendingTasks;
    private String worldVersion;
    private boolean shuttingDown;
    public int loadingProgress;
    private boolean onlineMode;
    /**
     * Written by both constructors and by registerInstance, so the last server to write it wins.
     */
    private static GameServer instance;
    private boolean commandBlocksEnabled;
    /**
     * Inside run, the wall-clock time of the previous loop pass, used to measure how much time
     * each pass covers.
     */
    private long startTime;
    private String levelSaveName;
    private int viewDistance;
    private final ConnectionServer ticker;
    private Thread serverThread;
    private String releaseType;
    static final Logger logger;
    private boolean hasTicked;
    /**
     * The startTime at which the last overload warning was logged; run allows at most one warning
     * per 15 seconds.
     */
    private long lastWarnTime;
    /**
     * When set, the next tick clears it and enables and resets the profiler.
     */
    private boolean saveRequested;
    private final MinecraftSessionService sessionService;
    private final WorldDirectory saveFormat;
    private boolean allowSpawning;
    private final Random random;
    private boolean snooperEnabled;
    private String instanceName;
    /**
     * Loop condition for run and preloadSpawnChunks; halt clears it.
     */
    private boolean running;
    protected final CommandRegistry serverConfig;
    public static final File storageFile;
    /**
     * Guarded by synchronizing on the queue itself. Other threads fill it through submitTask, and
     * the server thread drains it at the start of tickWorlds.
     */
    protected final Queue<FutureTask<?>> scheduledTasks;
    /**
     * Slot 0 holds dimension 0, slot 1 dimension -1 and slot 2 dimension 1, as createLevel builds
     * them and getWorldByDimension reads them.
     */
    public ServerLevel[] worlds;
    private final File baseDirectory;
    private final ConnectionData statusResponder;
    private final YggdrasilAuthenticationService authService;

    /**
     * Synchronized together with setCurrentStage, so other threads see the latest stage.
     */
    public synchronized String getCurrentStage() {
        return this.currentStage;
    }

    public abstract boolean isDedicated();

    public PlayerList getWorldManager() {
        return this.worldManager;
    }

    @Override
    public void sendMessage(TreeNode notice) {
        logger.info(notice.getDisplayName());
    }

    protected void onStopped() {
    }

    public String getLevelName() {
        return this.levelName;
    }

    /**
     * Resolves the name against getDataDirectory, not against the base directory passed to the
     * constructor.
     */
    public File getFile(String s) {
        return new File(this.getDataDirectory(), s);
    }

    public String getInstanceName() {
        return this.instanceName;
    }

    public abstract PlayerGameMode getWorldType();

    public void logWarning(String string) {
        logger.warn(string);
    }

    public String getBrand() {
        return Strings3.strings[0x4102 & 0x21d2];
    }

    public abstract boolean isNetherEnabled();

    public boolean isOnlineMode() {
        return this.onlineMode;
    }

    public abstract int getMaxPlayersLimit();

    /**
     * Also sets the public currentTask and loadingProgress fields, which clearLoadingStatus resets
     * to null and 0.
     */
    protected void setLoadingStatus(String string, int n) {
        this.currentTask = string;
        this.loadingProgress = n;
        logger.info(string + Strings3.strings[~0x5e12 & 0x9fd] + n + StringTable5.strings[0xfd & 0x52fd]);
    }

    public int getTickCounter() {
        return this.tickCounter;
    }

    protected void registerInstance() {
        instance = this;
    }

    public String getWorldVersion() {
        return this.worldVersion;
    }

    public int getPlayerCount() {
        return this.worldManager.getPlayerCount();
    }

    public boolean isSaving() {
        return this.saving;
    }

    public boolean isAllowSpawning() {
        return this.allowSpawning;
    }

    @Override
    public TreeNode getChatComponent() {
        return new TextNode(this.getName());
    }

    public void setAllowNether(boolean bl) {
        this.allowNether = bl;
    }

    public abstract boolean isSpawningMonsters();

    public boolean isStopped() {
        return this.stopped;
    }

    public abstract boolean isWorldEnabled();

    public abstract Difficulty getDifficulty();

    /**
     * Loads the chunks around world 0's spawn point on a 25 by 25 grid of block offsets. Each axis
     * runs from -192 to 192 in steps of 16, which gives 625 loads. Progress is reported as loaded
     * * 100 / 625, so after 300 loads it reads 48. The loop stops early once running is cleared,
     * and the loading status is cleared at the end either way.
     */
    protected void preloadSpawnChunks() {
        int loaded = 0;
        this.setCurrentStage(StringTable5.strings[~0x7305 & 0x52f8]);
        int n = 0;
        logger.info(StringTable5.strings[0x69ff & ~0x6f06] + n);
        ServerLevel serverLevel = this.worlds[n];
        BlockPos blockPos = serverLevel.getSpawnPoint();
        long l = GameServer.getTickTimeNow();
        int n2 = -192;
        while (n2 <= 192 && this.isRunning()) {
            int n3 = -192;
            while (n3 <= 192 && this.isRunning()) {
                long l2 = GameServer.getTickTimeNow();
                // Throttles progress logging to at most one report per second of wall-clock time.
                if (l2 - l > 1000L) {
                    this.setLoadingStatus(StringTable5.strings[0xcfa & 0x70fb], loaded * 100 / 625);
                    l = l2;
                }
                ++loaded;
                // Addition binds tighter than the shift, so each block coordinate is offset first
                // and then divided by 16 to get its chunk coordinate.
                serverLevel.chunkGrid.loadChunk(blockPos.getX() + n2 >> 4, blockPos.getZ() + n3 >> 4);
                n3 += 16;
            }
            n2 += 16;
        }
        this.clearLoadingStatus();
    }

    public boolean shouldSpawnPlayer(World world, BlockPos blockPos, PlayerEntity playerEntity) {
        return false;
    }

    public ProfileCache getSaveHandler() {
        return this.saveHandler;
    }

    public boolean hasTicked() {
        return this.hasTicked;
    }

    public boolean isCommandBlocksEnabled() {
        return this.commandBlocksEnabled;
    }

    public String getReleaseType() {
        return this.releaseType;
    }

    public void requestSave() {
        this.saveRequested = true;
    }

    public abstract String shareToLan(PlayerGameMode category2, boolean bl);

    public GameProfile[] getOnlineProfiles() {
        return this.worldManager.getOnlineProfiles();
    }

    public void resetTickTimer() {
        this.lastTickTime = 0L;
    }

    public void setViewDistance(int n) {
        this.viewDistance = n;
    }

    /**
     * Sets the static instance first, then builds the connection ticker, the profile cache on
     * file2, the command registry through the overridable createResourceManager, and a save format
     * rooted at file. Authentication uses the given proxy and a fresh random client token, and
     * both the session service and the profile repository come from that one authentication
     * service.
     */
    public GameServer(File file, Proxy proxy, File file2) {
        this.profiler = new SectionProfiler();
        this.statusResponder = new ConnectionData();
        this.random = new Random();
        this.lastViewDistance = -1;
        this.running = true;
        this.pendingTasks = Lists.newArrayList();
        this.spawnRadius = 0;
        this.tickTimes = new long[100];
        this.levelName = Strings3.strings[0x4184 & ~0x7bf7];
        this.releaseType = Strings3.strings[0x1004 & 0x40c2];
        this.lastTickTime = 0L;
        this.scheduledTasks = Queues.newArrayDeque();
        this.startTime = GameServer.getTickTimeNow();
        this.proxy = proxy;
        instance = this;
        this.baseDirectory = file;
        this.ticker = new ConnectionServer(this);
        this.saveHandler = new ProfileCache(this, file2);
        this.serverConfig = this.createResourceManager();
        this.saveFormat = new AnvilSaveConverter(file);
        this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
        this.sessionService = this.authService.createMinecraftSessionService();
        this.profileRepository = this.authService.createProfileRepository();
    }

    @Override
    public String getName() {
        return StringTable5.strings[~0x6c5b & 0x417e];
    }

    public CommandRegistry getServerConfig() {
        return this.serverConfig;
    }

    public String[] getPlayerNames() {
        return this.worldManager.getPlayerNames();
    }

    public int getMinBuildHeight() {
        return 16;
    }

    /**
     * Always adds the server-info detail. The second detail is added only once a player list has
     * been set.
     */
    public CrashReport addCrashDetails(CrashReport crashReport) {
        crashReport.getSystemDetails().addDetail(StringTable5.strings[0x11e6 & ~0x72dd], new ServerInfoCallable(this));
        if (this.worldManager != null) {
            crashReport.getSystemDetails().addDetail(StringTable5.strings[0x41a3 & ~0x549c], new ServerAddressCallable(this));
        }
        return crashReport;
    }

    @Override
    public BlockPos getPosition() {
        return BlockPos.ORIGIN;
    }

    /**
     * Returns world slot 0, so createLevel must have run first.
     */
    @Override
    public World getPlayer() {
        return this.worlds[0];
    }

    /**
     * Searches the world slots in order and skips null ones. The first world that knows the UUID
     * wins, and the result is null when none does.
     */
    public Entity findPlayer(UUID uUID) {
        ServerLevel[] arrserverLevel = this.worlds;
        int n = arrserverLevel.length;
        int n2 = 0;
        while (n2 < n) {
            ServerLevel serverLevel;
            if ((serverLevel = arrserverLevel[n2]) != null) {
                Entity entity;
                if ((entity = serverLevel.findPlayer(uUID)) != null) {
                    return entity;
                }
            }
            ++n2;
        }
        return null;
    }

    public void setKeyPair(KeyPair keyPair) {
        this.keyPair = keyPair;
    }

    public void setSpawnAnimals(boolean bl) {
        this.allowSpawning = bl;
    }

    /**
     * The tick start is taken with nanoTime, so all durations here are in nanoseconds. The
     * profiler section opened just below stays open across tickWorlds and is closed by the final
     * endSection.
     */
    public void tick() {
        long l = System.nanoTime();
        ++this.tickCounter;
        if (this.saveRequested) {
            this.saveRequested = false;
            this.profiler.enabled = true;
            this.profiler.reset();
        }
        this.profiler.beginSection(Strings3.strings[0x1327 & 0x21b7]);
        this.tickWorlds();
        // Refreshes the status sample every 5 seconds (5,000,000,000 ns). At most 12 profiles are
        // taken as a contiguous run of the player list that starts at a random offset. With 30
        // players, for example, the array holds 12 and the offset is drawn between 0 and 18, so
        // the run fits inside the list.
        if (l - this.lastTickTime >= 5000000000L) {
            this.lastTickTime = l;
            this.statusResponder.setSecondary(new PlayerInfo(this.getPlayerCount(), this.getMaxPlayers()));
            GameProfile[] arrgameProfile = new GameProfile[Math.min(this.getPlayerCount(), 12)];
            int n = MathUtil.randomRange(this.random, 0, this.getPlayerCount() - arrgameProfile.length);
            int n2 = 0;
            while (n2 < arrgameProfile.length) {
                arrgameProfile[n2] = this.worldManager.getPlayers().get(n + n2).getGameProfile();
                ++n2;
            }
            // Arrays.asList is backed by the array, so shuffling the list reorders the sample
            // array in place.
            Collections.shuffle(Arrays.asList(arrgameProfile));
            this.statusResponder.getSecondary().setSample(arrgameProfile);
        }
        // At the 50 ms target tick length, 900 ticks is 45 seconds. Passing true to saveAllWorlds
        // suppresses its per-world log lines.
        if (this.tickCounter % 900 == 0) {
            this.profiler.beginSection(StringTable5.strings[~0x542b & 0x4115]);
            this.worldManager.saveAllPlayers();
            this.saveAllWorlds(true);
            this.profiler.endSection();
        }
        this.profiler.beginSection(StringTable5.strings[~0x4cca & 0x4117]);
        this.tickTimes[this.tickCounter % 100] = System.nanoTime() - l;
        this.profiler.endSection();
        // Closes the section opened at the start of tick; the line before it closed the timing
        // section.
        this.profiler.endSection();
    }

    /**
     * Sets shuttingDown before halting. As a result saveAllWorlds does nothing from here on, and
     * the shutdown() call in run's finally block skips its save pass.
     * It halts before the delete, so the kicked client, leaving meanwhile, finds it stopping and
     * queues no task it would wait on.
     */
    public void stopServer() {
        this.shuttingDown = true;
        this.halt();
        // The save format is flushed before each non-null world is flushed. Everything here needs
        // worlds[0] to exist.
        this.getSaveFormat().flush();
        int n = 0;
        while (n < this.worlds.length) {
            ServerLevel serverLevel = this.worlds[n];
            if (serverLevel != null) {
                serverLevel.flushAll();
            }
            ++n;
        }
        this.getSaveFormat().isLocked(this.worlds[0].getSaveFolder().getFolderName());
    }

    /** Whether stopServer has run: the save is deleted, and nothing may write it again. */
    public boolean isShuttingDown() {
        return this.shuttingDown;
    }

    public void setInstanceName(String string) {
        this.instanceName = string;
    }

    /**
     * Wall-clock milliseconds. run measures its loop with this value, so changes to the system
     * clock show up as jumps, which run clamps.
     */
    public static long getTickTimeNow() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return getTickTimeNow();
    }

    public static GameServer getInstance() {
        return instance;
    }

    /**
     * On the server thread, or once the server has stopped, the callable runs at once and its
     * result or exception is wrapped in a completed future. Running it inline on the server thread
     * keeps a caller there from waiting on a task only it could drain. Once stopped, nothing
     * drains the queue anyway. Any other caller gets a task that the next tickWorlds runs.
     */
    public <V> ListenableFuture<V> submitTask(Callable<V> callable) {
        Validate.notNull(callable);
        if (this.isIdle() || this.isStopped()) {
            try {
                return Futures.immediateFuture(callable.call());
            }
            catch (Exception exception) {
                // The raw cast is needed because the failed future's declared type does not match
                // ListenableFuture<V>.
                return (ListenableFuture)Futures.immediateFailedCheckedFuture(exception);
            }
        }
        ListenableFutureTask listenableFutureTask = ListenableFutureTask.create(callable);
        synchronized (this.scheduledTasks) {
            this.scheduledTasks.add(listenableFutureTask);
            return listenableFutureTask;
        }
    }

    public ConnectionData getStatusResponder() {
        return this.statusResponder;
    }

    protected synchronized void setCurrentStage(String string) {
        this.currentStage = string;
    }

    /**
     * When a certain file exists in the save directory, replaces the level name with a string
     * built from the given text and the file's name, and sets the release type to a fixed table
     * entry.
     */
    protected void loadWorldInfo(String string, SaveFolder saveFolder) {
        File file = new File(saveFolder.getDirectory(), StringTable5.strings[0x30fb & 0x2fb]);
        if (file.isFile()) {
            this.setLevelInfo(StringTable5.strings[~0x3301 & 0x12fd] + string + Strings3.strings[0x47f & 0xa5f] + file.getName(), Strings3.strings[0x48c4 & ~0x79ff]);
        }
    }

    public boolean isSnooperEnabled() {
        return this.snooperEnabled;
    }

    public void setGeneratorOptions(String string) {
        this.generatorOptions = string;
    }

    @Override
    public Entity getTargetEntity() {
        return null;
    }

    public boolean isAllowNether() {
        return this.allowNether;
    }

    public String getVersion() {
        return Strings3.strings[0x10bf & ~0x7300];
    }

    protected void onCrashed(CrashReport crashReport) {
    }

    public int getMaxWorldSize() {
        return 29999984;
    }

    public GameProfileRepository getProfileRepository() {
        return this.profileRepository;
    }

    public abstract boolean isFlat();

    public void setWorldManager(PlayerList playerList) {
        this.worldManager = playerList;
    }

    /**
     * False for servers built with the two-argument constructor.
     */
    public boolean hasBaseDirectory() {
        return this.baseDirectory != null;
    }

    /**
     * Runs the queued tasks, then every world that ticks this time, then connections, the player
     * list and the pendingTasks resets, each in its own profiler section. Exceptions from a
     * world's tick or entity tick are wrapped in a ReportedException with that world's crash
     * details and propagate to run.
     */
    public void tickWorlds() {
        this.profiler.beginSection(StringTable5.strings[0x15e & ~0x1ac9]);
        // The queue stays locked while its tasks run, so submitTask calls from other threads block
        // until the drain finishes.
        synchronized (this.scheduledTasks) {
            while (!this.scheduledTasks.isEmpty()) {
                PlatformUtils.runFutureTask(this.scheduledTasks.poll(), logger);
            }
        }
        this.profiler.switchSection(StringTable5.strings[0x2177 & 0x4597]);
        int n = 0;
        while (n < this.worlds.length) {
            long l = System.nanoTime();
            // World 0 always ticks. The other slots tick only while isParallelTick returns true,
            // which this class always does and subclasses may change.
            if (n == 0 || this.isParallelTick()) {
                ServerLevel serverLevel = this.worlds[n];
                this.profiler.beginSection(serverLevel.getSettings().getLevelName());
                // Every 20 ticks, the players in this world's dimension are sent a LongPair built
                // from the world's two values and a game-rule flag.
                if (this.tickCounter % 20 == 0) {
                    this.profiler.beginSection(StringTable5.strings[0x253c & 0x1119]);
                    this.worldManager.sendToDimension(new LongPair(serverLevel.getHigh(), serverLevel.getLow(), serverLevel.getGameRules().getBoolean(StringTable5.strings[~0x7ae6 & 0x2bdf])), serverLevel.provider.getDimensionId());
                    this.profiler.endSection();
                }
                this.profiler.beginSection(StringTable5.strings[0x551a & ~0x7ee0]);
                try {
                    serverLevel.tick();
                }
                catch (Throwable throwable) {
                    CrashReport crashReport = CrashReport.from(throwable, StringTable5.strings[0x11b & 0x433b]);
                    serverLevel.addCrashDetails(crashReport);
                    throw new ReportedException(crashReport);
                }
                try {
                    serverLevel.tickEntities();
                }
                catch (Throwable throwable) {
                    CrashReport crashReport = CrashReport.from(throwable, StringTable5.strings[~0x3683 & 0x259f]);
                    serverLevel.addCrashDetails(crashReport);
                    throw new ReportedException(crashReport);
                }
                this.profiler.endSection();
                this.profiler.beginSection(StringTable5.strings[0x215d & 0xd9f]);
                serverLevel.getEntityTracker().tick();
                this.profiler.endSection();
                this.profiler.endSection();
            }
            // Recorded for every slot, including ones skipped this tick, so tickTimesPerWorld
            // needs as many rows as worlds has slots.
            this.tickTimesPerWorld[n][this.tickCounter % 100] = System.nanoTime() - l;
            ++n;
        }
        this.profiler.switchSection(StringTable5.strings[0x491e & ~0x78e0]);
        this.getTicker().tickConnections();
        this.profiler.switchSection(StringTable5.strings[0x319f & 0x95f]);
        this.worldManager.tick();
        this.profiler.switchSection(StringTable5.strings[0x412a & 0x725]);
        int n2 = 0;
        while (n2 < this.pendingTasks.size()) {
            this.pendingTasks.get(n2).reset();
            ++n2;
        }
        this.profiler.endSection();
    }

    @Override
    public void addStat(CommandEvent commandEvent, int n) {
    }

    public abstract boolean isGenerateBonusChest();

    public void setOnlineMode(boolean bl) {
        this.onlineMode = bl;
    }

    /**
     * If shouldRun fails, onCrashed gets null and the loop never starts. Otherwise the loop keeps
     * a balance l of milliseconds owed to the tick schedule. Each pass adds the elapsed wall time,
     * runs one tick per full 50 ms, and sleeps off the rest. For example, a balance of 120 runs
     * two ticks, leaves 20, and sleeps 30 ms. The sleep is never shorter than 1 ms.
     */
    @Override
    public void run() {
        try {
            if (this.shouldRun()) {
                this.startTime = GameServer.getTickTimeNow();
                long l = 0L;
                this.statusResponder.setExtra(new TextNode(this.levelSaveName));
                this.statusResponder.setPrimary(new VersionInfo(Strings3.strings[~0x7740 & 0x50bf], 47));
                this.encodeIcon(this.statusResponder);
                while (this.running) {
                    long l2 = GameServer.getTickTimeNow();
                    long l3 = l2 - this.startTime;
                    // The gap is cut to 2000 ms (40 ticks) only on passes where the warning is
                    // logged, and the warning is limited to once per 15 seconds.
                    if (l3 > 2000L && this.startTime - this.lastWarnTime >= 15000L) {
                        logger.warn(StringTable5.strings[0x587 & 0x5143], new Object[]{l3, l3 / 50L});
                        l3 = 2000L;
                        this.lastWarnTime = this.startTime;
                    }
                    // A negative gap means the clock went backwards. It counts as zero, so no
                    // ticks are lost or repeated.
                    if (l3 < 0L) {
                        logger.warn(StringTable5.strings[0x1344 & ~0x3eeb]);
                        l3 = 0L;
                    }
                    l += l3;
                    this.startTime = l2;
                    // In a debug world exactly one tick runs per pass and the balance is dropped.
                    if (this.worlds[0].isDebugWorld()) {
                        this.tick();
                        l = 0L;
                    } else {
                        while (l > 50L) {
                            l -= 50L;
                            this.tick();
                        }
                    }
                    Thread.sleep(Math.max(1L, 50L - l));
                    // Set after the first full pass, so hasTicked stays false until at least one
                    // sleep has finished.
                    this.hasTicked = true;
                }
            } else {
                this.onCrashed(null);
            }
        }
        catch (Throwable throwable) {
            logger.error(StringTable5.strings[0x526 & ~0xe79], throwable);
            // A ReportedException already carries a crash report, which is reused. Any other
            // throwable gets a new report. Both get this server's details added.
            CrashReport crashReport = throwable instanceof ReportedException ? this.addCrashDetails(((ReportedException)throwable).getReason()) : this.addCrashDetails(new CrashReport(StringTable5.strings[0x6567 & ~0x7cf8], throwable));
            // The crash file goes in a subfolder of the data directory, with the current date and
            // time formatted into its name.
            File file = new File(new File(this.getDataDirectory(), StringTable5.strings[0x129 & 0x2388]), StringTable5.strings[0x4319 & ~0x7ef0] + new SimpleDateFormat(StringTable5.strings[~0x5e75 & 0x1d1a]).format(new Date()) + StringTable5.strings[0x5f8f & 0x10b]);
            if (crashReport.saveToFile(file)) {
                logger.error(StringTable5.strings[0x116c & 0x290e] + file.getAbsolutePath());
            } else {
                logger.error(StringTable5.strings[~0x6692 & 0x51d]);
            }
            this.onCrashed(crashReport);
        }
        finally {
            try {
                // Stopped is set before shutdown, so submitTask calls made during shutdown run at
                // once instead of sitting in a queue nothing drains.
                this.stopped = true;
                this.shutdown();
            }
            catch (Throwable throwable) {
                logger.error(StringTable5.strings[0x905 & 0x1125], throwable);
            }
            finally {
                this.onStopped();
            }
        }
    }

    public void setSaving(boolean bl) {
        this.saving = bl;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public int getViewDistance() {
        return this.viewDistance;
    }

    /**
     * Executors.callable gives the Runnable a null result, so the returned future completes with
     * null.
     */
    @Override
    public ListenableFuture<Object> submit(Runnable runnable) {
        Validate.notNull(runnable);
        return this.submitTask(Executors.callable(runnable));
    }

    public KeyPair getKeyPair() {
        return this.keyPair;
    }

    public boolean hasWorldVersion() {
        return this.worldVersion != null;
    }

    /** A server with an owner, as the integrated one, is a single player game. */
    public boolean isSinglePlayer() {
        return this.hasWorldVersion();
    }

    public boolean isSingleplayer() {
        return this.hasWorldVersion();
    }

    public PlayerList getPlayerList() {
        return this.worldManager;
    }

    public String[] getOnlinePlayerNames() {
        return this.getPlayerNames();
    }

    public String getVersionName() {
        return this.getVersion();
    }

    public boolean getAllowNether() {
        return this.isAllowNether();
    }

    /** Packets at least this many bytes long are compressed on remote connections. */
    public int getBuildHeight() {
        return 256;
    }

    public void startServerThread() {
        // The thread is stored before it starts, so isIdle already holds inside run.
        this.serverThread = new Thread(this, StringTable5.strings[~0x36d6 & 0x121]);
        this.serverThread.start();
    }

    /**
     * Reads an image file from the data directory and requires it to be 64 by 64. The image is
     * re-encoded with ImageIO and Base64-encoded, and the prefixed text is set on the status data.
     * Any failure is caught and logged, so the status simply carries no icon. That includes a
     * failed size check or an unreadable image, for which ImageIO.read returns null. The raw
     * buffer is released in every case.
     */
    private void encodeIcon(ConnectionData connectionData) {
        File file = this.getFile(StringTable5.strings[0x313f & 0x98e]);
        if (file.isFile()) {
            ByteBuf byteBuf2 = Unpooled.buffer();
            try {
                BufferedImage bufferedImage = ImageIO.read(file);
                Validate.validState(bufferedImage.getWidth() == 64, StringTable5.strings[0x25ef & ~0x7cf0], new Object[0]);
                Validate.validState(bufferedImage.getHeight() == 64, StringTable5.strings[~0x1e6d & 0x1d54], new Object[0]);
                ImageIO.write(bufferedImage, StringTable5.strings[~0x6666 & 0x4717], new ByteBufOutputStream(byteBuf2));
                ByteBuf byteBuf = Base64.encode(byteBuf2);
                connectionData.setName(StringTable5.strings[0x117b & ~0x7e69] + byteBuf.toString(Charsets.UTF_8));
                byteBuf.release();
            }
            catch (Exception exception) {
                logger.error(StringTable5.strings[0x1113 & 0x2357], exception);
            }
            finally {
                byteBuf2.release();
            }
        }
    }

    public int getMaxPlayers() {
        return this.worldManager.getMaxPlayers();
    }

    public boolean canSaveChunks() {
        return true;
    }

    /**
     * Does nothing once shuttingDown is set. Each non-null world is saved in turn. A
     * RuleParseException is logged as a warning and the next world still saves, but any other
     * exception ends the loop. Passing false logs a line per world.
     */
    protected void saveAllWorlds(boolean bl) {
        if (!this.shuttingDown) {
            ServerLevel[] arrserverLevel = this.worlds;
            int n = arrserverLevel.length;
            int n2 = 0;
            while (n2 < n) {
                ServerLevel serverLevel;
                if ((serverLevel = arrserverLevel[n2]) != null) {
                    if (!bl) {
                        logger.info(StringTable5.strings[~0x7b00 & 0x52fe] + serverLevel.getSettings().getLevelName() + StringTable5.strings[0x8ff & 0x5ff] + serverLevel.provider.getInternalName());
                    }
                    try {
                        serverLevel.saveLevel(true, null);
                    }
                    catch (RuleParseException exception) {
                        logger.warn(exception.getMessage());
                    }
                }
                ++n2;
            }
        }
    }

    protected ServerCommandDispatcher createResourceManager() {
        return new ServerCommandDispatcher();
    }

    public void setLevelSaveName(String string) {
        this.levelSaveName = string;
    }

    @Override
    public boolean hasPermission(int n, String string) {
        return true;
    }

    public void setCommandBlocksEnabled(boolean bl) {
        this.commandBlocksEnabled = bl;
    }

    /**
     * Always true here, so tickWorlds ticks every slot.
     */
    public boolean isParallelTick() {
        return true;
    }

    public boolean isMultiplayer() {
        return false;
    }

    public int getSpawnRadius() {
        return this.spawnRadius;
    }

    protected void clearLoadingStatus() {
        this.currentTask = null;
        this.loadingProgress = 0;
    }

    /**
     * Input that starts with a certain table string is treated as a command. The first character
     * is stripped and the command registry is asked for suggestions, and a null answer yields an
     * empty list. While the command text lacks another table string, each suggestion gets a
     * table-string prefix. Otherwise the input is split by regex and the last segment is matched
     * against online player names without regard to case.
     */
    public List<String> tabComplete(CommandSender commandSender, String string, BlockPos blockPos) {
        List<String> arrayList = Lists.newArrayList();
        if (string.startsWith(Strings3.strings[~0x7d20 & 0x97f])) {
            String command = string.substring(1);
            boolean bl = !command.contains(Strings3.strings[~0x7660 & 0x73df]);
            List<String> list = this.serverConfig.getSuggestions(commandSender, command, blockPos);
            if (list != null) {
                for (String string2 : list) {
                    if (bl) {
                        arrayList.add(Strings3.strings[~0x1fa0 & 0xc7f] + string2);
                        continue;
                    }
                    arrayList.add(string2);
                }
            }
            return arrayList;
        }
        // A limit of -1 keeps trailing empty segments, so input that ends in the separator matches
        // against an empty last word.
        String[] parts = string.split(Strings3.strings[0x1bf & 0x99f], -1);
        String string3 = parts[parts.length - 1];
        String[] arrstring = this.worldManager.getPlayerNames();
        int n = arrstring.length;
        int n2 = 0;
        while (n2 < n) {
            String string4 = arrstring[n2];
            if (AbstractCommand.startsWithIgnoreCase(string3, string4)) {
                arrayList.add(string4);
            }
            ++n2;
        }
        return arrayList;
    }

    /**
     * Handles each non-null world in one of three cases. If its settings report hasPlayedBefore,
     * it is forced to NORMAL with both spawn flags on. Otherwise, on a server with a world
     * version, it gets the given difficulty, and the first spawn flag is off only for PEACEFUL. In
     * all other cases it gets the given difficulty, with flags from shouldSaveWorlds and
     * allowSpawning.
     */
    public void applyDifficulty(Difficulty difficulty) {
        int n = 0;
        while (n < this.worlds.length) {
            World world = this.worlds[n];
            if (world != null) {
                if (world.getSettings().hasPlayedBefore()) {
                    world.getSettings().setGameMode(Difficulty.NORMAL);
                    world.setSpawnFlags(true, true);
                } else if (this.hasWorldVersion()) {
                    world.getSettings().setGameMode(difficulty);
                    world.setSpawnFlags(world.getDifficulty() != Difficulty.PEACEFUL, true);
                } else {
                    world.getSettings().setGameMode(difficulty);
                    world.setSpawnFlags(this.shouldSaveWorlds(), this.allowSpawning);
                }
            }
            ++n;
        }
    }

    public void setLevelInfo(String string, String string2) {
        this.levelName = string;
        this.releaseType = string2;
    }

    public String getGeneratorOptions() {
        return this.generatorOptions;
    }

    public ConnectionServer getTicker() {
        return this.ticker;
    }

    /**
     * Only clears the flag. The run loop exits after its current pass and sleep, and
     * preloadSpawnChunks stops at its next step.
     */
    public void halt() {
        this.running = false;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Skipped entirely once shuttingDown is set. Each part is guarded for servers that never got a
     * ticker, player list or worlds. Connections close first, then players are saved and notified,
     * then worlds are saved and flushed. The flush loop does not skip null slots, while
     * createLevel fills all three.
     */
    public void shutdown() {
        if (!this.shuttingDown) {
            logger.info(StringTable5.strings[0x2300 & ~0x7af9]);
            if (this.getTicker() != null) {
                this.getTicker().shutdown();
            }
            if (this.worldManager != null) {
                logger.info(StringTable5.strings[0x3f01 & 0x115]);
                this.worldManager.saveAllPlayers();
                this.worldManager.sendSaveMessage();
            }
            if (this.worlds != null) {
                logger.info(StringTable5.strings[0x316 & ~0x5edc]);
                this.saveAllWorlds(false);
                int n = 0;
                while (n < this.worlds.length) {
                    this.worlds[n].flushAll();
                    ++n;
                }
            }
        }
    }

    protected boolean shouldSaveWorlds() {
        return true;
    }

    /**
     * Dimension -1 maps to slot 1 and dimension 1 to slot 2. Any other id falls back to slot 0.
     */
    public ServerLevel getWorldByDimension(int n) {
        return n == -1 ? this.worlds[1] : (n == 1 ? this.worlds[2] : this.worlds[0]);
    }

    /**
     * Calls tryLoad only when the save format reports isEmpty for the folder, passing a
     * ProgressLogger that logs progress at most once per second.
     */
    protected void switchLevel(String string) {
        if (this.getSaveFormat().isEmpty(string)) {
            logger.info(StringTable5.strings[0x2ff & 0xf5]);
            this.setCurrentStage(StringTable5.strings[0x20f6 & 0x4fe]);
            this.getSaveFormat().tryLoad(string, new ProgressLogger(this));
        }
    }

    /**
     * Leaves the base directory, ticker, command registry and save format null. shutdown checks
     * the ticker for null, but createLevel and anything calling getSaveFormat or getServerConfig
     * need the other constructor.
     */
    public GameServer(Proxy proxy, File file) {
        this.profiler = new SectionProfiler();
        this.statusResponder = new ConnectionData();
        this.random = new Random();
        this.lastViewDistance = -1;
        this.running = true;
        this.pendingTasks = Lists.newArrayList();
        this.spawnRadius = 0;
        this.tickTimes = new long[100];
        this.levelName = Strings3.strings[0x800 & 0x1104];
        this.releaseType = Strings3.strings[0x29e0 & 0xe];
        this.lastTickTime = 0L;
        this.scheduledTasks = Queues.newArrayDeque();
        this.startTime = GameServer.getTickTimeNow();
        this.proxy = proxy;
        instance = this;
        this.baseDirectory = null;
        this.ticker = null;
        this.saveHandler = new ProfileCache(this, file);
        this.serverConfig = null;
        this.saveFormat = null;
        this.authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
        this.sessionService = this.authService.createMinecraftSessionService();
        this.profileRepository = this.authService.createProfileRepository();
    }

    public String getLevelSaveName() {
        return this.levelSaveName;
    }

    /**
     * Writes through getInstance() while looping over this server's worlds, so it assumes this
     * server is the registered instance.
     */
    public void applySettings(PlayerGameMode category2) {
        int n = 0;
        while (n < this.worlds.length) {
            GameServer.getInstance().worlds[n].getSettings().setWorldType(category2);
            ++n;
        }
    }

    public void setDemoMode(boolean bl) {
        this.demoMode = bl;
    }

    public MinecraftSessionService getSessionService() {
        return this.sessionService;
    }

    /**
     * The first argument names the save folder and the second the level, l is the seed, and the
     * last is the label for new worlds. Existing settings in the folder are reused and renamed.
     * When there are none, new ones are built from the seed and this server's settings, marked
     * dirty in demo mode. setWorldManager must have been called first, since the player list
     * receives the worlds before difficulty is applied and spawn chunks load.
     */
    protected void createLevel(String string, String string2, long l, WorldKind worldKind, String string3) {
        this.switchLevel(string);
        this.setCurrentStage(StringTable5.strings[~0x7d08 & 0x28ff]);
        this.worlds = new ServerLevel[3];
        this.tickTimesPerWorld = new long[this.worlds.length][100];
        SaveFolder saveFolder = this.saveFormat.openFolder(string, true);
        this.loadWorldInfo(this.getGeneratorOptions(), saveFolder);
        SessionSettings sessionSettings = saveFolder.getWorldInfo();
        ChunkSpec chunkSpec;
        if (sessionSettings == null) {
            chunkSpec = new ChunkSpec(l, this.getWorldType(), this.isGenerateBonusChest(), this.isSpawningMonsters(), worldKind);
            chunkSpec.setLabel(string3);
            if (this.demoMode) {
                chunkSpec.markDirty();
            }
            sessionSettings = new SessionSettings(chunkSpec, string2);
        } else {
            sessionSettings.setLevelName(string2);
            chunkSpec = new ChunkSpec(sessionSettings);
        }
        int n = 0;
        while (n < this.worlds.length) {
            int n2 = 0;
            // Gives slot 1 dimension -1 and slot 2 dimension 1; slot 0 keeps 0.
            if (n == 1) {
                n2 = -1;
            }
            if (n == 2) {
                n2 = 1;
            }
            // Slot 0 must be built first, because each ChildWorld is constructed around worlds[0].
            if (n == 0) {
                this.worlds[n] = (ServerLevel)new ServerLevel(this, saveFolder, sessionSettings, n2, this.profiler).init();
                this.worlds[n].setWorldInfo(chunkSpec);
            } else {
                this.worlds[n] = (ServerLevel)new ChildWorld(this, saveFolder, n2, this.worlds[0], this.profiler).init();
            }
            this.worlds[n].addListener(new TrackerListener(this, this.worlds[n]));
            if (!this.hasWorldVersion()) {
                this.worlds[n].getSettings().setWorldType(this.getWorldType());
            }
            ++n;
        }
        this.worldManager.setupWorlds(this.worlds);
        this.applyDifficulty(this.getDifficulty());
        this.preloadSpawnChunks();
    }

    /**
     * True only on the thread started by startServerThread, which is the test submitTask uses to
     * run a task inline.
     */
    @Override
    public boolean isIdle() {
        return Thread.currentThread() == this.serverThread;
    }

    public int getMaxWorldSizeLimit() {
        return 256;
    }

    public abstract boolean isHardcoreMode();

    public File getDataDirectory() {
        return new File(Strings3.strings[0x4544 & 0x20c9]);
    }

    public void setWorldVersion(String string) {
        this.worldVersion = string;
    }

    protected abstract boolean shouldRun();

    public WorldDirectory getSaveFormat() {
        return this.saveFormat;
    }

    @Override
    public Vector3d getServer() {
        return new Vector3d(0.0, 0.0, 0.0);
    }

    /**
     * Reads a boolean game rule from world 0 of the static instance, not from this server's own
     * worlds.
     */
    @Override
    public boolean isOp() {
        return GameServer.getInstance().worlds[0].getGameRules().getBoolean(Strings3.strings[0x69f7 & ~0x6a1a]);
    }

    public void setSpawnRadius(int n) {
        this.spawnRadius = n;
    }

    static {
        logger = LogManager.getLogger();
        storageFile = new File(StringTable5.strings[0x2525 & 0x497d]);
    }
}
