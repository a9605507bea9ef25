/*
 * Holds one watched value with its type code and slot id. It starts dirty, so the next DataWatcher
 * sweep picks it up, and DataWatcher sets the package-private flag directly.
 */
package unnamed;

public class DataEntry {
    private final int id;
    boolean dirty;
    private final int type;
    private Object value;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public Object getValue() {
        return this.value;
    }

    public int getId() {
        return this.id;
    }

    public DataEntry(int type, int id, Object value) {
        this.id = id;
        this.value = value;
        this.type = type;
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public int getType() {
        return this.type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
