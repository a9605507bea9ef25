package unnamed;

/**
 * One way to draw a block variant: a model, its rotation, whether the texture keeps its place when
 * rotated, and its weight when several are picked at random.
 */
public class VariantEntry {
    private final NamespacedId modelLocation;
    private final Rotation rotation;
    private final boolean uvLock;
    private final int weight;

    public VariantEntry(NamespacedId modelLocation, Rotation rotation, boolean uvLock, int weight) {
        this.modelLocation = modelLocation;
        this.rotation = rotation;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public NamespacedId getModelLocation() {
        return this.modelLocation;
    }

    public Rotation getRotation() {
        return this.rotation;
    }

    public boolean isUvLock() {
        return this.uvLock;
    }

    public int getWeight() {
        return this.weight;
    }
}
