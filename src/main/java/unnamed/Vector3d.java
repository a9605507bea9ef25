/*
 * Immutable three-component double vector; every operation returns a new instance and leaves this
 * one as it was. The constructor stores each coordinate twice, under xCoord/yCoord/zCoord and
 * under x/y/z, and turns negative zero into positive zero. Besides arithmetic, it rotates about
 * the Y and X axes. The getIntermediateWith*Value methods clip the segment from this point to
 * another against a plane of constant X, Y or Z.
 */
package unnamed;

public class Vector3d {
    public final double yCoord;
    public final double xCoord;
    public final double zCoord;
    /** The same coordinates under the short names some callers read. */
    public final double x, y, z;

    /**
     * Returns the point on the segment from this to vec whose Y equals y. It returns null if the
     * segment is almost flat in Y or the plane lies outside it. From (0,0,0) to (10,20,0) with y
     * 5, the factor is 0.25, giving (2.5,5,0); y 30 gives factor 1.5 and null.
     */
    public Vector3d getIntermediateWithYValue(Vector3d vec, double y) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;
        // A squared delta under about 1e-7 counts as no change, which keeps the division below
        // from blowing up.
        if (dy * dy < 1.0000000116860974E-7D) {
            return null;
        } else {
            double factor = (y - this.yCoord) / dy;
            return factor >= 0.0D && factor <= 1.0D ? new Vector3d(this.xCoord + dx * factor, this.yCoord + dy * factor, this.zCoord + dz * factor) : null;
        }
    }

    public Vector3d subtract(Vector3d vec) {
        return this.subtract(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    public Vector3d(double xCoord, double yCoord, double zCoord) {
        // Since -0.0D == 0.0D is true, this test catches both zeros and stores positive zero, so
        // results like 0 * -1 never carry a negative sign.
        if (xCoord == -0.0D) {
            xCoord = 0.0D;
        }

        if (yCoord == -0.0D) {
            yCoord = 0.0D;
        }

        if (zCoord == -0.0D) {
            zCoord = 0.0D;
        }

        this.xCoord = xCoord;
        this.yCoord = yCoord;
        this.zCoord = zCoord;
        this.x = xCoord;
        this.y = yCoord;
        this.z = zCoord;
    }

    /**
     * Same clipping as getIntermediateWithYValue, against a plane of constant Z.
     */
    public Vector3d getIntermediateWithZValue(Vector3d vec, double z) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;
        if (dz * dz < 1.0000000116860974E-7D) {
            return null;
        } else {
            double factor = (z - this.zCoord) / dz;
            return factor >= 0.0D && factor <= 1.0D ? new Vector3d(this.xCoord + dx * factor, this.yCoord + dy * factor, this.zCoord + dz * factor) : null;
        }
    }

    public Vector3d(Vector3i pos) {
        this((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
    }

    public Vector3d subtract(double x, double y, double z) {
        // Subtraction is addition of the negated components.
        return this.add(-x, -y, -z);
    }

    public double length() {
        return MathHelper.sqrt(this.xCoord * this.xCoord + this.yCoord * this.yCoord + this.zCoord * this.zCoord);
    }

    public double dotProduct(Vector3d vec) {
        return this.xCoord * vec.xCoord + this.yCoord * vec.yCoord + this.zCoord * vec.zCoord;
    }

    /**
     * Skips the square root, so it suits comparing distances.
     */
    public double distanceSquared(Vector3d vec) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceTo(Vector3d vec) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;
        return MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Rotates about the Y axis; with angle π/2, (1,0,0) becomes about (0,0,-1).
     */
    public Vector3d rotateYaw(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        double x = this.xCoord * (double) cos + this.zCoord * (double) sin;
        double y = this.yCoord;
        double z = this.zCoord * (double) cos - this.xCoord * (double) sin;
        return new Vector3d(x, y, z);
    }

    /**
     * Rotates about the X axis; with angle π/2, (0,1,0) becomes about (0,0,-1).
     */
    public Vector3d rotatePitch(float angle) {
        float cos = MathHelper.cos(angle);
        float sin = MathHelper.sin(angle);
        double x = this.xCoord;
        double y = this.yCoord * (double) cos + this.zCoord * (double) sin;
        double z = this.zCoord * (double) cos - this.yCoord * (double) sin;
        return new Vector3d(x, y, z);
    }

    public Vector3d crossProduct(Vector3d vec) {
        // For (1,0,0) and (0,1,0) this yields (0,0,1).
        return new Vector3d(this.yCoord * vec.zCoord - this.zCoord * vec.yCoord, this.zCoord * vec.xCoord - this.xCoord * vec.zCoord, this.xCoord * vec.yCoord - this.yCoord * vec.xCoord);
    }

    public Vector3d normalize() {
        double length = MathHelper.sqrt(this.xCoord * this.xCoord + this.yCoord * this.yCoord + this.zCoord * this.zCoord);
        // Lengths below 1e-4 give the zero vector instead of dividing by a near-zero number;
        // (3,0,4) gives (0.6,0,0.8).
        return length < 1.0E-4D ? new Vector3d(0.0D, 0.0D, 0.0D) : new Vector3d(this.xCoord / length, this.yCoord / length, this.zCoord / length);
    }

    public Vector3d add(Vector3d vec) {
        return this.add(vec.xCoord, vec.yCoord, vec.zCoord);
    }

    /**
     * Same clipping, against a plane of constant X.
     */
    public Vector3d getIntermediateWithXValue(Vector3d vec, double x) {
        double dx = vec.xCoord - this.xCoord;
        double dy = vec.yCoord - this.yCoord;
        double dz = vec.zCoord - this.zCoord;
        if (dx * dx < 1.0000000116860974E-7D) {
            return null;
        } else {
            double factor = (x - this.xCoord) / dx;
            return factor >= 0.0D && factor <= 1.0D ? new Vector3d(this.xCoord + dx * factor, this.yCoord + dy * factor, this.zCoord + dz * factor) : null;
        }
    }

    public Vector3d add(double x, double y, double z) {
        return new Vector3d(this.xCoord + x, this.yCoord + y, this.zCoord + z);
    }

    public String toString() {
        return SharedStrings.strings[337] + this.xCoord + CommonStrings.strings[286] + this.yCoord + CommonStrings.strings[286] + this.zCoord + SharedStrings.strings[22];
    }

    public Vector3d vectorTo(Vector3d vec) {
        // Gives vec minus this, the displacement from this point to vec.
        return new Vector3d(vec.xCoord - this.xCoord, vec.yCoord - this.yCoord, vec.zCoord - this.zCoord);
    }

    public Vector3d addVector(double x, double y, double z) {
        return this.add(x, y, z);
    }

    public double lengthVector() {
        return this.length();
    }
}
