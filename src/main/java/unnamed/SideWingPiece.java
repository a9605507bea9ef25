/*
 * Builds a 14×14 wing inside a box given directly to it. It lays a two-tone foundation at y = -1,
 * a primary rim with pillars, a raised primary bar area with trim and columns, and a small open
 * patch in the foundation, then spawns one entity on top.
 */
package unnamed;

import java.util.Random;

public class SideWingPiece extends BasePiece {

    public SideWingPiece() {
    }

    public SideWingPiece(Direction direction, BlockBox boundingBox) {
        super(direction, boundingBox);
    }

    @Override
    public boolean addComponentParts(World world, Random rand, BlockBox boundingBox) {

        //foundation
        fillHollow(world, boundingBox, 2, -1, 2, 11, -1, 11, primaryState, primaryState, false);
        // A two-block secondary border surrounds the primary centre at 2..11.
        fillHollow(world, boundingBox, 0, -1, 0, 1, -1, 11, secondaryState, secondaryState, false);
        fillHollow(world, boundingBox, 12, -1, 0, 13, -1, 11, secondaryState, secondaryState, false);
        fillHollow(world, boundingBox, 2, -1, 0, 11, -1, 1, secondaryState, secondaryState, false);
        fillHollow(world, boundingBox, 2, -1, 12, 11, -1, 13, secondaryState, secondaryState, false);

        //floor
        fillHollow(world, boundingBox, 0, 0, 0, 0, 0, 13, primaryState, primaryState, false);
        fillHollow(world, boundingBox, 13, 0, 0, 13, 0, 13, primaryState, primaryState, false);
        fillHollow(world, boundingBox, 1, 0, 0, 12, 0, 0, primaryState, primaryState, false);
        fillHollow(world, boundingBox, 1, 0, 13, 12, 0, 13, primaryState, primaryState, false);

        //posts
        for (int i = 2; i <= 11; i = i + 3) {

            setBlockState(world, pillarState, 0, 0, i, boundingBox);
            setBlockState(world, pillarState, 13, 0, i, boundingBox);
            setBlockState(world, pillarState, i, 0, 0, boundingBox);

        }

        //bar bed
        fillHollow(world, boundingBox, 2, 0, 3, 4, 0, 9, primaryState, primaryState, false);
        fillHollow(world, boundingBox, 9, 0, 3, 11, 0, 9, primaryState, primaryState, false);
        fillHollow(world, boundingBox, 4, 0, 9, 9, 0, 11, primaryState, primaryState, false);
        setBlockState(world, primaryState, 5, 0, 8, boundingBox);
        setBlockState(world, primaryState, 8, 0, 8, boundingBox);
        setBlockState(world, primaryState, 10, 0, 10, boundingBox);
        setBlockState(world, primaryState, 3, 0, 10, boundingBox);

        //under bar trim
        fillHollow(world, boundingBox, 3, 0, 3, 3, 0, 7, trimBlock, trimBlock, false);
        fillHollow(world, boundingBox, 10, 0, 3, 10, 0, 7, trimBlock, trimBlock, false);
        fillHollow(world, boundingBox, 6, 0, 10, 7, 0, 10, trimBlock, trimBlock, false);

        // There are two passes, first with columns at x = 3 and then at x = 10, each at z 2, 5 and
        // 8 rising to y 2. The z = 5 columns cover the trim laid just before.
        int col = 3;

        for (int b = 0; b < 2; b++) {

            for (int i = 2; i <= 8; i = i + 3) {

                fillHollow(world, boundingBox, col, 0, i, col, 2, i, primaryState, primaryState, false);

            }

            col = 10;
        }

        fillHollow(world, boundingBox, 5, 0, 10, 5, 2, 10, primaryState, primaryState, false);
        fillHollow(world, boundingBox, 8, 0, 10, 8, 2, 10, primaryState, primaryState, false);

        fillHollow(world, boundingBox, 6, -1, 7, 7, -1, 8, trimBlock, trimBlock, false);

        // With overide false, all four positions at x 6..7, z 3..4 of the foundation are replaced
        // by air, or by upperBlock if that row is at or above sea level.
        fillBoxOrAir(world, boundingBox, 6, -1, 3, 7, -1, 4, false);
        // Spawns at local (6, 1, 6), just above the floor, and only when that block is inside the
        // box being built.
        spawnMobAt(world, boundingBox, 6, 1, 6);

        return true;
    }
}
