package unnamed;

/**
 * The kinds of fish item, by item damage value.
 */
public enum FishType {
    COD, SALMON, CLOWNFISH, PUFFERFISH;

    public static final FishType bpj = COD;
    public static final FishType bpk = SALMON;
    public static final FishType bpl = CLOWNFISH;
    public static final FishType bpm = PUFFERFISH;

    public int getDamage() {
        return this.ordinal();
    }

    public int getMetadata() {
        return this.ordinal();
    }
}
