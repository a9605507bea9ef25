package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A world's save folder on disk: level.dat with the world's settings, a session lock, the data
 * folder for saved data and the player data folder.
 */
public class DiskSaveFolder implements SaveFolder, ResourceProvider {
    private static final Logger LOGGER = LogManager.getLogger();
    private final File worldDirectory;
    private final File playersDirectory;
    private final File dataDirectory;
    private final long initializationTime = System.currentTimeMillis();
    private final String folderName;

    public DiskSaveFolder(File savesDirectory, String folderName, boolean createPlayerDir) {
        this.worldDirectory = new File(savesDirectory, folderName);
        this.worldDirectory.mkdirs();
        this.playersDirectory = new File(this.worldDirectory, "playerdata");
        this.dataDirectory = new File(this.worldDirectory, "data");
        this.dataDirectory.mkdirs();
        this.folderName = folderName;
        if (createPlayerDir) {
            this.playersDirectory.mkdirs();
        }
        this.setSessionLock();
    }

    /** Writes this process's start time into session.lock, so another process can tell it lost the folder. */
    private void setSessionLock() {
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(this.worldDirectory, "session.lock")));
            try {
                out.writeLong(this.initializationTime);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to check session lock, aborting", e);
        }
    }

    @Override
    public void checkSessionLock() throws RuleParseException {
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(new File(this.worldDirectory, "session.lock")));
            try {
                if (in.readLong() != this.initializationTime) {
                    throw new RuleParseException("The save is being accessed from another location, aborting");
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuleParseException("Failed to check session lock, aborting");
        }
    }

    @Override
    public File getDirectory() {
        return this.worldDirectory;
    }

    @Override
    public String getFolderName() {
        return this.folderName;
    }

    @Override
    public ChunkLoader getPlayerData(WorldProvider provider) {
        return new RegionChunkLoader(this.worldDirectory);
    }

    /** Reads level.dat, or level.dat_old when that fails; null for a new world. */
    @Override
    public SessionSettings getWorldInfo() {
        for (String name : new String[] {"level.dat", "level.dat_old"}) {
            File file = new File(this.worldDirectory, name);
            if (file.exists()) {
                try {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        return new SessionSettings(CompressedNbtIo.readCompressed(in).getCompound("Data"));
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    LOGGER.error("Exception reading " + file, e);
                }
            }
        }
        return null;
    }

    @Override
    public void writeTo(SessionSettings settings, CompoundTag playerTag) {
        this.writeLevel(settings.toTagWith(playerTag));
    }

    @Override
    public void saveWorld(SessionSettings settings) {
        this.writeLevel(settings.toTag());
    }

    /** Writes level.dat through level.dat_new and keeps the previous one as level.dat_old. */
    private void writeLevel(CompoundTag data) {
        CompoundTag root = new CompoundTag();
        root.put("Data", data);
        try {
            File fresh = new File(this.worldDirectory, "level.dat_new");
            File old = new File(this.worldDirectory, "level.dat_old");
            File current = new File(this.worldDirectory, "level.dat");
            FileOutputStream out = new FileOutputStream(fresh);
            try {
                CompressedNbtIo.writeCompressed(root, out);
            } finally {
                out.close();
            }
            if (old.exists()) {
                old.delete();
            }
            current.renameTo(old);
            if (current.exists()) {
                current.delete();
            }
            fresh.renameTo(current);
            if (fresh.exists()) {
                fresh.delete();
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save level", e);
        }
    }

    @Override
    public File getFile(String name) {
        return new File(this.dataDirectory, name + ".dat");
    }

    @Override
    public ResourceProvider getLevelStorage() {
        return this;
    }

    /** Drops the cached region files, so everything written so far reaches the disk. */
    @Override
    public void flushAll() {
        RegionFileCache.clearCache();
    }

    /** The lock file stays; a later process replaces it when it opens the folder. */
    @Override
    public void close() {
        this.flushAll();
    }

    @Override
    public String[] getFileNames() {
        String[] names = this.playersDirectory.list();
        if (names == null) {
            return new String[0];
        }
        for (int i = 0; i < names.length; ++i) {
            if (names[i].endsWith(".dat")) {
                names[i] = names[i].substring(0, names[i].length() - 4);
            }
        }
        return names;
    }

    /** Loads the player's saved data into the player and returns it; null when there is none. */
    @Override
    public CompoundTag read(PlayerEntity player) {
        CompoundTag tag = null;
        try {
            File file = new File(this.playersDirectory, player.getUniqueId().toString() + ".dat");
            if (file.isFile()) {
                FileInputStream in = new FileInputStream(file);
                try {
                    tag = CompressedNbtIo.readCompressed(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to load player data for " + player.getName());
        }
        if (tag != null) {
            player.readFromNBT(tag);
        }
        return tag;
    }

    @Override
    public void write(PlayerEntity player) {
        try {
            CompoundTag tag = new CompoundTag();
            player.writeToNBT(tag);
            File fresh = new File(this.playersDirectory, player.getUniqueId().toString() + ".dat.tmp");
            File file = new File(this.playersDirectory, player.getUniqueId().toString() + ".dat");
            FileOutputStream out = new FileOutputStream(fresh);
            try {
                CompressedNbtIo.writeCompressed(tag, out);
            } finally {
                out.close();
            }
            if (file.exists()) {
                file.delete();
            }
            fresh.renameTo(file);
        } catch (Exception e) {
            LOGGER.warn("Failed to save player data for " + player.getName());
        }
    }
}
