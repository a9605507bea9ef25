package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A world's saved data (maps, villages, the scoreboard) by name, held in memory only. The server
 * keeps it in files through SavedDataStore.
 */
public class NoOpDataStore {
    protected final Map<String, ToggleableTask> loaded = new HashMap<String, ToggleableTask>();
    protected final Map<String, Short> idCounts = new HashMap<String, Short>();

    /** The data stored under name, or null when there is none of that type. */
    public ToggleableTask load(Class<? extends ToggleableTask> type, String name) {
        ToggleableTask data = this.loaded.get(name);
        return type.isInstance(data) ? data : null;
    }

    public void store(String name, ToggleableTask data) {
        ToggleableTask old = this.loaded.put(name, data);
        if (old != null && old != data) {
            old.setEnabled(false);
        }
    }

    /** The next free number for key, counting from 0. */
    public int getUniqueDataId(String key) {
        Short last = this.idCounts.get(key);
        short next = last == null ? 0 : (short) (last + 1);
        this.idCounts.put(key, next);
        return next;
    }

    /** Nothing to write for data held in memory. */
    public void saveAllData() {
    }
}
