/*
 * A NamespacedId extended with a variant name, written as location#variant. Constructors take
 * either a combined string, split by splitKey, or a location plus a variant. Equality, hashing and
 * toString all include the variant.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class VariantKey
extends NamespacedId {
    private final String variant;

    protected VariantKey(int n, String ... stringArray) {
        super(0, stringArray[0], stringArray[1]);
        // A null or empty variant becomes a fixed default string, and any other variant is
        // lowercased, so variant matching ignores case.
        this.variant = StringUtils.isEmpty(stringArray[2]) ? Strings3.strings[0x27EF & 0x59FF] : stringArray[2].toLowerCase();
    }

    public String getVariant() {
        return this.variant;
    }

    public VariantKey(NamespacedId location, String string) {
        this(location.toString(), string);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof VariantKey && super.equals(object)) {
            VariantKey other = (VariantKey)object;
            return this.variant.equals(other.variant);
        }
        return false;
    }

    public VariantKey(String string, String string2) {
        // A null variant is replaced by a constant before joining, and the joined text is then
        // split again as one key.
        this(0, VariantKey.splitKey(string + '#' + (string2 == null ? Strings3.strings[0x7EF & 0x11EF] : string2)));
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + this.variant.hashCode();
    }

    public VariantKey(String string) {
        this(0, VariantKey.splitKey(string));
    }

    @Override
    public String toString() {
        return super.toString() + '#' + this.variant;
    }

    // Splits "location#variant" into namespace, path and variant.
    protected static String[] splitKey(String string) {
        String[] stringArray = new String[]{null, string, null};
        int n = string.indexOf(35);
        String string2 = string;
        // The text after the first '#' becomes the variant. With no '#', slot 2 stays null and the
        // protected constructor applies the default.
        if (n >= 0) {
            stringArray[2] = string.substring(n + 1, string.length());
            if (n > 1) {
                string2 = string.substring(0, n);
            }
        }
        System.arraycopy(NamespacedId.splitNamespace(string2), 0, stringArray, 0, 2);
        return stringArray;
    }
}
