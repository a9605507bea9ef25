/*
 * Keeps an entity's synchronized values in slots 0–31, each tagged with a type code 0–7 chosen
 * from the value's class. Setting a changed value marks the slot and the watcher dirty and
 * notifies the owning entity. takeDirtyEntries then collects and clears those slots for
 * writeEntries, while writeAll sends every slot. On the reading side, readEntries decodes a byte
 * stream up to the 127 terminator and updateFrom copies the values into slots already defined
 * here. A read-write lock guards the slot map, while the dirty and empty flags sit outside it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class DataWatcher {
    /**
     * Set when any slot changes, so takeDirtyEntries can skip the scan when nothing has changed.
     */
    private boolean dirty;
    /**
     * Maps an exact runtime class to a type code. The lookup uses getClass(), so a subclass of a
     * listed class is not found.
     */
    private static final Map<Class<?>, Integer> TYPE_IDS;
    private final ReadWriteLock lock;
    /**
     * True until the first define or putNew; nothing sets it back.
     */
    private boolean empty;
    private final Map<Integer, DataEntry> entries;
    /**
     * Entity told the id of each changed slot by update and updateFrom.
     */
    private final Entity listener;
    
    /**
     * Writes one header byte, then the value in the form its type code selects. For example, an
     * Integer (type 2) in slot 5 gives header 2 << 5 | 5 = 69, followed by one int. A type code
     * with no case writes only the header.
     */
    private static void writeEntry(final PacketBuffer buffer, final DataEntry entry) {
        // header byte: value type in the upper 3 bits, entry id in the lower 5 bits
        buffer.writeByte(((entry.getType() << 5 | (entry.getId() & 31)) & 255));
        switch (entry.getType()) {
            case 0: {
                buffer.writeByte((byte) entry.getValue());
                break;
            }
            case 1: {
                buffer.writeShort((short) entry.getValue());
                break;
            }
            case 2: {
                buffer.writeInt((int) entry.getValue());
                break;
            }
            case 3: {
                buffer.writeFloat((float) entry.getValue());
                break;
            }
            case 4: {
                buffer.writeString((String) entry.getValue());
                break;
            }
            case 5: {
                final ItemStack value2 = (ItemStack) entry.getValue();
                buffer.writeItemStack(value2);
                break;
            }
            case 6: {
                final BlockPos value = (BlockPos) entry.getValue();
                buffer.writeInt(value.getX());
                buffer.writeInt(value.getY());
                buffer.writeInt(value.getZ());
                break;
            }
            case 7: {
                final Vector3f2 value3 = (Vector3f2) entry.getValue();
                buffer.writeFloat(value3.getX());
                buffer.writeFloat(value3.getY());
                buffer.writeFloat(value3.getZ());
                break;
            }
        }
    }
    
    /**
     * Returns the slots flagged since the last call and clears each of their flags. Returns null
     * when none were flagged or the watcher flag was clear, and clears the watcher flag either
     * way. The result can go straight to writeEntries, which accepts null.
     */
    public List<DataEntry> takeDirtyEntries() {
        List<DataEntry> list = null;
        if (this.dirty) {
            this.lock.readLock().lock();
            for (final DataEntry entry : this.entries.values()) {
                if (entry.isDirty()) {
                    entry.setDirty(false);
                    if (list == null) {
                        list = Lists.newArrayList();
                    }
                    list.add(entry);
                }
            }
            this.lock.readLock().unlock();
        }
        this.dirty = false;
        return list;
    }
    
    /**
     * These getters unbox the stored object, so a slot holding another type throws
     * ClassCastException, and an undefined slot or a null value throws NullPointerException.
     */
    public float getFloat(final int id) {
        return (Float) this.getEntry(id).getValue();
    }
    
    /**
     * Reads headers until the 127 byte: bits 5–7 give the type and bits 0–4 give the slot. For
     * example, 69 splits into (69 & 224) >> 5 = 2 and 69 & 31 = 5, so an int follows. Returns null
     * when the terminator comes first, and strings are read with a 32767 length limit.
     */
    public static List<DataEntry> readEntries(final PacketBuffer buffer) {
        List<DataEntry> list = null;
        int header;
        // a byte of 127 marks the end of the entry list
        for (header = buffer.readByte(); header != 127; header = buffer.readByte()) {
            if (list == null) {
                list = Lists.newArrayList();
            }
            final int type = (header & 224) >> 5;
            final int id = header & 31;
            DataEntry entry = null;
            switch (type) {
                case 0: {
                    entry = new DataEntry(type, id, buffer.readByte());
                    break;
                }
                case 1: {
                    entry = new DataEntry(type, id, buffer.readShort());
                    break;
                }
                case 2: {
                    entry = new DataEntry(type, id, buffer.readInt());
                    break;
                }
                case 3: {
                    entry = new DataEntry(type, id, buffer.readFloat());
                    break;
                }
                case 4: {
                    entry = new DataEntry(type, id, buffer.readString(32767));
                    break;
                }
                case 5: {
                    entry = new DataEntry(type, id, buffer.readItemStack());
                    break;
                }
                case 6: {
                    final int x = buffer.readInt();
                    final int y = buffer.readInt();
                    final int z = buffer.readInt();
                    entry = new DataEntry(type, id, new BlockPos(x, y, z));
                    break;
                }
                case 7: {
                    final float x = buffer.readFloat();
                    final float y = buffer.readFloat();
                    final float z = buffer.readFloat();
                    entry = new DataEntry(type, id, new Vector3f2(x, y, z));
                    break;
                }
            }
            list.add(entry);
        }
        return list;
    }
    
    /**
     * Sets the flag on the entry itself as well as the watcher flag, so the next takeDirtyEntries
     * returns the slot even though no value was set; an undefined id throws NullPointerException.
     */
    public void markDirty(final int id) {
        this.getEntry(id).dirty = true;
        this.dirty = true;
    }
    
    public void clearDirty() {
        this.dirty = false;
    }
    
    /**
     * The terminator is written even for a null or empty list, so the reader always finds the end.
     */
    public static void writeEntries(final List<DataEntry> list, final PacketBuffer buffer) {
        if (list != null) {
            for (final DataEntry entry : list) {
                writeEntry(buffer, entry);
            }
        }
        buffer.writeByte(127);
    }
    
    /**
     * Sends every slot regardless of its dirty flag, leaves the flags untouched and ends with the
     * terminator.
     */
    public void writeAll(final PacketBuffer buffer) {
        this.lock.readLock().lock();
        try {
            for (final DataEntry entry : this.entries.values()) {
                writeEntry(buffer, entry);
            }
        }
        finally {
            this.lock.readLock().unlock();
        }
        buffer.writeByte(127);
    }
    
    public byte getByte(final int id) {
        return (Byte) this.getEntry(id).getValue();
    }
    
    public short getShort(final int id) {
        return (Short) this.getEntry(id).getValue();
    }
    
    public ItemStack getItemStack(final int id) {
        return (ItemStack) this.getEntry(id).getValue();
    }
    
    /**
     * Returns a new list of all slots in map order, or null when no slot is defined; the list
     * holds the live entries.
     */
    public List<DataEntry> getAll() {
        List<DataEntry> list = null;
        this.lock.readLock().lock();
        final Iterator<DataEntry> iter = this.entries.values().iterator();
        while (iter.hasNext()) {
            final DataEntry entry = iter.next();
            if (list == null) {
                list = Lists.newArrayList();
            }
            list.add(entry);
        }
        this.lock.readLock().unlock();
        return list;
    }
    
    /**
     * Adds a slot with a null value and a caller-given type, skipping define's class, range and
     * duplicate checks; an existing slot with this id is replaced.
     */
    public void putNew(final int id, final int type) {
        final DataEntry entry = new DataEntry(type, id, null);
        this.lock.writeLock().lock();
        this.entries.put(id, entry);
        this.lock.writeLock().unlock();
        this.empty = false;
    }
    
    /**
     * Returns null for an id that was never defined. The catch turns a failed lookup into a crash
     * report that names the id.
     */
    private DataEntry getEntry(final int id) {
        this.lock.readLock().lock();
        DataEntry entry;
        try {
            entry = this.entries.get(id);
        }
        catch (Throwable throwable) {
            final CrashReport report = CrashReport.from(throwable, DataWatcherStrings.STRINGS[0x41f5 & 0x1f4]);
            report.addSection(DataWatcherStrings.STRINGS[0x41f7 & 0x21f5]).addEntry(DataWatcherStrings.STRINGS[0x9f6 & 0x21f6], Integer.valueOf(id));
            throw new ReportedException(report);
        }
        this.lock.readLock().unlock();
        return entry;
    }
    
    /**
     * Checks run in order: the value's class must map to a type code, the id must be at most 31 to
     * fit the 5-bit header field, and the id must be new. Any failure throws
     * IllegalArgumentException before the map is touched, and a null value throws
     * NullPointerException at getClass().
     */
    public <T> void define(final int id, final T value) {
        final Integer integer = DataWatcher.TYPE_IDS.get(value.getClass());
        if (integer == null) {
            throw new IllegalArgumentException(DataWatcherStrings.STRINGS[0x19f0 & 0x61f4] + value.getClass());
        }
        if (id > 31) {
            throw new IllegalArgumentException(DataWatcherStrings.STRINGS[0x5f3 & 0x3f9] + id + DataWatcherStrings.STRINGS[0x7f3 & ~0x1605] + 31 + StringTable2.STRINGS[0x3156 & ~0x79c9]);
        }
        if (this.entries.containsKey(id)) {
            throw new IllegalArgumentException(DataWatcherStrings.STRINGS[0x11f7 & ~0x3a04] + id + StringTable2.STRINGS[0x135d & 0xdd]);
        }
        final DataEntry entry = new DataEntry(integer, id, value);
        this.lock.writeLock().lock();
        this.entries.put(id, entry);
        this.lock.writeLock().unlock();
        this.empty = false;
    }
    
    /**
     * Stores the value only when ObjectUtils.notEqual, which handles nulls, finds it differs from
     * the stored one. The listener is called before the flags are set, so during that call the
     * slot still reads as clean. Setting an equal value does nothing.
     */
    public <T> void update(final int id, final T value) {
        final DataEntry entry = this.getEntry(id);
        if (ObjectUtils.notEqual((Object) value, entry.getValue())) {
            entry.setValue(value);
            this.listener.onDataWatcherUpdate(id);
            entry.setDirty(true);
            this.dirty = true;
        }
    }
    
    public Vector3f2 getVec3(final int id) {
        return (Vector3f2) this.getEntry(id).getValue();
    }
    
    public boolean isEmpty() {
        return this.empty;
    }
    
    public boolean isDirty() {
        return this.dirty;
    }
    
    /**
     * Copies values from a decoded list into the slots defined here and ignores unknown ids. The
     * list must not be null, although readEntries can return null. It sets the watcher flag but no
     * slot flags, so takeDirtyEntries returns only slots that were already flagged.
     */
    public void updateFrom(final List<DataEntry> list) {
        this.lock.writeLock().lock();
        for (final DataEntry entry : list) {
            final DataEntry entry2 = this.entries.get(entry.getId());
            if (entry2 != null) {
                entry2.setValue(entry.getValue());
                this.listener.onDataWatcherUpdate(entry.getId());
            }
        }
        this.lock.writeLock().unlock();
        this.dirty = true;
    }
    
    public int getInt(final int id) {
        return (Integer) this.getEntry(id).getValue();
    }
    
    public String getString(final int id) {
        return (String) this.getEntry(id).getValue();
    }
    
    public DataWatcher(final Entity listener) {
        this.empty = true;
        this.entries = Maps.newHashMap();
        this.lock = new ReentrantReadWriteLock();
        this.listener = listener;
    }
    
    static {
        (TYPE_IDS = Maps.newHashMap()).put(Byte.class, 0);
        // Codes 0–7 match the switch cases in writeEntry and readEntries and fit the header's
        // three type bits.
        DataWatcher.TYPE_IDS.put(Short.class, 1);
        DataWatcher.TYPE_IDS.put(Integer.class, 2);
        DataWatcher.TYPE_IDS.put(Float.class, 3);
        DataWatcher.TYPE_IDS.put(String.class, 4);
        DataWatcher.TYPE_IDS.put(ItemStack.class, 5);
        DataWatcher.TYPE_IDS.put(BlockPos.class, 6);
        DataWatcher.TYPE_IDS.put(Vector3f2.class, 7);
    }

    // ---- the names the entities use for the calls above ---------------------------------------

    public <T> void addObject(final int id, final T value) {
        this.define(id, value);
    }

    public <T> void register(final int id, final T value) {
        this.define(id, value);
    }

    /**
     * Same as putNew, so the type and range go unchecked.
     */
    public void addEntry(final int id, final int type) {
        this.putNew(id, type);
    }

    public <T> void updateObject(final int id, final T value) {
        this.update(id, value);
    }

    public <T> void set(final int id, final T value) {
        this.update(id, value);
    }

    /** Flags the slot for sending even when its object changed in place. */
    public void setClean(final int id) {
        this.markDirty(id);
    }

    public byte getWatchableObjectByte(final int id) {
        return this.getByte(id);
    }

    public byte getWatchableByte(final int id) {
        return this.getByte(id);
    }

    public byte getWatchedByte(final int id) {
        return this.getByte(id);
    }

    public int getWatchableObjectInt(final int id) {
        return this.getInt(id);
    }

    public int getWatchableInt(final int id) {
        return this.getInt(id);
    }

    public float getWatchableObjectFloat(final int id) {
        return this.getFloat(id);
    }

    public float getWatchableFloat(final int id) {
        return this.getFloat(id);
    }

    public String getWatchableString(final int id) {
        return this.getString(id);
    }

    public ItemStack getWatchedItemStack(final int id) {
        return this.getItemStack(id);
    }
}
