package unnamed;

/**
 * A view volume as six planes (a, b, c, d), built by a subclass from its projection and modelview
 * matrices and their product, the clipping matrix (all column-major).
 */
public class Matrix {
    public float[][] frustum = new float[6][4];
    public float[] projectionMatrix = new float[16];
    public float[] modelviewMatrix = new float[16];
    public float[] clippingMatrix = new float[16];

    private static double distance(float[] plane, double x, double y, double z) {
        return plane[0] * x + plane[1] * y + plane[2] * z + plane[3];
    }

    /** False only when all eight corners lie on or behind one plane. */
    public boolean isBoxVisible(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        for (float[] plane : this.frustum) {
            if (distance(plane, minX, minY, minZ) <= 0.0D && distance(plane, maxX, minY, minZ) <= 0.0D
                    && distance(plane, minX, maxY, minZ) <= 0.0D && distance(plane, maxX, maxY, minZ) <= 0.0D
                    && distance(plane, minX, minY, maxZ) <= 0.0D && distance(plane, maxX, minY, maxZ) <= 0.0D
                    && distance(plane, minX, maxY, maxZ) <= 0.0D && distance(plane, maxX, maxY, maxZ) <= 0.0D) {
                return false;
            }
        }
        return true;
    }
}
