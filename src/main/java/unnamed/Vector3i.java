/*
 * Immutable integer position with value equality and a hash over its three coordinates. compareTo
 * orders positions by Y, then Z, then X. The double constructor floors each coordinate, so every
 * point inside a unit cube maps to the cube's lowest corner. The distance helpers return squared
 * distances, either to a point or to the cube's centre.
 */
package unnamed;

import com.google.common.base.Objects;

/**
 * Raw Comparable: compareTo casts, so comparing with a non-Vector3i throws ClassCastException.
 */
public class Vector3i implements Comparable {
    private final int blockX;
    private final int blockY;
    private final int blockZ;
    public static final Vector3i ZERO = new Vector3i(0, 0, 0);

    public Vector3i(double x, double y, double z) {
        // Floors rather than truncates: (-0.5, 1.9, 2.0) becomes (-1, 1, 2).
        this(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    public double distanceSqTo(Vector3i pos) {
        return this.distanceSqTo((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
    }

    public double distanceSqToCenter(double x, double y, double z) {
        // Measures from the block centre, so block (0,0,0) to point (0.5,0.5,0.5) gives 0.
        double dx = (double) this.getX() + 0.5D - x;
        double dy = (double) this.getY() + 0.5D - y;
        double dz = (double) this.getZ() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceSqTo(double x, double y, double z) {
        double dx = (double) this.getX() - x;
        double dy = (double) this.getY() - y;
        double dz = (double) this.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int getZ() {
        return this.blockZ;
    }

    public int getX() {
        return this.blockX;
    }

    public int getY() {
        return this.blockY;
    }

    public int hashCode() {
        // For (1,2,3) this is (2+3*31)*31+1 = 2946.
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }

    public String toString() {
        return Objects.toStringHelper(this).add(CommonStrings.strings[83], this.getX()).add(CommonStrings.strings[85], this.getY()).add(CommonStrings.strings[87], this.getZ()).toString();
    }

    public int compareByPosition(Vector3i pos) {
        // Y decides first, so (5,0,0) sorts before (0,1,0); ties fall to Z, then X.
        return this.getY() == pos.getY() ? (this.getZ() == pos.getZ() ? this.getX() - pos.getX() : this.getZ() - pos.getZ()) : this.getY() - pos.getY();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Vector3i)) {
            return false;
        } else {
            Vector3i pos = (Vector3i) other;
            return this.getX() == pos.getX() && (this.getY() == pos.getY() && this.getZ() == pos.getZ());
        }
    }

    public Vector3i crossProduct(Vector3i pos) {
        return new Vector3i(this.getY() * pos.getZ() - this.getZ() * pos.getY(), this.getZ() * pos.getX() - this.getX() * pos.getZ(), this.getX() * pos.getY() - this.getY() * pos.getX());
    }

    public int compareTo(Object other) {
        return this.compareByPosition((Vector3i) other);
    }

    public Vector3i(int blockX, int blockY, int blockZ) {
        this.blockX = blockX;
        this.blockY = blockY;
        this.blockZ = blockZ;
    }
}
