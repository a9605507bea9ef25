/*
 * Access to one world's save folder: its settings, player data, files and session lock. The two
 * default methods are aliases: getWorldDirectory returns getDirectory, and getPlayerDataProvider
 * returns getLevelStorage.
 */
package unnamed;

import java.io.File;

public interface SaveFolder {
    void writeTo(SessionSettings iworldinfo, CompoundTag nbttagcompound1);

    SessionSettings getWorldInfo();

    void flushAll();

    ResourceProvider getLevelStorage();

    void close();

    File getFile(String string);

    void saveWorld(SessionSettings iworldinfo);

    File getDirectory();

    String getFolderName();

    ChunkLoader getPlayerData(WorldProvider worldprovider);

    /**
     * Declared to throw RuleParseException when the session check fails.
     */
    void checkSessionLock() throws RuleParseException;

    default File getWorldDirectory() {
        return this.getDirectory();
    }

    default ResourceProvider getPlayerDataProvider() {
        return this.getLevelStorage();
    }
}
