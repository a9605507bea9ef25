/*
 * Builds a courtyard piece that is two cells in every axis. It draws a striped perimeter wall with
 * openings, a central trim cube around core blocks with pillars, primary supports and beams
 * joining the cube to the walls, and small corner markers on the floor.
 */
package unnamed;

import java.util.Random;

public class CourtyardPiece extends BasePiece {

    public CourtyardPiece() {
    }

    public CourtyardPiece(Direction direction, LayoutCell layout, Random random) {
        // A size of 2 in every axis gives a box 16 wide, 8 tall and 16 deep (sizes × 8, × 4 and ×
        // 8).
        super(1, direction, layout, 2, 2, 2);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox boundingBox) {

        byte centerX = 14;
        byte centerZ = 14;
        byte topY = 8;

        // fill only the empty spots of the top layer
        fillBox(world, boundingBox, 1, topY, 0, centerX, topY, centerZ, secondaryState);

        // Row y = 7 gets a primary ring around the full 0..15 square.
        int clearTop = topY - 1;

        BlockState tmp = primaryState;

        fillHollow(world, boundingBox, 0, clearTop, 0, 0, clearTop, centerZ + 1, tmp, tmp, false);
        fillHollow(world, boundingBox, centerX + 1, clearTop, 0, centerX + 1, clearTop, centerZ + 1, tmp, tmp, false);
        fillHollow(world, boundingBox, 1, clearTop, 0, centerX + 1, clearTop, 0, tmp, tmp, false);
        fillHollow(world, boundingBox, 1, clearTop, centerZ + 1, centerX, clearTop, centerZ + 1, tmp, tmp, false);

        for (int y = 1; y <= clearTop - 1; y++) {
            BlockState tmp2 = primaryState;
            // Wall rows 2 and 6 use secondary and the other rows use primary, which gives two
            // stripes over the wall height 1..6.
            if (y == 2 || y == clearTop - 1) {
                tmp2 = secondaryState;
            }

            // Stepping by centerZ + 1 = 15 visits only x = 0 and x = 15; each of these walls
            // leaves openings at z 2..5 and 10..13.
            for (int wall = 0; wall <= centerZ + 1; wall = wall + centerZ + 1) {
                fillHollow(world, boundingBox, wall, y, 0, wall, y, 1, tmp2, tmp2, false);
                fillHollow(world, boundingBox, wall, y, 6, wall, y, 9, tmp2, tmp2, false);
                fillHollow(world, boundingBox, wall, y, centerZ, wall, y, centerZ + 1, tmp2, tmp2, false);
            }

            // The front at z = 0 keeps openings at x 2..5 and 10..13, while the back at z = 15 is
            // closed from x 1 to 14.
            fillHollow(world, boundingBox, 1, y, 0, 1, y, 0, tmp2, tmp2, false);
            fillHollow(world, boundingBox, 6, y, 0, 9, y, 0, tmp2, tmp2, false);
            fillHollow(world, boundingBox, centerX, y, 0, centerX, y, 0, tmp2, tmp2, false);
            fillHollow(world, boundingBox, 1, y, centerZ + 1, centerX, y, centerZ + 1, tmp2, tmp2, false);
        }

        // Trim covers x and z 6..9 at y 3..6, and its 2×2×2 middle is then covered with core
        // blocks.
        fillHollow(world, boundingBox, 6, 3, 6, 9, 6, 9, trimBlock, trimBlock, false);
        fillHollow(world, boundingBox, 7, 4, 7, 8, 5, 8, CoreRegistry.coreBlock.getDefaultState(), CoreRegistry.coreBlock.getDefaultState(), false);

        // Both loops step by 3, so pillars go on the eight corners of the trim cube, at x and z of
        // 6 or 9 and y of 3 or 6.
        for (int y = 3; y <= 6; y = y + 3) {
            for (int x = 6; x <= 9; x = x + 3) {
                setBlockState(world, pillarState, x, y, 6, boundingBox);
                setBlockState(world, pillarState, x, y, 9, boundingBox);
            }
        }

        // Short posts sit at y 1..2 beside each face of the cube, corner columns at x and z of 5
        // or 10 rise to y 6, and beams at y = 7 run from the columns out to the walls.
        fillHollow(world, boundingBox, 5, 1, 6, 5, 2, 6, tmp, tmp, false);
        fillHollow(world, boundingBox, 5, 1, 9, 5, 2, 9, tmp, tmp, false);
        fillHollow(world, boundingBox, 10, 1, 6, 10, 2, 6, tmp, tmp, false);
        fillHollow(world, boundingBox, 10, 1, 9, 10, 2, 9, tmp, tmp, false);
        fillHollow(world, boundingBox, 6, 1, 5, 6, 2, 5, tmp, tmp, false);
        fillHollow(world, boundingBox, 9, 1, 5, 9, 2, 5, tmp, tmp, false);
        fillHollow(world, boundingBox, 6, 1, 10, 6, 2, 10, tmp, tmp, false);
        fillHollow(world, boundingBox, 9, 1, 10, 9, 2, 10, tmp, tmp, false);
        fillHollow(world, boundingBox, 5, 2, 5, 5, 6, 5, tmp, tmp, false);
        fillHollow(world, boundingBox, 5, 2, 10, 5, 6, 10, tmp, tmp, false);
        fillHollow(world, boundingBox, 10, 2, 5, 10, 6, 5, tmp, tmp, false);
        fillHollow(world, boundingBox, 10, 2, 10, 10, 6, 10, tmp, tmp, false);
        fillHollow(world, boundingBox, 5, 7, 1, 5, 7, 6, tmp, tmp, false);
        fillHollow(world, boundingBox, 10, 7, 1, 10, 7, 6, tmp, tmp, false);
        fillHollow(world, boundingBox, 5, 7, 9, 5, 7, 14, tmp, tmp, false);
        fillHollow(world, boundingBox, 10, 7, 9, 10, 7, 14, tmp, tmp, false);
        fillHollow(world, boundingBox, 1, 7, 5, 6, 7, 5, tmp, tmp, false);
        fillHollow(world, boundingBox, 1, 7, 10, 6, 7, 10, tmp, tmp, false);
        fillHollow(world, boundingBox, 9, 7, 5, 14, 7, 5, tmp, tmp, false);
        fillHollow(world, boundingBox, 9, 7, 10, 14, 7, 10, tmp, tmp, false);

        // These are L-shaped floor markers near each inner corner. centerX also serves for Z
        // because the square is 14 on both axes.
        fillHollow(world, boundingBox, 2, 1, 2, 2, 1, 3, tmp, tmp, false);
        fillHollow(world, boundingBox, 3, 1, 2, 3, 1, 2, tmp, tmp, false);
        fillHollow(world, boundingBox, centerX - 1, 1, 2, centerX - 1, 1, 3, tmp, tmp, false);
        fillHollow(world, boundingBox, centerX - 2, 1, 2, centerX - 2, 1, 2, tmp, tmp, false);
        fillHollow(world, boundingBox, 2, 1, centerX - 2, 2, 1, centerX - 1, tmp, tmp, false);
        fillHollow(world, boundingBox, 3, 1, centerX - 1, 3, 1, centerX - 1, tmp, tmp, false);
        fillHollow(world, boundingBox, centerX - 1, 1, centerX - 2, centerX - 1, 1, centerX - 1, tmp, tmp, false);
        fillHollow(world, boundingBox, centerX - 2, 1, centerX - 1, centerX - 2, 1, centerX - 1, tmp, tmp, false);

        return true;
    }
}
