/*
 * Runs a game server inside the client process and can open it to the local network. shouldRun
 * sets flags, makes a key pair and calls createLevel, which builds three worlds and hands them to
 * the LanServerHandler player list. Each tick either pauses, saving once and only draining
 * scheduled tasks, or runs the normal tick and copies view distance, difficulty and the bonus flag
 * from the client. shareToLan binds a port and starts a LanBroadcaster, which shutdown and halt
 * interrupt.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanServer extends GameServer
{
    private final Minecraft host;
    /**
     * Set only by shareToLan after the port is bound; isLanOpened and isPublic both return it.
     */
    private boolean lanOpened;
    /**
     * Nulled after interrupt, so a later shutdown or halt skips it.
     */
    private LanBroadcaster lanThread;
    private final ChunkSpec settings;
    /**
     * True while the client has a connection and isGamePaused is true; tick compares it with its
     * previous value.
     */
    private boolean ready;
    private static final Logger logger2 = LogManager.getLogger();

    @Override
    public boolean isSpawningMonsters()
    {
        return this.settings.getTracked();
    }

    @Override
    public void shutdown()
    {
        super.shutdown();

        if (this.lanThread != null)
        {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    @Override
    public void tick()
    {
        // Keeping the old value makes the save below run only when ready turns on, not on every
        // paused tick.
        boolean flag = this.ready;
        this.ready = Minecraft.getInstance().getConnection() != null && Minecraft.getInstance().isGamePaused();

        if (!flag && this.ready)
        {
            logger2.info(StringTableE.strings[0x7a1 & 0x1365]);
            this.getWorldManager().saveAllPlayers();
            this.saveAllWorlds(false);
        }

        // While paused the normal tick is skipped, but queued tasks still run under the queue's
        // lock.
        if (this.ready)
        {
            synchronized (this.scheduledTasks)
            {
                while (!this.scheduledTasks.isEmpty())
                {
                    PlatformUtils.runFutureTask(this.scheduledTasks.poll(), logger2);
                }
            }
        }
        else
        {
            super.tick();

            // The client's targetLightLevel setting is used as the wanted view distance and pushed
            // to the player list whenever the two differ.
            if (this.host.gameSettings.targetLightLevel != this.getWorldManager().getViewDistance())
            {
                logger2.info(StringTableE.strings[~0x78d4 & 0x23a2], new Object[] {Integer.valueOf(this.host.gameSettings.targetLightLevel), Integer.valueOf(this.getWorldManager().getViewDistance())});
                this.getWorldManager().setViewDistance(this.host.gameSettings.targetLightLevel);
            }

            if (this.host.world != null)
            {
                SessionSettings worldinfo = this.worlds[0].getSessionSettings();
                SessionSettings worldinfo1 = this.host.world.getSessionSettings();

                // worldinfo is the server's first world and worldinfo1 the client's. With the
                // server's bonus flag off, a differing getGameMode from the client goes through
                // applyDifficulty; otherwise, when only the client has the flag on, every non-null
                // world gets it.
                if (!worldinfo.isBonusEnabled() && worldinfo1.getGameMode() != worldinfo.getGameMode())
                {
                    logger2.info(StringTableE.strings[0x3ab & 0x1763], new Object[] {worldinfo1.getGameMode(), worldinfo.getGameMode()});
                    this.applyDifficulty(worldinfo1.getGameMode());
                }
                else if (worldinfo1.isBonusEnabled() && !worldinfo.isBonusEnabled())
                {
                    logger2.info(StringTableE.strings[0x23b4 & 0x4326], new Object[] {worldinfo1.getGameMode()});
                    ServerLevel[] aworldserver = this.worlds;
                    int i = aworldserver.length;

                    for (int j = 0; j < i; ++j)
                    {
                        ServerLevel worldserver = aworldserver[j];

                        if (worldserver != null)
                        {
                            worldserver.getSessionSettings().setBonusEnabled(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected ServerCommandDispatcher createResourceManager()
    {
        return new DefaultStat();
    }

    @Override
    public int getMaxPlayersLimit()
    {
        return 4;
    }

    @Override
    public File getDataDirectory()
    {
        return this.host.gameDir;
    }

    @Override
    public boolean isFlat()
    {
        return false;
    }

    /**
     * The session's player name is stored through setWorldVersion and folderName through
     * setGeneratorOptions; shouldRun and LanServerHandler read them back.
     */
    public LanServer(Minecraft mcIn, String folderName, String description, ChunkSpec settings)
    {
        super(new File(mcIn.gameDir, StringTableE.strings[0x139d & 0x73d]), mcIn.getProxy(), new File(mcIn.gameDir, storageFile.getName()));
        this.setWorldVersion(mcIn.getSession().getUsername());
        this.setGeneratorOptions(folderName);
        this.setInstanceName(description);
        this.setDemoMode(settings.getDirty());
        this.setViewDistance(256);
        // The player list gets this server before host and settings are assigned, so both are
        // still null while its constructor runs.
        this.setWorldManager(new LanServerHandler(this));
        this.host = mcIn;
        this.settings = settings;
    }

    @Override
    public boolean isWorldEnabled()
    {
        return false;
    }

    @Override
    public void halt()
    {
        // Blocks until the StatSyncTask finishes, Futures.getUnchecked rethrowing failures
        // unchecked, so it completes before super.halt.
        Futures.getUnchecked(this.submit(new StatSyncTask(this)));
        super.halt();

        if (this.lanThread != null)
        {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    @Override
    protected void createLevel(String name, String levelName, long seed, WorldKind type, String generatorOptions)
    {
        this.switchLevel(name);
        SaveFolder saveformat = this.getSaveFormat().getSaveLoader(name, true);
        this.loadWorldInfo(this.getGeneratorOptions(), saveformat);
        SessionSettings worldinfo = saveformat.getWorldInfo();
        this.worlds = new ServerLevel[3];
        // One row of 100 tick-time samples per world, sized after worlds so both match.
        this.tickTimesPerWorld = new long[this.worlds.length][100];
        this.loadWorldInfo(this.getGeneratorOptions(), saveformat);

        // A null result gets fresh SessionSettings from settings and levelName; otherwise only the
        // level name is replaced.
        if (worldinfo == null)
        {
            worldinfo = new SessionSettings(this.settings, levelName);
        }
        else
        {
            worldinfo.setLevelName(levelName);
        }

        for (int i = 0; i < this.worlds.length; ++i)
        {
            // Index 0 passes 0, index 1 passes -1 and index 2 passes 1.
            int j = 0;

            if (i == 1)
            {
                j = -1;
            }

            if (i == 2)
            {
                j = 1;
            }

            if (i == 0)
            {
                // Only the first world uses the session settings and is initialized with settings;
                // the others are built around worlds[0], so it must exist first.
                this.worlds[i] = (ServerLevel)(new DayNightWorld(this, saveformat, worldinfo, j, this.profiler)).init();
                this.worlds[i].initialize(this.settings);
            }
            else
            {
                this.worlds[i] = (ServerLevel)(new ChildWorld(this, saveformat, j, this.worlds[0], this.profiler)).init();
            }

            this.worlds[i].addEventListener(new TrackerListener(this, this.worlds[i]));
        }

        this.getWorldManager().setupWorlds(this.worlds);

        // With no value in the first world's settings, the client's gameSettings.lang is applied.
        if (this.worlds[0].getSessionSettings().getGameMode() == null)
        {
            this.applyDifficulty(this.host.gameSettings.lang);
        }

        this.preloadSpawnChunks();
    }

    /**
     * Also writes into the client's world settings when present, so getDifficulty, which reads
     * that world first, agrees.
     */
    @Override
    public void applyDifficulty(Difficulty difficultyIn)
    {
        super.applyDifficulty(difficultyIn);

        if (this.host.world != null)
        {
            this.host.world.getSessionSettings().setGameMode(difficultyIn);
        }
    }

    public boolean isLanOpened()
    {
        return this.lanOpened;
    }

    public boolean isPublic()
    {
        return this.lanOpened;
    }

    @Override
    protected void onCrashed(CrashReport report)
    {
        this.host.displayCrashReport(report);
    }

    @Override
    public boolean isNetherEnabled()
    {
        return true;
    }

    /**
     * Returns the port as text, or null when bind2 throws IOException; lanOpened and the
     * broadcaster are set only after bind2 returns.
     */
    @Override
    public String shareToLan(PlayerGameMode gameMode, boolean cheats)
    {
        try
        {
            int i = -1;

            try
            {
                i = Logging.findFreePort();
            }
            catch (IOException ignored)
            {
                // fall back to the default port below
            }

            // Covers both a thrown IOException, which leaves i at -1, and a non-positive result;
            // 25564 is then used.
            if (i <= 0)
            {
                i = 25564;
            }

            this.getTicker().bind2(null, i);
            logger2.info(StringTableE.strings[0x5b26 & 0x326] + i);
            this.lanOpened = true;
            // Uses the level save name built in shouldRun and the port plus a fixed suffix.
            this.lanThread = new LanBroadcaster(this.getLevelSaveName(), i + Strings3.strings[0x3c86 & 0x4040]);
            this.lanThread.start();
            this.getWorldManager().setDefaultWorldInfo(gameMode);
            this.getWorldManager().setAllowAnyLogin(cheats);
            return i + Strings3.strings[~0x7bfd & 0x60e1];
        }
        catch (IOException ex)
        {
            return null;
        }
    }

    @Override
    public boolean isGenerateBonusChest()
    {
        return false;
    }

    public void restart()
    {
        this.registerInstance();
    }

    /**
     * Startup hook; createLevel must run before the save name is built because that line reads
     * worlds[0].
     */
    @Override
    protected boolean shouldRun()
    {
        logger2.info(StringTableE.strings[~0x7c61 & 0x235e]);
        this.setSaving(true);
        this.setSpawnAnimals(true);
        this.setAllowNether(true);
        this.setCommandBlocksEnabled(true);
        this.setOnlineMode(true);
        logger2.info(StringTableE.strings[~0x1c60 & 0x135f]);
        this.setKeyPair(CryptUtil.generateKeyPair());
        this.createLevel(this.getGeneratorOptions(), this.getInstanceName(), this.settings.getSeed(), this.settings.getKind(), this.settings.getLabel());
        this.setLevelSaveName(this.getWorldVersion() + StringTableE.strings[0xb20 & 0x1330] + this.worlds[0].getSessionSettings().getLevelName());
        return true;
    }

    @Override
    public void applySettings(PlayerGameMode gameMode)
    {
        this.getWorldManager().setDefaultWorldInfo(gameMode);
    }

    @Override
    public boolean isHardcoreMode()
    {
        return true;
    }

    @Override
    public boolean isDedicated()
    {
        return true;
    }

    @Override
    public Difficulty getDifficulty()
    {
        return this.host.world == null ? this.host.gameSettings.lang : this.host.world.getSessionSettings().getGameMode();
    }

    @Override
    public PlayerGameMode getWorldType()
    {
        return this.settings.getFamily();
    }

    /**
     * Both entries are added as Callable objects rather than strings.
     */
    @Override
    public CrashReport addCrashDetails(CrashReport report)
    {
        CrashReport crashreport = super.addCrashDetails(report);
        crashreport.getSystemDetails().addDetail(Strings3.strings[0x1f3 & 0x4173], new LanMotdCallable(this));
        crashreport.getSystemDetails().addDetail(StringTableE.strings[~0x68da & 0x325], new LanVersionCallable(this));
        return crashreport;
    }

    /**
     * settings stays null here, while isSpawningMonsters, getWorldType, shouldRun and createLevel
     * read it.
     */
    public LanServer(Minecraft mcIn)
    {
        super(mcIn.getProxy(), new File(mcIn.gameDir, storageFile.getName()));
        this.host = mcIn;
        this.settings = null;
    }
}
