package unnamed;

/**
 * Rotation as a unit quaternion (x, y, z, w), read by the matrix classes.
 */
public class Quaternion {
    private final float x;
    private final float y;
    private final float z;
    private final float w;

    /** A turn of angle degrees about the given unit axis. */
    public Quaternion(Vector3f2 axis, float angle) {
        float half = angle * (float) Math.PI / 360.0F;
        float sin = MathHelper.sin(half);
        this.x = axis.getX() * sin;
        this.y = axis.getY() * sin;
        this.z = axis.getZ() * sin;
        this.w = MathHelper.cos(half);
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }

    public float getW() {
        return this.w;
    }
}
