package unnamed;

/**
 * A language a resource pack provides: its code, region and name, and whether it is written right
 * to left.
 */
public class LanguageEntry implements Comparable<LanguageEntry> {
    private final String code;
    private final String region;
    private final String name;
    private final boolean bidirectional;

    public LanguageEntry(String code, String region, String name, boolean bidirectional) {
        this.code = code;
        this.region = region;
        this.name = name;
        this.bidirectional = bidirectional;
    }

    public String getId() {
        return this.code;
    }

    public boolean isCompatible() {
        return this.bidirectional;
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", this.name, this.region);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof LanguageEntry && this.code.equals(((LanguageEntry)other).code);
    }

    @Override
    public int hashCode() {
        return this.code.hashCode();
    }

    @Override
    public int compareTo(LanguageEntry other) {
        return this.code.compareTo(other.code);
    }
}
