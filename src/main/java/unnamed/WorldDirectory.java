/*
 * Lists, checks, renames and opens saved worlds by name. getSaveLoader is an alias that passes
 * both of its arguments unchanged to openFolder and returns its result.
 */
package unnamed;

import java.util.List;

public interface WorldDirectory {
    boolean tryLoad(String name_, ValueSink shutter_);

    String getName();

    void flush();

    SessionSettings getChild(String actionIn);

    boolean hasFile(String version_);

    boolean isLoaded(String nbtType_);

    boolean exists(String copyFrom_);

    List<SaveSummary> listEntries();

    SaveFolder openFolder(String saveName_, boolean isForMany_);

    boolean isLocked(String name_);

    boolean isEmpty(String worldFolder_);

    void rename(String actionIn_, String stackTraces_);

    default SaveFolder getSaveLoader(String saveName, boolean createPlayerDir) {
        return this.openFolder(saveName, createPlayerDir);
    }
}
