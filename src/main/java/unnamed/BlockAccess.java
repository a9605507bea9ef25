package unnamed;

/**
 * The two kinds of light a world stores per block: from the sky and from blocks, each with the
 * value an unloaded or missing section reads as.
 */
public enum BlockAccess {
    SKY(15),
    BLOCK(0);

    public final int defaultLightValue;
    public final int defaultLight;

    BlockAccess(int defaultLightValue) {
        this.defaultLightValue = defaultLightValue;
        this.defaultLight = defaultLightValue;
    }
}
