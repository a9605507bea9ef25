package unnamed;

import java.util.Arrays;

/**
 * For one face, the vertex slot (0..3) of each of the four corners smooth lighting averages.
 * Corner 0 lies between FaceInfo's corner directions 0 and 3, corner 1 between 0 and 2, corner 2
 * between 1 and 2, corner 3 between 1 and 3; the slot is the vertex FaceUtils bakes there.
 */
class CornerIndex {
    private static final CornerIndex[] BY_FACE = new CornerIndex[6];
    final int corner0;
    final int corner1;
    final int corner2;
    final int corner3;

    private CornerIndex(Direction face) {
        Direction[] sides = FaceInfo.forDirection(face).cornerDirections;
        this.corner0 = slot(face, sides[0], sides[3]);
        this.corner1 = slot(face, sides[0], sides[2]);
        this.corner2 = slot(face, sides[1], sides[2]);
        this.corner3 = slot(face, sides[1], sides[3]);
    }

    private static int slot(Direction face, Direction a, Direction b) {
        for (int i = 0; i < 4; ++i) {
            Direction u = FaceUtils.uSide(face, i);
            Direction v = FaceUtils.vSide(face, i);
            if (u == a && v == b || u == b && v == a) {
                return i;
            }
        }
        throw new IllegalStateException(face + " " + Arrays.asList(a, b));
    }

    static synchronized CornerIndex forDirection(Direction face) {
        CornerIndex index = BY_FACE[face.getIndex()];
        if (index == null) {
            index = new CornerIndex(face);
            BY_FACE[face.getIndex()] = index;
        }
        return index;
    }
}
