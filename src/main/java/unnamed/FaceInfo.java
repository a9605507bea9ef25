package unnamed;

/**
 * For one face, the four directions smooth lighting samples around it and the weights that spread
 * the four corner averages over a quad smaller than the face. cornerDirections holds the u-min,
 * u-max, v-max and v-min sides FaceUtils uses, so corner 0 (between directions 0 and 3) is vertex 0.
 * Each blend row belongs to the vertex at corner 0..3 and holds, per corner, two slots into the
 * bounds array: slot d is the quad's bound toward direction d, slot d + 6 is one minus it.
 */
final class FaceInfo {
    private static final FaceInfo[] BY_FACE = new FaceInfo[6];
    private static final Slot[] SLOTS = new Slot[12];
    /** The two corner directions each corner (and each row's vertex) lies toward. */
    private static final int[][] CORNER_SIDES = {{0, 3}, {0, 2}, {1, 2}, {1, 3}};
    final Direction[] cornerDirections;
    final boolean shadeEnabled = true;
    final Slot[] blendFactorsA;
    final Slot[] blendFactorsB;
    final Slot[] blendFactorsC;
    final Slot[] blendFactorsD;

    private FaceInfo(Direction face) {
        this.cornerDirections = new Direction[] {FaceUtils.uSide(face, 0), FaceUtils.uSide(face, 2), FaceUtils.vSide(face, 1), FaceUtils.vSide(face, 0)};
        this.blendFactorsA = this.row(0);
        this.blendFactorsB = this.row(1);
        this.blendFactorsC = this.row(2);
        this.blendFactorsD = this.row(3);
    }

    /** Bilinear weights: how far the row's vertex lies toward each corner, along both axes. */
    private Slot[] row(int vertex) {
        Slot[] row = new Slot[8];
        for (int corner = 0; corner < 4; ++corner) {
            for (int axis = 0; axis < 2; ++axis) {
                Direction toward = this.cornerDirections[CORNER_SIDES[corner][axis]];
                Direction bound = this.cornerDirections[CORNER_SIDES[vertex][axis]];
                boolean positive = toward.getOffsetX() + toward.getOffsetY() + toward.getOffsetZ() > 0;
                row[corner * 2 + axis] = SLOTS[bound.getIndex() + (positive ? 0 : 6)];
            }
        }
        return row;
    }

    static synchronized FaceInfo forDirection(Direction face) {
        FaceInfo info = BY_FACE[face.getIndex()];
        if (info == null) {
            info = new FaceInfo(face);
            BY_FACE[face.getIndex()] = info;
        }
        return info;
    }

    static final class Slot {
        final int index;

        private Slot(int index) {
            this.index = index;
        }
    }

    static {
        for (int i = 0; i < SLOTS.length; ++i) {
            SLOTS[i] = new Slot(i);
        }
    }
}
