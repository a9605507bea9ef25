/*
 * Describes one setting that belongs to a GameEntry: its kind (SettingType) and its data, held in
 * a list of objects. The setters choose the type and store data. Single values go through
 * setValueAt, which replaces one slot. setInts, setFloats and setStrings append to the list
 * instead. The getters cast a slot back to the expected type. setValue stores a new value and then
 * passes this builder to the callback.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class ElementBuilder {

    private SettingType type;
    private final List<Object> values = Lists.newArrayList();
    private final String label;
    private final String key;
    private final GameEntry owner;
    private Consumer<Object> callback;

    /**
     * While the owner is enabled but not selected, this returns a constant and ignores the stored
     * Boolean.
     */
    public boolean getBoolValue() {
        if (owner.enabled && !owner.isSelected()) {
            return (0x60 & 0x2108) != 0;
        }
        return (Boolean) this.values.get(0x582 & ~0x6d9a);
    }

    public ElementBuilder setMode(CooldownTimer p) {
        type = SettingType.TIMER;
        setValueAt(0xe0d & 0x2000, p);
        owner.children.add(this);
        return this;
    }

    public ElementBuilder(GameEntry owner, String key, String label) {
        this.owner = owner;
        this.key = key;
        this.label = label;
    }

    public float getFloat() {
        return (Float) values.get(0xa00 & 0x19);
    }

    public List<Object> getValues() {
        return values;
    }

    public ElementBuilder setIntPair(int start, int end) {
        type = SettingType.COLOR;
        // Any non-zero end picks one flag value and zero picks the other. Both numbers are passed
        // on to the RainbowEffect.
        setValueAt(0xd05 & ~0x2dbf, new RainbowEffect(start, end != 0 ? (~0x6358 & 0x2049) != 0 : (0x4040 & ~0x7dd2) != 0, end));
        return this;
    }

    public Object getValue() {
        return values.get(0x1420 & ~0x7fbb);
    }

    public ElementBuilder setStrings(String... strings) {
        if (strings.length == 0) {
            // An empty list of mode names is rejected.
            throw new InvalidParameterException(StringTable4.strings[~0x3808 & 0x47f7 & (0x3f3 & 0x3f7)]);
        }
        this.type = SettingType.MODE;
        Collections.addAll(values, strings);
        return this;
    }

    public ElementBuilder setString(String value) {
        setValueAt(~0x6eab & 0x2800, value);
        owner.children.add(this);
        return this;
    }

    public ElementBuilder setNumber(Number value) {
        setValueAt(0x156a & ~0x7dff, value);
        owner.children.add(this);
        return this;
    }

    public boolean hasValues() {
        return !values.isEmpty() ? (~0x7ffe & 0x6383) != 0 : (0x14f & 0x1880) != 0;
    }

    /**
     * This appends rather than replaces, so calling it twice leaves six numbers in the list.
     */
    public ElementBuilder setInts(int value1, int value2, int value3) {
        type = SettingType.INTEGER;
        values.add(value1);
        values.add(value2);
        values.add(value3);
        return this;
    }

    public ElementBuilder setCallback(Consumer<Object> callback) {
        this.callback = callback;
        return this;
    }

    public int getInt() {
        RainbowEffect number = getNumberValue();
        // Returns the animated color only while the effect is active and has a non-zero period.
        // Otherwise it returns the stored offset.
        return number.isActive() && number.getPeriod() != 0 ? number.currentColor() : number.getOffset();
    }

    /**
     * Replaces the slot at the given index. For example, [a, b] with at 0 and x becomes [x, b]. On
     * an empty list nothing is removed, so only index 0 can be inserted without an
     * IndexOutOfBoundsException.
     */
    private void setValueAt(int at, Object value) {
        if (!values.isEmpty()) {
            values.remove(at);
        }
        this.values.add(at, value);
    }

    public String getKey() {
        return key;
    }

    public ElementBuilder setFloats(float value1, float value2, float value3) {
        type = SettingType.FLOAT;
        values.add(value1);
        values.add(value2);
        values.add(value3);
        return this;
    }

    public int getIntValue() {
        return (Integer) values.get(1 & 0xb9a);
    }

    public ElementBuilder setValue(Object value) {
        this.setValueAt(0x42 & ~0x297f, value);
        if (this.callback != null) {
            callback.accept(this);
        }
        return this;
    }

    public ElementBuilder setBoolean(boolean toggled) {
        type = SettingType.BOOLEAN;
        setValueAt(0x1451 & 0x2080, toggled);
        owner.children.add(this);
        return this;
    }

    public RainbowEffect getNumberValue() {
        return (RainbowEffect) values.get(0x2d4c & 0x4212);
    }

    public SettingType getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public ElementBuilder(GameEntry owner, String key) {
        // The label is the key with one string replaced by another, then upper-cased.
        this(owner, key, key.replace(Strings3.strings[~0x2220 & ~0x6c20 & (0x6fdf & ~0x3840)], Strings3.strings[0x5071 & 0x496e & (~0x4884 & ~0x37f4)]).toUpperCase());
        this.owner.children.add(this);
    }

    public float getFloatAt(int at) {
        // Going through String.valueOf lets this read any stored Number or numeric string.
        // Anything else throws NumberFormatException.
        return Float.parseFloat(String.valueOf(values.get(at + (0x430d & ~0x679c))));
    }

    public boolean isEnabled() {
        return getBoolValue();
    }

    public boolean isOn() {
        return getBoolValue();
    }

    public int getColor() {
        return getInt();
    }

    /** The index of the selected mode, stored at index 0 before the mode names. */
    public int getMode() {
        // Throws ClassCastException if the slot holds a mode name instead of a number.
        return ((Number) getValue()).intValue();
    }

    public float getFloatValue() {
        return ((Number) getValue()).floatValue();
    }

    public float getScale() {
        return getFloatValue();
    }

    public int getRgb() {
        return getInt();
    }
}
