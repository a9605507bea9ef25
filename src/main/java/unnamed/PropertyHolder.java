package unnamed;

/** The kinds of stone brick by metadata: plain, mossy, cracked and chiselled. */
public enum PropertyHolder implements Named {
    PROPERTY_A(0, "stonebrick"),
    MOSSY(1, "mossy_stonebrick"),
    CRACKED(2, "cracked_stonebrick"),
    CHISELED(3, "chiseled_stonebrick");

    private final int meta;
    private final String name;

    PropertyHolder(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
