package unnamed;

/**
 * The view frustum placed at the camera position: boxes in world coordinates are tested against
 * the clipping planes relative to that position.
 */
public class CameraFrustum implements CullingCamera {
    private final Matrix clipping;
    private double x;
    private double y;
    private double z;

    public CameraFrustum() {
        this(Frustum.getInstance());
    }

    public CameraFrustum(Matrix clipping) {
        this.clipping = clipping;
    }

    @Override
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean isBoxInFrustum(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return this.clipping.isBoxVisible(minX - this.x, minY - this.y, minZ - this.z, maxX - this.x, maxY - this.y, maxZ - this.z);
    }

    @Override
    public boolean isBoundingBoxInFrustum(BoundingBox box) {
        return this.isBoxInFrustum(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
    }
}
