package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Saved data kept as files in the save folder's data directory: loaded on first request, written
 * back when marked dirty (enabled).
 */
public class SavedDataStore extends NoOpDataStore {
    private static final Logger LOGGER = LogManager.getLogger();
    private final SaveFolder folder;

    public SavedDataStore(SaveFolder folder) {
        this.folder = folder;
        this.loadIdCounts();
    }

    @Override
    public ToggleableTask load(Class<? extends ToggleableTask> type, String name) {
        ToggleableTask data = super.load(type, name);
        if (data != null || this.loaded.containsKey(name)) {
            return data;
        }
        File file = this.folder.getFile(name);
        if (file != null && file.exists()) {
            try {
                data = type.getConstructor(String.class).newInstance(name);
                FileInputStream in = new FileInputStream(file);
                try {
                    data.onReceive(CompressedNbtIo.readCompressed(in).getCompound("data"));
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                LOGGER.error("Error loading saved data " + name, e);
                data = null;
            }
        }
        if (data != null) {
            this.loaded.put(name, data);
        }
        return data;
    }

    @Override
    public void saveAllData() {
        for (ToggleableTask data : this.loaded.values()) {
            if (data.isEnabled()) {
                File file = this.folder.getFile(data.name);
                if (file == null) {
                    continue;
                }
                try {
                    CompoundTag tag = new CompoundTag();
                    data.onSend(tag);
                    CompoundTag root = new CompoundTag();
                    root.put("data", tag);
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        CompressedNbtIo.writeCompressed(root, out);
                    } finally {
                        out.close();
                    }
                    data.setEnabled(false);
                } catch (Exception e) {
                    LOGGER.error("Error saving data " + data.name, e);
                }
            }
        }
    }

    private void loadIdCounts() {
        File file = this.folder.getFile("idcounts");
        if (file == null || !file.exists()) {
            return;
        }
        try {
            CompoundTag tag = CompressedNbtIo.readFromFile(file);
            for (String key : tag.getAllKeys()) {
                this.idCounts.put(key, tag.getShort(key));
            }
        } catch (Exception e) {
            LOGGER.error("Error loading id counts", e);
        }
    }

    @Override
    public int getUniqueDataId(String key) {
        int id = super.getUniqueDataId(key);
        File file = this.folder.getFile("idcounts");
        if (file != null) {
            try {
                CompoundTag tag = new CompoundTag();
                for (String k : this.idCounts.keySet()) {
                    tag.putShort(k, this.idCounts.get(k));
                }
                CompressedNbtIo.writeToFile(tag, file);
            } catch (Exception e) {
                LOGGER.error("Error saving id counts", e);
            }
        }
        return id;
    }
}
