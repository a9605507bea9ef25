/*
 * Holds a set of boolean flags and two float thresholds, and converts them to and from a child
 * CompoundTag. save fills a new child with every field and attaches it to the given tag. load
 * reads values back only when the child compound it checks for is present, and it keeps current
 * values for any group whose key is missing. The two thresholds are restored together, and the
 * walk and fly speed getters read them back as well.
 */
package unnamed;

public class GameSettings {
    public boolean showHud;
    /**
     * Defaults to true, and unlike the other flags it keeps its current value when loaded data
     * lacks its key.
     */
    public boolean enabled = true;
    public boolean autoSave;
    public boolean creativeMode;
    public boolean soundOn;
    /**
     * These defaults remain after a load whose data has no threshold key.
     */
    private float lowThreshold = 0.05f;
    private float highThreshold = 0.1f;

    /**
     * Initializes this configuration state from
     * a {@link CompoundTag}.
     * 
     * @param tag The tag containing the configuration
     * representation.
     */
    public void load(CompoundTag tag) {
        // Nothing is read unless this check on the given tag passes, so a tag without the child
        // leaves every field as it was.
        if (tag.hasKey(StringTable2.strings[0x1d3 & ~0x1d81], 10)) {
            CompoundTag data = tag.getCompound(StringTable2.strings[0xd2 & 0x7257]);
            // Once the child exists, the four basic flags are read without any key check, so what
            // a missing key yields is up to getBoolean.
            this.autoSave = data.getBoolean(StringTable2.strings[0x444b & 0x39ff]);
            this.showHud = data.getBoolean(StringTable2.strings[0x264e & ~0x7693]);
            this.soundOn = data.getBoolean(StringTable2.strings[0x52cd & ~0x57b2]);
            this.creativeMode = data.getBoolean(StringTable2.strings[0x35e & 0x2ccf]);
            // One key check gates both thresholds, so they are either both loaded or both left
            // unchanged.
            if (data.hasKey(MessageConstants.strings[0x852 & 0x1151], 99)) {
                this.lowThreshold = data.getFloat(MessageConstants.strings[~0x3b0e & 0x1a5e]);
                this.highThreshold = data.getFloat(StringTable2.strings[0x55 & 0x4353]);
            }
            // Read only when its key exists, so data written without it keeps the current value,
            // true by default.
            if (data.hasKey(StringTable2.strings[0x24f & 0x55cf], 1)) {
                this.enabled = data.getBoolean(StringTable2.strings[0x4f & 0x1e5f]);
            }
        }
    }

    /**
     * Saves the current configuration state to a
     * {@link CompoundTag}.
     * 
     * @param tag The tag to write to.
     */
    public void save(CompoundTag tag) {
        // A new child is built on every call and filled with all seven fields before being
        // attached to the caller's tag.
        CompoundTag data = new CompoundTag();
        data.putBoolean(StringTable2.strings[0x4b & ~0x3cb0], this.autoSave);
        data.putBoolean(StringTable2.strings[~0x7e23 & 0x704d], this.showHud);
        data.putBoolean(StringTable2.strings[0x5d & 0x3c6f], this.soundOn);
        data.putBoolean(StringTable2.strings[~0x7db1 & 0xc6e], this.creativeMode);
        data.putBoolean(StringTable2.strings[~0x6f90 & 0x424f], this.enabled);
        data.putFloat(MessageConstants.strings[0xf5 & ~0x47a7], this.lowThreshold);
        data.putFloat(StringTable2.strings[~0x1bac & 0x871], this.highThreshold);
        tag.setTag(StringTable2.strings[0x35d3 & 0x4072], data);
    }

    public float getLowThreshold() {
        return lowThreshold;
    }

    public float getHighThreshold() {
        return highThreshold;
    }
    
    public void setLowThreshold(float f) {
        this.lowThreshold = f;
    }
    
    public void setHighThreshold(float f) {
        this.highThreshold = f;
    }

    /**
     * Walk speed is served from highThreshold and fly speed from lowThreshold, so setHighThreshold
     * and setLowThreshold change what these getters return.
     */
    public float getWalkSpeed() {
        return this.highThreshold;
    }

    public float getFlySpeed() {
        return this.lowThreshold;
    }
}
