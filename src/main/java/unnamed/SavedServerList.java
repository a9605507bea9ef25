/*
 * Keeps an in-memory list of servers: first the names in serverSettings, then the entries read
 * from a compressed NBT file in the game directory. The constructor loads at once. add, set and
 * remove change only memory, while swap, save and replaceEntry write the file. Built-in entries
 * are skipped when saving, so they come back only from serverSettings on the next load.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the list of saved servers.
 */
public class SavedServerList {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Minecraft client;
    private final List<ServerData2> entries = Lists.newArrayList();

    public SavedServerList(Minecraft client) {
        this.client = client;
        this.load();
    }

    public void load() {
        try {
            // Clearing first lets repeated loads, as in replaceEntry, rebuild the same list
            // instead of appending duplicates.
            this.entries.clear();
            // Entries from serverSettings come first, wrapped as BuiltInServerData.
            for (String server : this.client.serverSettings.servers) {
                this.entries.add(new BuiltInServerData(server));
            }

            CompoundTag compoundTag = CompressedNbtIo.readFromFile(new File(this.client.gameDirectory, StringTable4.strings[0x22ab & 0x321]));
            if (compoundTag == null) {
                // When readFromFile returns null, the list holds only the built-in entries.
                return;
            }

            TagList listTag = compoundTag.getList(StringTable4.strings[0x2fb & 0x4222], 10);

            for (int i = 0; i < listTag.size(); ++i) {
                this.entries.add(ServerData2.fromNbt(listTag.getCompound(i)));
            }
        } catch (Exception e) {
            // A failure part way through is logged and keeps the entries added before it.
            LOGGER.error(StringTable4.strings[0x6223 & ~0x7d5c], e);
        }

    }

    public void save() {
        try {
            TagList listTag = new TagList();

            for (ServerData2 serverInfo : this.entries) {
                // BuiltInServerData entries are never written, so serverSettings servers do not end up
                // in the file.
                if (!(serverInfo instanceof BuiltInServerData)) {
                    listTag.add(serverInfo.toNbt());
                }
            }

            CompoundTag compoundTag = new CompoundTag();
            compoundTag.put(StringTable4.strings[0x366 & 0x32a2], listTag);
            CompressedNbtIo.saveToFile(compoundTag, new File(this.client.gameDirectory, StringTable4.strings[0x271 & ~0x15dc]));
        } catch (Exception e) {
            LOGGER.error(StringTable4.strings[0x334 & 0x2a24], e);
        }

    }

    /**
     * Remembers the server last connected to in the options, under the lastServer key that
     * GameOptions2 keeps in resourcePackName, and saves them.
     */
    public void saveServer(String host, int port) {
        this.client.gameSettings.resourcePackName = host + ":" + port;
        this.client.gameSettings.saveOptions();
    }

    public ServerData2 get(int index) {
        return this.entries.get(index);
    }

    public void remove(int index) {
        this.entries.remove(index);
    }

    public int size() {
        return this.entries.size();
    }

    public void set(int index, ServerData2 serverInfo) {
        this.entries.set(index, serverInfo);
    }

    public void add(ServerData2 serverInfo) {
        this.entries.add(serverInfo);
    }

    /**
     * Saves at once. An index out of range throws from get before anything is written.
     */
    public void swap(int i, int j) {
        ServerData2 serverInfo = this.get(i);
        this.entries.set(i, this.get(j));
        this.entries.set(j, serverInfo);
        this.save();
    }

    /**
     * Loads a fresh list, replaces only the first entry whose name and address both equal entry's,
     * and saves. With no match the file is rewritten with its current contents. A matching
     * built-in entry is replaced too, and its replacement is then written unless it is itself
     * BuiltInServerData.
     */
    public static void replaceEntry(ServerData2 entry) {
        SavedServerList serverList = new SavedServerList(Minecraft.getInstance());
        serverList.load();

        for (int i = 0; i < serverList.size(); ++i) {
            ServerData2 serverInfo = serverList.get(i);
            if (serverInfo.name.equals(entry.name) && serverInfo.address.equals(entry.address)) {
                serverList.set(i, entry);
                break;
            }
        }

        serverList.save();
    }
}
