package unnamed;

import java.io.File;

/**
 * The save folder of a world that is never saved, such as a client's copy of a remote world:
 * there are no files, so nothing is read and writes are dropped.
 */
public class EmptySaveFolder implements SaveFolder {
    @Override
    public void writeTo(SessionSettings settings, CompoundTag playerTag) {
    }

    @Override
    public SessionSettings getWorldInfo() {
        return null;
    }

    @Override
    public void flushAll() {
    }

    @Override
    public ResourceProvider getLevelStorage() {
        return null;
    }

    @Override
    public void close() {
    }

    @Override
    public File getFile(String name) {
        return null;
    }

    @Override
    public void saveWorld(SessionSettings settings) {
    }

    @Override
    public File getDirectory() {
        return null;
    }

    @Override
    public String getFolderName() {
        return "none";
    }

    @Override
    public ChunkLoader getPlayerData(WorldProvider provider) {
        return null;
    }

    @Override
    public void checkSessionLock() {
    }
}
