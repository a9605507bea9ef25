package unnamed;

/**
 * Immutable box of doubles for collision, selection and entity searches. Every operation returns
 * a new box.
 */
public class BoundingBox {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    /** The corners may come in any order. */
    public BoundingBox(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public static BoundingBox fromBounds(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new BoundingBox(x1, y1, z1, x2, y2, z2);
    }

    /** Grows on both sides of each axis; negative amounts shrink. */
    public BoundingBox expand(double x, double y, double z) {
        return new BoundingBox(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    public BoundingBox inflate(double x, double y, double z) {
        return this.expand(x, y, z);
    }

    public BoundingBox grow(double x, double y, double z) {
        return this.expand(x, y, z);
    }

    public BoundingBox contract(double x, double y, double z) {
        return this.expand(-x, -y, -z);
    }

    /** Extends only the side each amount points to: a negative x lowers minX, a positive one raises maxX. */
    public BoundingBox stretch(double x, double y, double z) {
        return new BoundingBox(x < 0.0D ? this.minX + x : this.minX, y < 0.0D ? this.minY + y : this.minY, z < 0.0D ? this.minZ + z : this.minZ,
                x > 0.0D ? this.maxX + x : this.maxX, y > 0.0D ? this.maxY + y : this.maxY, z > 0.0D ? this.maxZ + z : this.maxZ);
    }

    public BoundingBox addCoord(double x, double y, double z) {
        return this.stretch(x, y, z);
    }

    public BoundingBox offset(double x, double y, double z) {
        return new BoundingBox(this.minX + x, this.minY + y, this.minZ + z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /** The smallest box holding both. */
    public BoundingBox union(BoundingBox other) {
        return new BoundingBox(Math.min(this.minX, other.minX), Math.min(this.minY, other.minY), Math.min(this.minZ, other.minZ),
                Math.max(this.maxX, other.maxX), Math.max(this.maxY, other.maxY), Math.max(this.maxZ, other.maxZ));
    }

    /** Boxes that only touch do not intersect. */
    public boolean intersects(BoundingBox other) {
        return other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ;
    }

    /** Strictly inside: a point on a face is outside. */
    public boolean contains(Vector3d vec) {
        return vec.xCoord > this.minX && vec.xCoord < this.maxX && vec.yCoord > this.minY && vec.yCoord < this.maxY && vec.zCoord > this.minZ && vec.zCoord < this.maxZ;
    }

    public boolean isVecInside(Vector3d vec) {
        return this.contains(vec);
    }

    public boolean hasNaN() {
        return Double.isNaN(this.minX) || Double.isNaN(this.minY) || Double.isNaN(this.minZ) || Double.isNaN(this.maxX) || Double.isNaN(this.maxY) || Double.isNaN(this.maxZ);
    }

    public double getAverageEdgeLength() {
        return (this.maxX - this.minX + this.maxY - this.minY + this.maxZ - this.minZ) / 3.0D;
    }

    /**
     * How far other, moving by offset along x, may go before it hits this box. Boxes that do not
     * overlap on the other two axes leave the offset as it is.
     */
    public double calculateXOffset(BoundingBox other, double offset) {
        if (other.maxY > this.minY && other.minY < this.maxY && other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if (offset > 0.0D && other.maxX <= this.minX) {
                offset = Math.min(offset, this.minX - other.maxX);
            } else if (offset < 0.0D && other.minX >= this.maxX) {
                offset = Math.max(offset, this.maxX - other.minX);
            }
        }
        return offset;
    }

    public double calculateYOffset(BoundingBox other, double offset) {
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxZ > this.minZ && other.minZ < this.maxZ) {
            if (offset > 0.0D && other.maxY <= this.minY) {
                offset = Math.min(offset, this.minY - other.maxY);
            } else if (offset < 0.0D && other.minY >= this.maxY) {
                offset = Math.max(offset, this.maxY - other.minY);
            }
        }
        return offset;
    }

    public double calculateZOffset(BoundingBox other, double offset) {
        if (other.maxX > this.minX && other.minX < this.maxX && other.maxY > this.minY && other.minY < this.maxY) {
            if (offset > 0.0D && other.maxZ <= this.minZ) {
                offset = Math.min(offset, this.minZ - other.maxZ);
            } else if (offset < 0.0D && other.minZ >= this.maxZ) {
                offset = Math.max(offset, this.maxZ - other.minZ);
            }
        }
        return offset;
    }

    /**
     * The first point where the segment from start to end enters the box, with the face it
     * crosses, or null when it misses.
     */
    public BlockTarget calculateIntercept(Vector3d start, Vector3d end) {
        Vector3d[] hits = {
                start.getIntermediateWithXValue(end, this.minX), start.getIntermediateWithXValue(end, this.maxX),
                start.getIntermediateWithYValue(end, this.minY), start.getIntermediateWithYValue(end, this.maxY),
                start.getIntermediateWithZValue(end, this.minZ), start.getIntermediateWithZValue(end, this.maxZ)};
        Direction[] faces = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
        Vector3d best = null;
        Direction face = null;
        for (int i = 0; i < 6; ++i) {
            Vector3d hit = hits[i];
            boolean inside = hit != null && (i < 2 || hit.xCoord >= this.minX && hit.xCoord <= this.maxX)
                    && (i >= 2 && i < 4 || hit.yCoord >= this.minY && hit.yCoord <= this.maxY)
                    && (i >= 4 || hit.zCoord >= this.minZ && hit.zCoord <= this.maxZ);
            if (inside && (best == null || start.distanceSquared(hit) < start.distanceSquared(best))) {
                best = hit;
                face = faces[i];
            }
        }
        return best == null ? null : new BlockTarget(best, face);
    }

    public BlockTarget rayTrace(Vector3d start, Vector3d end) {
        return this.calculateIntercept(start, end);
    }
}
