package unnamed;

/**
 * A camera that can tell whether a box can be seen, for culling chunks and entities.
 */
public interface CullingCamera {
    boolean isBoundingBoxInFrustum(BoundingBox box);

    void setPosition(double x, double y, double z);

    default boolean isBoundingBoxVisible(BoundingBox box) {
        return this.isBoundingBoxInFrustum(box);
    }

    default boolean isBoxInFrustum(BoundingBox box) {
        return this.isBoundingBoxInFrustum(box);
    }
}
