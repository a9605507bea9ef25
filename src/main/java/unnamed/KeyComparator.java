/*
 * Orders VariantKey objects by the natural string order of their toString forms, which hold the
 * location, then '#', then the variant.
 */
package unnamed;

import java.util.Comparator;

class KeyComparator
implements Comparator {
    final ModelBuilder owner;

    KeyComparator(ModelBuilder owner) {
        this.owner = owner;
    }

    public int compareKeys(VariantKey location, VariantKey location2) {
        return location.toString().compareTo(location2.toString());
    }

    @Override
    public int compare(Object object, Object object2) {
        // The raw Comparator casts both arguments, so anything other than a VariantKey throws
        // ClassCastException.
        return this.compareKeys((VariantKey)object, (VariantKey)object2);
    }
}
