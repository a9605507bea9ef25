package unnamed;

import java.io.File;
import java.io.FileInputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The folder that holds the saves, one sub-folder per world: reads a world's settings, tells
 * whether a world is there, and renames and deletes worlds.
 */
public abstract class SaveDirectory implements WorldDirectory {
    private static final Logger LOGGER = LogManager.getLogger();
    protected final File directory;

    protected SaveDirectory(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        this.directory = directory;
    }

    /** The settings in the world's level.dat, or level.dat_old when that fails; null without either. */
    @Override
    public SessionSettings getChild(String worldName) {
        File folder = new File(this.directory, worldName);
        if (!folder.exists()) {
            return null;
        }
        for (String name : new String[] {"level.dat", "level.dat_old"}) {
            File file = new File(folder, name);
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
    public boolean hasFile(String worldName) {
        return new File(this.directory, worldName).exists();
    }

    /** A world can be opened when its folder holds settings. */
    @Override
    public boolean exists(String worldName) {
        return new File(new File(this.directory, worldName), "level.dat").exists();
    }

    /**
     * Deletes the world's folder with all it holds, as a lost hardcore world and the world list
     * do; true once it is gone.
     */
    @Override
    public boolean isLocked(String worldName) {
        return delete(new File(this.directory, worldName));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Gives the world a new display name, written into its level.dat. */
    @Override
    public void rename(String worldName, String newName) {
        File file = new File(new File(this.directory, worldName), "level.dat");
        if (!file.exists()) {
            return;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            CompoundTag root;
            try {
                root = CompressedNbtIo.readCompressed(in);
            } finally {
                in.close();
            }
            root.getCompound("Data").putString("LevelName", newName);
            java.io.FileOutputStream out = new java.io.FileOutputStream(file);
            try {
                CompressedNbtIo.writeCompressed(root, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LOGGER.error("Failed to rename " + worldName, e);
        }
    }
}
