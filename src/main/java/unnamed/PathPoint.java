/*
 * Holds one integer grid node for the path finder, with search fields such as costs, the next link
 * and an index; identity is by coordinates alone.
 */
package unnamed;

public class PathPoint {
    public final int x;
    public final int y;
    public final int z;
    private final int hash;
    public boolean closed;
    PathPoint next;
    float heuristic;
    float costFromStart;
    float totalCost;
    /**
     * -1 marks a node not currently assigned; isAssigned tests for zero or above.
     */
    int index = -1;

    public PathPoint(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.hash = hashOf(x, y, z);
    }

    public static int hashOf(int pX, int pY, int pZ) {
        // Packs the low 8 bits of y, 15 bits of x shifted by 8 and z shifted by 24 (only z's low 8
        // bits survive), plus sign flags: hashOf(1, 64, 2) is 64 | 256 | 33554432 = 33554752.
        return pY & 255 | (pX & 32767) << 8 | (pZ & 32767) << 24 | (pX < 0 ? Integer.MIN_VALUE : 0) | (pZ < 0 ? 32768 : 0);
    }

    /**
     * Returns the linear distance to another path point
     */
    public float distanceTo(PathPoint pathpointIn) {
        float f = (float) (pathpointIn.x - this.x);
        float f1 = (float) (pathpointIn.y - this.y);
        float f2 = (float) (pathpointIn.z - this.z);
        return MathHelper.sqrt(f * f + f1 * f1 + f2 * f2);
    }

    /**
     * Returns the squared distance to another path point
     */
    public float distanceSqr(PathPoint pEnd) {
        float f = (float) (pEnd.x - this.x);
        float f1 = (float) (pEnd.y - this.y);
        float f2 = (float) (pEnd.z - this.z);
        return f * f + f1 * f1 + f2 * f2;
    }

    public boolean equals(Object pNode) {
        if (!(pNode instanceof PathPoint))
            return false;
        else {
            PathPoint node = (PathPoint) pNode;
            // Different coordinates can share a hash, so the coordinates are compared as well.
            return this.hash == node.hash && this.x == node.x && this.y == node.y && this.z == node.z;
        }
    }

    public int hashCode() {
        return this.hash;
    }

    /**
     * Returns true if this point already has been assigned to a path
     */
    public boolean isAssigned() {
        return this.index >= 0;
    }

    public String toString() {
        return this.x + Strings3.values[0x491e & ~0x7ec1] + this.y + Strings3.values[~0x6e1 & 0x11f] + this.z;
    }
}
