/*
 * Mutable triple of public float components, with no operations beyond construction.
 */
package unnamed;

public class Vec3 {
    public float x, y, z;

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
