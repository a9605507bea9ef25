/*
 * Keeps entries in a map keyed by the string from getKey and mirrors them to one file as a
 * pretty-printed JSON array. add and remove rewrite the whole file immediately and only log an
 * IOException; load replaces the map from the file. Gson routes every StoreEntry through a
 * JsonStoreAdapter that calls back into this store's readEntry, so a subclass overriding readEntry
 * and getKey decides the entry class and the key format. get prunes expired entries before each
 * lookup.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JsonStore<K, V extends StoreEntry<K>> {
    private boolean enabled = true;
    private final File file;
    private final Map<String, V> entries = Maps.newHashMap();
    protected final Gson gson;
    private static final ParameterizedType entryType = new EntryListType();
    protected static final Logger logger = LogManager.getLogger();

    private void removeExpired() {
        // Keys are gathered first and removed afterwards, since removing from the map while
        // iterating its values would throw ConcurrentModificationException.
        List<String> expired = Lists.newArrayList();

        for (V entry : this.entries.values()) {
            if (entry.isExpired()) {
                expired.add(this.getKey(entry.getKey()));
            }
        }
        for (String key : expired) {
            this.entries.remove(key);
        }
    }

    /**
     * Returns the live map, not a copy; subclasses iterate it directly.
     */
    protected Map<String, V> getEntries() {
        return this.entries;
    }

    public void remove(K key) {
        this.entries.remove(this.getKey(key));

        try {
            this.save();
        } catch (IOException ioexception) {
            logger.warn(ConstantStrings.strings[413], ioexception);
        }
    }

    public String[] getKeys() {
        return this.entries.keySet().toArray(new String[this.entries.size()]);
    }

    protected boolean contains(K key) {
        return this.entries.containsKey(this.getKey(key));
    }

    public JsonStore(File fileIn) {
        this.file = fileIn;
        GsonBuilder gsonbuilder = (new GsonBuilder()).setPrettyPrinting();
        // A hierarchy adapter also covers every StoreEntry subclass, and passing this lets the
        // adapter reach the subclass's readEntry.
        gsonbuilder.registerTypeHierarchyAdapter(StoreEntry.class, new JsonStoreAdapter(this));
        this.gson = gsonbuilder.create();
    }

    public void save() throws IOException {
        Collection collection = this.entries.values();
        // The whole collection is serialized before the file is opened, and each save overwrites
        // the file with every current entry.
        String s = this.gson.toJson(collection);
        BufferedWriter bufferedwriter = null;

        try {
            bufferedwriter = Files.newWriter(this.file, Charsets.UTF_8);
            bufferedwriter.write(s);
            return;
        } finally {
            // Errors from closing are swallowed; errors from opening or writing still propagate as
            // IOException.
            IOUtils.closeQuietly(bufferedwriter);
        }

    }

    protected String getKey(K entry) {
        return entry.toString();
    }

    protected StoreEntry<K> readEntry(JsonObject json) {
        // The key is null here, and load drops entries with a null key, so a store that keeps this
        // default keeps nothing after loading.
        return new StoreEntry<K>((K) null, json);
    }

    public void add(V entry) {
        // An entry whose key maps to an existing string replaces the old entry.
        this.entries.put(this.getKey(entry.getKey()), entry);

        try {
            this.save();
        } catch (IOException ioexception) {
            logger.warn(ConstantStrings.strings[412], ioexception);
        }
    }

    public void setEnabled(boolean state) {
        this.enabled = state;
    }

    public V get(K key) {
        this.removeExpired();
        return this.entries.get(this.getKey(key));
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String[] getEntryNames() {
        return this.getKeys();
    }

    public void removeEntry(K key) {
        this.remove(key);
    }

    /**
     * Replaces the entries with those in the file. A missing file leaves the store empty; a
     * failed read is only logged.
     */
    public void load() {
        this.entries.clear();
        if (!this.file.isFile()) {
            return;
        }
        try (Reader reader = Files.newReader(this.file, Charsets.UTF_8)) {
            Collection<StoreEntry<K>> read = this.gson.fromJson(reader, entryType);
            // Gson returns null for an empty file, which is treated as no entries; null elements
            // come from the adapter for non-object JSON values.
            for (StoreEntry<K> entry : read == null ? Lists.<StoreEntry<K>>newArrayList() : read) {
                if (entry != null && entry.getKey() != null) {
                    this.entries.put(this.getKey(entry.getKey()), (V) entry);
                }
            }
        } catch (IOException | RuntimeException exception) {
            logger.warn("Could not read " + this.file, exception);
        }
    }
}
