/*
 * A mutable x/z point in the horizontal plane, used by the spread command. It provides distance,
 * unit vectors, clamping into a rectangle and random placement, and its two world queries scan a
 * block column from the top down.
 */
package unnamed;

import java.util.Random;

class SpreadPoint {
    double z;
    double x;

    // Height just above the topmost non-empty block, scanning down from 256.
    public int getHeight(World world) {
        BlockPos pos = new BlockPos(this.x, 256.0, this.z);
        // The scan checks y from 255 down to 0; a column with no non-empty block gives 257.
        while (pos.getY() > 0) {
            pos = pos.down();
            if (world.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY) continue;
            return pos.getY() + 1;
        }
        return 257;
    }

    /**
     * Bounds come as (minX, minZ, maxX, maxZ). Example: with bounds 80..120 by -70..-30, (130,
     * -50) moves to (120, -50) and the method returns true.
     */
    public boolean clampToBounds(double d, double d2, double d3, double d4) {
        boolean bl = false;
        if (this.x < d) {
            this.x = d;
            bl = true;
        } else if (this.x > d3) {
            this.x = d3;
            bl = true;
        }
        if (this.z < d2) {
            this.z = d2;
            bl = true;
        } else if (this.z > d4) {
            this.z = d4;
            bl = true;
        }
        return bl;
    }

    SpreadPoint() {
    }

    public boolean isValidLocation(World world) {
        BlockPos pos = new BlockPos(this.x, 256.0, this.z);
        while (pos.getY() > 0) {
            pos = pos.down();
            Material material = world.getBlockState(pos).getBlock().getMaterial();
            if (material == Material.EMPTY) continue;
            // The location is valid only when the topmost non-empty block is neither replaceable
            // nor AIR_LIKE; an all-empty column is invalid.
            return !material.isReplaceable() && material != Material.AIR_LIKE;
        }
        return false;
    }

    float length() {
        return MathHelper.sqrt(this.x * this.x + this.z * this.z);
    }

    public void randomizeWithin(Random random, double d, double d2, double d3, double d4) {
        this.x = MathHelper.randomBetween(random, d, d3);
        this.z = MathHelper.randomBetween(random, d2, d4);
    }

    SpreadPoint(double d, double d2) {
        this.x = d;
        this.z = d2;
    }

    public void subtract(SpreadPoint point) {
        this.x -= point.x;
        this.z -= point.z;
    }

    /**
     * This divides by the length, so a zero-length point would get NaN coordinates; spreadPoints
     * checks the length first.
     */
    void normalize() {
        double d = this.length();
        this.x /= d;
        this.z /= d;
    }

    double distanceTo(SpreadPoint point) {
        double d = this.x - point.x;
        double d2 = this.z - point.z;
        return Math.sqrt(d * d + d2 * d2);
    }
}
