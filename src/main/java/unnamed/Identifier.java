/*
 * Wraps one string value and writes it to, or reads it from, a CompoundTag under a single key.
 */
package unnamed;

public class Identifier {
    public static final Identifier EMPTY = new Identifier(Strings3.strings[~0x75fd & 0x7434]);
    private final String value;

    public void writeTo(CompoundTag tag) {
        tag.setString(StringTableE.strings[0x16e & 0xb3e], this.value);
    }

    /**
     * Null and the empty string both count as empty.
     */
    public boolean isEmpty() {
        return this.value == null || this.value.isEmpty();
    }

    /**
     * Returns the shared EMPTY instance when hasKey fails, and otherwise a new Identifier holding
     * the stored string.
     */
    public static Identifier readFrom(CompoundTag tag) {
        if (tag.hasKey(StringTableE.strings[~0x26c1 & 0x232e], 8)) {
            String value = tag.getString(StringTableE.strings[0x292e & 0x5ae]);
            return new Identifier(value);
        } else {
            return EMPTY;
        }
    }

    public String getValue() {
        return this.value;
    }

    public Identifier(String value) {
        this.value = value;
    }
}
