package unnamed;

/**
 * A block model turned in quarter turns: first by x degrees about the X axis (90 turns UP to
 * NORTH), then by y degrees about the Y axis (90 turns NORTH to EAST). Points turn about the
 * block centre.
 */
public enum Rotation {
    X0_Y0, X0_Y90, X0_Y180, X0_Y270,
    X90_Y0, X90_Y90, X90_Y180, X90_Y270,
    X180_Y0, X180_Y90, X180_Y180, X180_Y270,
    X270_Y0, X270_Y90, X270_Y180, X270_Y270;

    public static final Rotation DEFAULT = X0_Y0;
    public static final Rotation identity = X0_Y0;

    /** The rotation for angles in degrees, each a multiple of 90 (taken modulo 360); null for any other. */
    public static Rotation byAngles(int x, int y) {
        return x % 90 != 0 || y % 90 != 0 ? null : values()[Math.floorMod(x / 90, 4) * 4 + Math.floorMod(y / 90, 4)];
    }

    /** Turns the vector (x, y, z) in place. */
    public void rotateVector(float[] vec) {
        for (int i = 0; i < this.ordinal() / 4; ++i) {
            float y = vec[1];
            vec[1] = vec[2];
            vec[2] = -y;
        }
        for (int i = 0; i < this.ordinal() % 4; ++i) {
            float x = vec[0];
            vec[0] = -vec[2];
            vec[2] = x;
        }
    }

    /** Turns a point of the unit block about its centre (0.5, 0.5, 0.5), in place. */
    public void rotatePoint(float[] pos) {
        pos[0] -= 0.5F;
        pos[1] -= 0.5F;
        pos[2] -= 0.5F;
        this.rotateVector(pos);
        pos[0] += 0.5F;
        pos[1] += 0.5F;
        pos[2] += 0.5F;
    }

    public Direction rotate(Direction direction) {
        float[] vec = {direction.getOffsetX(), direction.getOffsetY(), direction.getOffsetZ()};
        this.rotateVector(vec);
        return Direction.getFacingFromVector(vec[0], vec[1], vec[2]);
    }
}
