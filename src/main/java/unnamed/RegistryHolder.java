package unnamed;

/** The kinds of stone slab by metadata. */
public enum RegistryHolder {
    STONE,
    SAND,
    WOOD,
    COBBLESTONE,
    BRICK,
    SMOOTH_BRICK,
    NETHER_BRICK,
    QUARTZ;

    public int getMetadata() {
        return this.ordinal();
    }
}
